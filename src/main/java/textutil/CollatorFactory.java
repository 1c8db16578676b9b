package textutil;

import java.text.Collator;
import java.util.Locale;

/** Collators for a language and country, for sorting names by that locale's rules. */
public final class CollatorFactory {
    public static Collator forLocale(String language, String country) {
        // Collator.getInstance returns a new collator each call, so settings changed on one do not
        // reach another caller.
        return Collator.getInstance(new Locale(language, country));
    }

    /**
     * Same as forLocale.
     */
    public static Collator create(String language, String country) {
        return forLocale(language, country);
    }
}
