package core;

import models.ProductFilter;

/** Told which sort the customer picked on the quick sort bar. */
public interface QuickSortListener {
    /**
     * Receives the sortList entry itself.
     */
    void onQuickSortSelected(ProductFilter sort);
}
