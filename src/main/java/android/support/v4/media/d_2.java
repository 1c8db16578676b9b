// A compiler-outlined helper (under the package name the callers use): whether Branch tracking is on.
package android.support.v4.media;

import model.FeatureFlags;

public final class d_2 {
    public static boolean d() {
        // Checked on every call; nothing is kept here.
        return FeatureFlags.isBranchEnabled();
    }
}
