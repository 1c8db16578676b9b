// A compiler-outlined helper (under the package name the callers use): a StringBuilder holding the two texts.
package android.support.v4.media;

public final class f_2 {
    /**
     * Returned as a builder so callers can keep appending; ("a", "b") holds "ab".
     */
    public static StringBuilder b(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
