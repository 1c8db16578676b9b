// Compiler-outlined helpers (under the package name the callers use): a bundle holding one string, and appends.
package androidx.constraintlayout.core.state;

import android.os.Bundle;

public final class m_2 {
    /**
     * Each call returns a new Bundle, and a null value is stored as a null string.
     */
    public static Bundle a(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Wraps text between two characters: '(', "a", ')' gives (a).
     */
    public static void c(StringBuilder builder, char first, String text, char last) {
        builder.append(first);
        builder.append(text);
        builder.append(last);
    }
}
