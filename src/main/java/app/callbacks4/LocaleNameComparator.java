/*
 * Compares two CategoryModel objects by lower-cased title, using a collator from CollatorFactory
 * for locale tr_TR. Both arguments must be CategoryModel objects with non-null titles, or compare
 * throws. Lower-casing uses the default locale, while ordering follows the collator.
 */
package app.callbacks4;

import textutil.CollatorFactory;
import models.CategoryModel;

import java.util.Comparator;

// Orders categories by name using Turkish collation rules
public final class LocaleNameComparator implements Comparator {
    
    /**
     * The comparator keeps no state, so one shared instance can serve every sort.
     */
    public static final LocaleNameComparator instance = new LocaleNameComparator();
    
@Override
    public final int compare(Object o, Object o1) {
        CategoryModel categoryModel = (CategoryModel) o;
        CategoryModel categoryModel2 = (CategoryModel) o1;
        return CollatorFactory.forLocale("tr", "TR").compare(categoryModel.getTitle().toLowerCase(), categoryModel2.getTitle().toLowerCase());
    }
}
