package com.belrito.base.activity;

import app.callbacks4.ProductDetailResultRunnable;
import app.shopify.ResultCallback;

/** Told whether the product was enabled for customising: then the customiser opens for it, else the failure shows (ProductDetailResultRunnable). */
public class CustomizeProductCallback extends ProductDetailCallback implements ResultCallback {
    public final long productId, variantId;

    public CustomizeProductCallback(CustomizeProductDetailActivity.CustomizeBridge bridge, long productId, long variantId) {
        // The loader is bound to the bridge's activity, and results are posted to that activity's
        // UI thread.
        super(bridge.outerActivity.new ProductLoader());
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        // The result may arrive off the UI thread, so the result runnable is posted to the UI
        // thread.
        listener.activity.runOnUiThread(new ProductDetailResultRunnable(this, success, productId, variantId));
    }
}
