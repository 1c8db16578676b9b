// A compiler-outlined helper (under the package name the callers use): the two texts joined.
package androidx.appcompat.view;

public final class a_2 {
    /**
     * ("a", null) gives "anull", since StringBuilder writes null as "null".
     */
    public static String b(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
