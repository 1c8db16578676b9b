package tasks;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

/** Updates a page once a request has ended; kind 1: the LoyaltyLion page, loaded again once the customer's credentials came. */
public final class UiUpdateRunnable implements Runnable {
    public final Object target;
    public final boolean success;
    public final int kind;

    public UiUpdateRunnable(Object target, boolean success, int kind) {
        this.target = target;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A failed request leaves the page as it is; other kinds do nothing.
        if (kind == 1 && success) {
            ((LoyaltyLionFragment) target).refresh();
        }
    }
}
