// A compiler-outlined helper (under the package name the callers use): four appends.
package androidx.constraintlayout.core.state;

public final class o_2 {
    /**
     * Order follows the arguments: "x", ':', ' ', "y" gives "x: y".
     */
    public static void a(StringBuilder builder, String s1, char c1, char c2, String s2) {
        builder.append(s1);
        builder.append(c1);
        builder.append(c2);
        builder.append(s2);
    }
}
