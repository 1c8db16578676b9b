/*
 * Loads the basket screen's content. Without a checkout it loads the cart from one stored cart id,
 * and with a valid checkout it shows that checkout. With an expired or missing checkout it posts
 * DelayedRunnable code 2 to the UI thread. refreshBasket runs at the end on every path.
 */
package app.callbacks4;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.Optional;
import java.util.Set;

import app.runnables.DelayedRunnable;
import analytics.ProductRepository;

public final class BasketLoadRunnable implements Runnable {

    public final CommonBasketActivity activity;
    public final boolean flag;
    public BasketLoadRunnable(CommonBasketActivity activity, boolean flag) { this.activity = activity; this.flag = flag; }

    @Override public void run() {

        CommonBasketActivity activity = this.activity; boolean flag = this.flag;
        if (!BelritoApplication.instance.hasCheckout()) {
            // The set's iteration order decides which id is loaded, so with several ids in the set
            // this need not be the one added first.
            Set<String> productHandles = BelritoApplication.instance.getCartIds();
            if (productHandles != null && !productHandles.isEmpty()) {
                Optional<String> firstProductHandle = productHandles.stream().findFirst();
                // get() always has a value here, as both a null and an empty id set are
                // skipped.
                activity.loadCart(firstProductHandle.get(), true);
            }
        } else {
            // An expired checkout and a null repository checkout both fall to the else branch. The
            // flag is passed to showCart unchanged.
            if(!BelritoApplication.instance.isCheckoutExpired() && ProductRepository.getCheckout() != null){ activity.showCart(ProductRepository.getCheckout(),flag); }
            else { activity.runOnUiThread(new DelayedRunnable(activity, 2)); }
        }

        // This runs even when no cart ids exist and nothing was loaded.
        activity.refreshBasket();

    }
}
