package app.tasks;

import android.content.Intent;

import com.belrito.base.activity.CommonBasketActivity;

import analytics.AppUtils;

/** Once the basket's checkout is updated, goes on to the checkout screen with the basket's product and category. */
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
        Intent intent = new Intent(activity, AppUtils.getActivityClass("checkout", false));
        intent.putExtra("productId", productId);
        intent.putExtra("categoryId", categoryId);
        activity.startActivity(intent);
    }
}
