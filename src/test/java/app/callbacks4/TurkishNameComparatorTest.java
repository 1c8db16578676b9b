/*
 * Sorts CategoryModel lists built from six names with each of four comparators. Each comparator
 * must produce the Turkish alphabetical order and ignore case.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import models.CategoryModel;

import org.junit.Test;

/** The filter screens order collections (and filter values) by name with the Turkish rules, ignoring case. */
public class TurkishNameComparatorTest {
    /**
     * A plain code-point sort would put every capitalized name first and the letters ç, ı and ş
     * last. The Turkish order instead puts "çanta" after "Ceket" and "şal" after "Sabun", and
     * mixes capitalized and lowercase names.
     */
    static final List<String> NAMES = Arrays.asList("Zeytin", "şal", "Ceket", "ısırgan", "çanta", "Sabun");
    static final List<String> TURKISH_ORDER = Arrays.asList("Ceket", "çanta", "ısırgan", "Sabun", "şal", "Zeytin");

    /**
     * The comparator is raw, so this one helper accepts comparators declared for any element type;
     * the unchecked use is why the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    static List<String> sortCategories(Comparator comparator) {
        List<CategoryModel> categories = new ArrayList<>();
        for (String name : NAMES) {
            CategoryModel category = new CategoryModel();
            category.setTitle(name);
            categories.add(category);
        }
        categories.sort(comparator);
        List<String> titles = new ArrayList<>();
        for (CategoryModel category : categories) {
            titles.add(category.getTitle());
        }
        return titles;
    }

    @Test
    public void categoryComparatorsSortByTurkishAlphabetIgnoringCase() {
        assertEquals(TURKISH_ORDER, sortCategories(TurkishNameComparator.instance));
        assertEquals(TURKISH_ORDER, sortCategories(ProductNameComparator.instance));
        assertEquals(TURKISH_ORDER, sortCategories(LocaleNameComparator.instance));
        assertEquals(TURKISH_ORDER, sortCategories(FilterNameComparator.instance));
    }
}
