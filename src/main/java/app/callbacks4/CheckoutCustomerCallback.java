package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import app.shopify.ResultCallback;

/** The logged-in customer was attached to the new checkout: the basket shows it and checkout can go on. */
public final class CheckoutCustomerCallback implements ResultCallback {
    public final CommonBasketActivity activity;
    public final boolean cash;

    public CheckoutCustomerCallback(CommonBasketActivity activity, boolean cash) {
        this.activity = activity;
        this.cash = cash;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        // On the UI thread. The progress view hides before the basket reloads, and onCheckoutReady
        // runs whether or not attaching the customer succeeded.
        activity.runOnUiThread(() -> {
            activity.progressLayout.setVisibility(android.view.View.GONE);
            activity.reloadBasket();
            activity.onCheckoutReady();
        });
    }
}
