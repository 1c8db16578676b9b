/*
 * A posted runnable that carries a success flag to the loyalty fragment's refresh listener and,
 * when the flag is set, asks the listener's outer object to refresh.
 */
package app.loyalty.fragments;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

public final class RefreshRunnable implements Runnable {

    public final LoyaltyLionFragment.RefreshListener holder;
    /**
     * Captured at construction; false makes run() a no-op.
     */
    public final boolean refresh;

    public RefreshRunnable(LoyaltyLionFragment.RefreshListener listener, boolean refresh) {
        this.holder = listener;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        LoyaltyLionFragment.RefreshListener listener = holder;
        boolean shouldRefresh = refresh;
        // Reload the owning fragment only after a successful result.
        if (shouldRefresh) {
            listener.outer.refresh();
        }
    }
}
