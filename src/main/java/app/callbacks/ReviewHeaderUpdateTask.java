/*
 * Fills the review header with the chosen shipping rate's title and formatted price, shows the
 * progress view and sends the checkout update. The result comes back through
 * ReviewResponseListener tagged "review".
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonReviewFragment;

import analytics.AppUtils;
import graph.GraphNode;
import app.shopify.CheckoutService;

public final class ReviewHeaderUpdateTask implements Runnable {
    public final CommonReviewFragment fragment;
    public final String currencyCode;

    public ReviewHeaderUpdateTask(CommonReviewFragment fragment, String currencyCode) {
        this.fragment = fragment;
        this.currencyCode = currencyCode;
    }

    @Override
    public void run() {
        // Update header UI with shipping info
        fragment.titleText.setText(fragment.checkoutUpdate.getTitle() != null ? fragment.checkoutUpdate.getTitle() : "");
        fragment.priceText.setText(AppUtils.formatPrice(Double.valueOf(fragment.shippingPrice), currencyCode));
        GraphNode.ShippingRate checkoutUpdate = fragment.checkoutUpdate;
        // ShippingInfoUpdateTask hides this progress view again when the update result arrives.
        fragment.progressView.setVisibility(View.VISIBLE);
        CheckoutService.executeCheckoutUpdate(checkoutUpdate,
                new ReviewResponseListener(fragment, "review"));
    }
}
