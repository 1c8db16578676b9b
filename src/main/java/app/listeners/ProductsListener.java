package app.listeners;

import java.util.List;

import model.Product;

/** Hears a collection's products as loaded so far and whether the collection has more; (null, false) when loading failed. */
public interface ProductsListener {
    /**
     * A failed load arrives as (null, false), so products must be checked for null.
     */
    void onProductsLoaded(List<Product> products, boolean hasNextPage);
}
