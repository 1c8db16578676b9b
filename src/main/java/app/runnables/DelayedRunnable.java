package app.runnables;

import com.belrito.base.activity.CommonBasketActivity;

/** Main-thread steps, by kind: 2 makes the basket a new checkout, the old one being gone or used. */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing. Kind 2 needs a CommonBasketActivity target and passes null to
        // recreateCheckout.
        if (kind == 2) {
            ((CommonBasketActivity) target).recreateCheckout(null);
        }
    }
}
