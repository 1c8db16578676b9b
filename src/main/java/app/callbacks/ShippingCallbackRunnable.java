/*
 * Runs one of two UI actions chosen by kind. Kind 0 opens the no-internet dialog for a shipping
 * fragment, and any other kind ends a checkout seen by a CartWebViewClient. The target must be of
 * the type its kind expects.
 */
package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

import analytics.CartWebViewClient;
import analytics.DialogHelper;
import app.callbacks4.ActionRunnable;

public final class ShippingCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ShippingCallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BaseFragment commonShippingFragment = (CommonShippingFragment) this.target;
                // The dialog gets an ActionRunnable of kind 4 on the same fragment, together with
                // the flag true.
                new DialogHelper(commonShippingFragment.getSafeContext()).showNoInternetDialog(new ActionRunnable(commonShippingFragment, 4), true, null);
                return;
            }
            default: {
                CartWebViewClient cartWebViewClient = (CartWebViewClient) this.target;
                Objects.requireNonNull(cartWebViewClient);
                // The pick-up order is placed: its basket is emptied, as the other checkouts' ends do.
                BelritoApplication.instance.clearCart();
                // The success dialog is handed an action of kind 5 bound to the client.
                new DialogHelper(cartWebViewClient.activity).showOrderSuccessDialog(new com.appsflyer.internal.d_2(cartWebViewClient, 5));
                // checkoutSent is set only after the cart is cleared and the dialog is shown.
                cartWebViewClient.checkoutSent = true;
                return;
            }
        }
    }
}
