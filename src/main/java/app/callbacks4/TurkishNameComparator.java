/*
 * Compares two CategoryModel objects by lower-cased title, using a tr_TR collator from
 * CollatorFactory. A non-category argument or a null title makes compare throw.
 */
package app.callbacks4;

import textutil.CollatorFactory;
import models.CategoryModel;

import java.util.Comparator;

// Orders categories by name using Turkish collation rules
public final class TurkishNameComparator implements Comparator {
    
    public static final TurkishNameComparator instance = new TurkishNameComparator();
    /**
     * This is a second name for the same object, so instance and INSTANCE always refer to one
     * comparator.
     */
    public static final TurkishNameComparator INSTANCE = instance;
    
@Override
    public final int compare(Object o, Object o1) {
        CategoryModel categoryModel = (CategoryModel) o;
        CategoryModel categoryModel2 = (CategoryModel) o1;
        return CollatorFactory.forLocale("tr", "TR").compare(categoryModel.getTitle().toLowerCase(), categoryModel2.getTitle().toLowerCase());
    }
}
