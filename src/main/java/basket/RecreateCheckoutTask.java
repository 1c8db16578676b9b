package basket;

import com.belrito.base.activity.CommonBasketActivity;

/** Runs once the basket has a new checkout (the old one failed to load): the basket shows it. */
public final class RecreateCheckoutTask implements Runnable {
    public final CommonBasketActivity activity;
    /** The failed load's results. */
    public final Object[] results;

    public RecreateCheckoutTask(CommonBasketActivity activity, Object[] results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void run() {
        activity.reloadBasket();
    }
}
