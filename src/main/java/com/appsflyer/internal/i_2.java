// A compiler-outlined helper (under the package name the callers use): removes a preference.
package com.appsflyer.internal;

import android.content.SharedPreferences;

public final class i_2 {
    public static void a(SharedPreferences preferences, String key) {
        // apply() writes to disk asynchronously; the in-memory preferences drop the key at once.
        preferences.edit().remove(key).apply();
    }
}
