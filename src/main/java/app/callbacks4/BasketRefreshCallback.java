/*
 * Reacts to a cart-protection update result for the basket screen. Success hands args to
 * CartResultRunnable type 2 on the UI thread. Failure drops the protection item from the cart if
 * one is configured, reloads the cart and shows that there is no coverage.
 */
package app.callbacks4;

import android.view.View;

import app.shopify.ResultListener;

import carttasks.CartResultRunnable;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import model.FeatureFlags;

import com.belrito.R;

public final class BasketRefreshCallback implements ResultListener {

    private final CommonBasketActivity activity;

    public BasketRefreshCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity host = activity;

        if (success) {
            host.runOnUiThread(new CartResultRunnable(host, args, 2));
        } else {
            // With no protection configured there is nothing to remove, but the protection view is
            // still hidden and the no-coverage text still shown.
            if (FeatureFlags.getCartProtection() != null) {
                BelritoApplication.instance.removeCartItem(FeatureFlags.getCartProtection().getId());
                // The reload comes after the removal, so the list and adapter show the cart
                // without the protection item.
                host.reloadCart();
                host.cartAdapter.refresh();
            }
            host.protectionView.setVisibility(View.GONE);
            host.protectionText.setText(host.getResources().getString(R.string.cart_protection_no_coverage));
        }
    }
}
