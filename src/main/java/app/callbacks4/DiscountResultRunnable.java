/*
 * Applies the outcome of a discount-code request on the basket screen. Every call first hides the
 * progress view and resets the discount input. Success hides the discount layout and reloads the
 * basket. A failure with the flag set runs a Realm transaction on the default instance that
 * involves the CartDiscount schema entry, then reloads. Any other failure shows an
 * invalid-discount dialog.
 */
package app.callbacks4;

import android.view.View;
import com.belrito.base.activity.CommonBasketActivity;

import analytics.DialogHelper;
import io.realm.Realm;
import models.CartDiscount;
import com.belrito.R;

public final class DiscountResultRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean flag;
    public final Object[] result;
    public final boolean success;

    public DiscountResultRunnable(CommonBasketActivity commonBasketActivity, boolean success, boolean flag, Object[] objectArray) {
        this.activity = commonBasketActivity;
        this.success = success;
        this.flag = flag;
        this.result = objectArray;
    }

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean success = this.success;
        boolean flag = this.flag;
        Object[] objectArray = this.result;
        commonBasketActivity.progressView.setVisibility(View.GONE);
        commonBasketActivity.resetDiscountInput();
        if (success) {
            commonBasketActivity.discountLayout.setVisibility(View.GONE);
            commonBasketActivity.reloadBasket();
        } else if (flag) {
            Realm realm = Realm.getDefaultInstance();
            // The d() call before beginTransaction is made only when F() reports true. The same
            // d() call closes the sequence after the schema step.
            if (realm.F()) {
                realm.d();
            }
            realm.beginTransaction();
            realm.c();
            realm.schema.g(CartDiscount.class).e();
            realm.d();
            // The basket is reloaded on both the success path and the flagged failure path, so the
            // screen reflects the result of either.
            commonBasketActivity.reloadBasket();
        } else {
            // With a null or empty result, the generic error text is shown. Otherwise element 0 is
            // cast to String and used as the message.
            new DialogHelper(commonBasketActivity)
                    .showActionDialog(R.drawable.warning_icon, commonBasketActivity.getString(R.string.application_alert_title_invalid_discount).toUpperCase(),
                    objectArray != null && objectArray.length > 0 ? (String)objectArray[0] : commonBasketActivity.getString(R.string.ann_error_has_occured),
                    commonBasketActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
