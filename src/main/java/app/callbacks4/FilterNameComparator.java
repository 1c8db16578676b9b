package app.callbacks4;

import java.util.Comparator;

/** Orders categories by name with the Turkish collation rules (the same order as LocaleNameComparator). */
public final class FilterNameComparator {
    /**
     * The same comparator instance is shared, so both orders stay identical.
     */
    public static final Comparator instance = LocaleNameComparator.instance;
}
