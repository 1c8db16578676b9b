package core;

import models.ProductFilter;

/** Told which sort the customer picked in a sort list. */
public interface SortSelectionListener {
    /**
     * Receives the whole ProductFilter that was picked, not a key string.
     */
    void onSortSelected(ProductFilter selectedKey);
}
