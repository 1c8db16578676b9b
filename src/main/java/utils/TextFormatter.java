package utils;

import java.text.NumberFormat;

/** Numbers as the screens show them. */
public final class TextFormatter {
    /** A count with the locale's grouping, e.g. "1,234". */
    public static String formatCount(int count) {
        // Uses the default locale at call time, e.g. 1234 gives "1.234" under German.
        return NumberFormat.getIntegerInstance().format(count);
    }
}
