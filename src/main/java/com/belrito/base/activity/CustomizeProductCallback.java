package com.belrito.base.activity;

import com.belrito.R;

import analytics.DialogHelper;
import app.shopify.ResultCallback;

/** Told whether the product was enabled for customising: then the customiser opens for it, else the failure shows. */
public class CustomizeProductCallback implements ResultCallback {
    public final CustomizeProductDetailActivity.CustomizeBridge bridge;
    public final long productId, variantId;

    public CustomizeProductCallback(CustomizeProductDetailActivity.CustomizeBridge bridge, long productId, long variantId) {
        this.bridge = bridge;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        CustomizeProductDetailActivity activity = bridge.outerActivity;
        activity.runOnUiThread(() -> {
            activity.progressDialog.dismiss();
            if (success) {
                activity.loadProductDetail(productId, variantId, activity.quantity);
            } else {
                new DialogHelper(activity).showWarningDialog(activity.getString(R.string.ann_error_has_occured),
                        activity.getString(R.string.button_title_ok), null, false);
            }
        });
    }
}
