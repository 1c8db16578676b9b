// A compiler-outlined helper (under the package name the callers use): whether AppsFlyer tracking is on.
package com.facebook.login;

import model.FeatureFlags;

public final class l_2 {
    public static boolean b() {
        // Asked on every call; nothing is cached here.
        return FeatureFlags.isAppsFlyerEnabled();
    }
}
