// A compiler-outlined helper (under the package name the callers use): whether e-commerce tracking is on.
package androidx.concurrent.futures;

import model.FeatureFlags;

public final class a_2 {
    public static boolean c() {
        // Checked on every call; nothing here caches the flag.
        return FeatureFlags.isEcommerceEnabled();
    }
}
