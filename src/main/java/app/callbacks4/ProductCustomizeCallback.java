/*
 * Receives the result of adding a customized product's item list to the basket and moves it onto
 * the UI thread. The list and quantity are captured at construction and passed unchanged to the
 * runnable, which completes or retries the add.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import analytics.ToggleCallback;

public final class ProductCustomizeCallback implements ToggleCallback {
    public final CustomizeProductDetailActivity activity;
    public final ArrayList items;
    public final int quantity;

    public ProductCustomizeCallback(CustomizeProductDetailActivity customizeProductDetailActivity, ArrayList arrayList, int quantity) {
        this.activity = customizeProductDetailActivity;
        this.items = arrayList;
        this.quantity = quantity;
    }

    @Override
    public final void onResult(boolean success) {
        CustomizeProductDetailActivity customizeProductDetailActivity = this.activity;
        ArrayList arrayList = this.items;
        int quantity = this.quantity;
        customizeProductDetailActivity.runOnUiThread(new ProductBasketAddRunnable(customizeProductDetailActivity, success, arrayList, quantity));
    }
}
