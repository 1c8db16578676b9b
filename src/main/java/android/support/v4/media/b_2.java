// A compiler-outlined helper (under the package name the callers use): four appends.
package android.support.v4.media;

public final class b_2 {
    /**
     * Appends in argument order; for example ("a", ':', ' ', "b") gives "a: b".
     */
    public static void d(StringBuilder builder, Object o1, char c1, char c2, String s2) {
        builder.append(o1);
        builder.append(c1);
        builder.append(c2);
        builder.append(s2);
    }
}
