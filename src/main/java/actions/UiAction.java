package actions;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks.ShippingRunnable;

/**
 * Main-thread steps, by kind: 1 goes on from the basket to the checkout (no discount code was
 * typed); 4 lets the shipping page be sent again after a failure.
 */
public final class UiAction implements Runnable {
    public final Object target;
    public final int kind;

    public UiAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target's type follows kind: CommonBasketActivity for 1, CommonShippingFragment for 4.
        // Other kinds do nothing.
        if (kind == 1) {
            ((CommonBasketActivity) target).proceedToCheckout();
        } else if (kind == 4) {
            // Runs on the calling thread, at once.
            new ShippingRunnable((CommonShippingFragment) target, 1).run();
        }
    }
}
