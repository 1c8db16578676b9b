/*
 * Shows the customize screen's progress dialog, then asks AppBootstrap to enable the product by
 * id. A CustomizeProductCallback, carrying the bridge, product id and request id, handles the
 * result.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductCallback;
import com.belrito.base.activity.CustomizeProductDetailActivity;

import app.shopify.AppBootstrap;

public final class ProductReviewRunnable implements Runnable {
    private final CustomizeProductDetailActivity.CustomizeBridge target;
    private final long productId;
    private final long requestId;

    public ProductReviewRunnable(CustomizeProductDetailActivity.CustomizeBridge target, long productId, long requestId) {
        this.target = target;
        this.productId = productId;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity.CustomizeBridge ctx = target;
        long pid = productId;
        long rid = requestId;
        ctx.outerActivity.progressDialog.show();
        // The id is sent as decimal text, for example 42 becomes "42"; the dialog is shown first
        // so it is visible while the request runs.
        AppBootstrap.enableProductById(String.valueOf(pid), new CustomizeProductCallback(ctx, pid, rid));
    }
}
