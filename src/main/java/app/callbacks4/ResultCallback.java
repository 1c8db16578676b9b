package app.callbacks4;

import analytics.ItemsLoadedCallback;
import models.ProductFilter;

/** A search screen that loads its results page by page for the list page it shows them in. */
public interface ResultCallback {
    /**
     * Loads one page. Its results come back through callback, not a return value.
     */
    void loadSearchResults(int page, String cursor, ProductFilter sortKey, ItemsLoadedCallback callback);
}
