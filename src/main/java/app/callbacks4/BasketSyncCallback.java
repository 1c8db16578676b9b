/*
 * Decides the basket's next step once a sync finishes. It ignores both success and args and looks
 * only at whether the application already holds a checkout. With a checkout, the cart and totals
 * are refreshed; without one, a stored checkout id, if any, is loaded.
 */
package app.callbacks4;

import app.shopify.ResultListener;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.Set;

public final class BasketSyncCallback implements ResultListener {

    private final CommonBasketActivity activity;

    public BasketSyncCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        CommonBasketActivity host = activity;

        boolean isReady = BelritoApplication.instance.hasCheckout();
        if (!isReady) {
            Set<String> ids = BelritoApplication.instance.getCheckoutIds();
            // A null or empty id set means there is no checkout to load, so nothing happens.
            if (ids != null && !ids.isEmpty()) {
                // Takes an arbitrary first id from the set. An empty set is skipped
                // by the check above.
                String id = ids.stream().findFirst().get();
                host.loadCheckout(id, true);
            }
        } else {
            host.refreshCart();
            host.refreshTotals();
        }
    }
}
