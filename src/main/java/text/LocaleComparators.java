package text;

import java.text.Collator;

import textutil.CollatorFactory;

/** The collator of a language and country; see textutil.CollatorFactory. */
public final class LocaleComparators {
    /**
     * Same collator as CollatorFactory.forLocale gives for these arguments.
     */
    public static Collator forLocale(String language, String country) {
        return CollatorFactory.forLocale(language, country);
    }
}
