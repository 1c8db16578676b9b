/*
 * Deferred step that starts the basket activity's stock check before checkout; the constructor
 * stores the activity, a product id, a category id and a kind as public fields.
 */
package app.tasks;

import com.belrito.base.activity.CommonBasketActivity;

/** Once the basket's checkout is refreshed (BasketCheckoutClickListener), the stock check before checkout runs. */
public final class BasketTaskRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final String productId;
    public final String categoryId;
    public final int kind;

    public BasketTaskRunnable(CommonBasketActivity activity, String productId, String categoryId, int kind) {
        this.activity = activity;
        this.productId = productId;
        this.categoryId = categoryId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The check receives null as its argument, so no value from this task is passed into it.
        activity.checkStockBeforeCheckout(null);
    }
}
