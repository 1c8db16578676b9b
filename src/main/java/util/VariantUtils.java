package util;

public final class VariantUtils {
    /** Appends the separator, then the value. */
    public static void append(StringBuilder builder, String separator, Object value) {
        builder.append(separator);
        // A null value is appended as the text "null".
        builder.append(value);
    }
}
