package com.belrito.base.activity;

/** Told the outcome of loading the customiser's product; listener holds the screen. */
public class ProductDetailCallback {
    /**
     * Set once in the constructor and never replaced.
     */
    public final CustomizeProductDetailActivity.ProductLoader listener;

    public ProductDetailCallback(CustomizeProductDetailActivity.ProductLoader listener) {
        this.listener = listener;
    }
}
