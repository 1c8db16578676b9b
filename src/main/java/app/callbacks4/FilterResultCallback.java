/*
 * Callback contract that delivers a filter outcome as a number, a string, a ProductFilter and an
 * ItemsLoadedCallback.
 */
package app.callbacks4;

import analytics.ItemsLoadedCallback;
import models.ProductFilter;

public interface FilterResultCallback {
    void onResult(int num1, String str, ProductFilter pF, ItemsLoadedCallback itemsLoadedCallback);
}
