// A compiler-outlined helper (under the package name the callers use): stores a string preference.
package com.appsflyer.internal;

import android.content.SharedPreferences;

public final class j_2 {
    public static void b(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
