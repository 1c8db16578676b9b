/*
 * Receives the result of adding one product variant to the basket, possibly off the main thread,
 * and hands it to the UI thread. It captures the activity, product id, variant id and quantity.
 * The runnable it posts can then finish or retry the add with the same values.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import analytics.ToggleCallback;

public final class ProductAddCallback implements ToggleCallback {
    public final CustomizeProductDetailActivity activity;
    public final int quantity;
    public final long productId;
    public final long variantId;

    public ProductAddCallback(CustomizeProductDetailActivity customizeProductDetailActivity, long productId, long variantId, int quantity) {
        this.activity = customizeProductDetailActivity;
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
    }

    @Override
    public final void onResult(boolean success) {
        CustomizeProductDetailActivity customizeProductDetailActivity = this.activity;
        long productId = this.productId;
        long variantId = this.variantId;
        int quantity = this.quantity;
        customizeProductDetailActivity.runOnUiThread(new ProductAddResultRunnable(customizeProductDetailActivity, success, productId, variantId, quantity));
    }
}
