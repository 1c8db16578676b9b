/*
 * Orders FilterItem objects by name, ignoring case, with the comparator LocaleComparators returns
 * for tr-TR. INSTANCE can be shared because the comparator keeps no state.
 */
package app.callbacks4;

import java.util.Comparator;

import model.FilterItem;
import text.LocaleComparators;

public final class CaseInsensitiveNameComparator implements Comparator {
    public static final CaseInsensitiveNameComparator INSTANCE = new CaseInsensitiveNameComparator();

    @Override
    public int compare(Object obj, Object obj2) {
        FilterItem first = (FilterItem) obj;
        FilterItem second = (FilterItem) obj2;
        // Names are lower-cased in the device's default locale before the comparison, and a null
        // name throws.
        return LocaleComparators.forLocale("tr", "TR").compare(first.getName().toLowerCase(), second.getName().toLowerCase());
    }
}
