// Compiler-outlined helpers (under the package name the callers use): a StringBuilder capacity sum, and the
// empty property set of a Klaviyo event that carries no properties.
package com.google.android.exoplayer2.ui;

import org.json.JSONObject;

public final class n0_2 {
    public static int a(String text, int extra) {
        // For "abc" and 5 this gives 8.
        return text.length() + extra;
    }

    public static JSONObject b() {
        // A new object is made on each call, so callers never share one.
        return new JSONObject();
    }
}
