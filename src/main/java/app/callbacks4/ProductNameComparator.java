/*
 * Orders CategoryModel items by title, ignoring case, with a Turkish collator; instance is a
 * shared singleton with no state.
 */
package app.callbacks4;

import java.util.Comparator;

import models.CategoryModel;

import textutil.CollatorFactory;

public final class ProductNameComparator implements Comparator {
    public static final ProductNameComparator instance = new ProductNameComparator();

    @Override
    public final int compare(Object a, Object b) {
        CategoryModel model1 = (CategoryModel) a;
        CategoryModel model2 = (CategoryModel) b;
        // A new collator is built for each comparison, and both titles are lowercased first.
        return CollatorFactory.create("tr", "TR").compare(model1.getTitle().toLowerCase(), model2.getTitle().toLowerCase());
    }
}
