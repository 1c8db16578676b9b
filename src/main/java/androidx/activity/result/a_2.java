// A compiler-outlined helper (under the package name the callers use): a StringBuilder holding the three texts.
package androidx.activity.result;

public final class a_2 {
    /**
     * ("a", "b", "c") holds "abc"; a null text is appended as "null".
     */
    public static StringBuilder c(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
