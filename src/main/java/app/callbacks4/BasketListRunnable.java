/*
 * Wraps a call to applyDiscountCodes on the basket activity, with a fixed list and replace flag,
 * as a Runnable so it can be posted to run later.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import java.util.ArrayList;

public final class BasketListRunnable implements Runnable {
    public final boolean replace;

    public final CommonBasketActivity activity;
    public final ArrayList discountCodes;

    public BasketListRunnable(CommonBasketActivity commonBasketActivity, ArrayList arrayList, boolean replace) {
        this.activity = commonBasketActivity;
        this.discountCodes = arrayList;
        this.replace = replace;
    }

    @Override
    public final void run() {
        this.activity.applyDiscountCodes(this.discountCodes, this.replace);
    }
}
