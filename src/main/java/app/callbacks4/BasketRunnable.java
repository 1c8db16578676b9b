/*
 * Wraps a single-code applyDiscountCode call on the basket activity, with its replace flag, as a
 * Runnable to be posted and run later.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

public final class BasketRunnable implements Runnable {
    public final boolean replace;

    public final CommonBasketActivity activity;
    public final String discountCode;

    public BasketRunnable(CommonBasketActivity commonBasketActivity, String str, boolean replace) {
        this.activity = commonBasketActivity;
        this.discountCode = str;
        this.replace = replace;
    }

    @Override
    public final void run() {
        this.activity.applyDiscountCode(this.discountCode, this.replace);
    }
}
