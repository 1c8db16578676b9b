/*
 * Resumes basket checkout after a request: success passes code, couponFlag and message unchanged
 * to the activity's continueCheckout, and failure shows an error dialog under the upper-cased
 * warning title.
 */
package app.callbacks4;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.Objects;

import analytics.DialogHelper;
import com.belrito.R;

public final class BasketResultTask implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final String code;
    public final boolean couponFlag;
    public final String message;
    public final Object[] results;

    public BasketResultTask(CommonBasketActivity commonBasketActivity, boolean success, String code, boolean couponFlag, String message, Object[] results) {
        this.activity = commonBasketActivity;
        this.success = success;
        this.code = code;
        this.couponFlag = couponFlag;
        this.message = message;
        this.results = results;
    }

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean success = this.success;
        String code = this.code;
        boolean couponFlag = this.couponFlag;
        String message = this.message;
        Object[] results = this.results;
        // A null activity throws NullPointerException here, before either branch touches it.
        Objects.requireNonNull(commonBasketActivity);
        if (success) {
            commonBasketActivity.continueCheckout(code, couponFlag, message);
        } else {
            // The text is String.valueOf(results[0]), so a non-string first element shows its
            // toString form; a null or empty results, or a null first element, falls back to the
            // generic error string.
            new DialogHelper(commonBasketActivity).showErrorDialog(BelritoApplication.instance.getResources().getString(R.string.alert_title_warning).toUpperCase(), (results == null || results.length <= 0 || results[0] == null) ? commonBasketActivity.getString(R.string.ann_error_has_occured) : String.valueOf(results[0]), commonBasketActivity.getString(R.string.button_title_ok), null, false);
        }
    }
}
