/*
 * Handles the result of recreating a checkout on the basket screen. Success shows the
 * order-success dialog with the activity's order info. Failure reports the "reCreateCheckout"
 * error. If the result array has an element, failure also shows a warning dialog whose text comes
 * from that element's "message" entry.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonBasketActivity;

import java.util.HashMap;

import analytics.AppUtils;
import analytics.DialogHelper;
import com.belrito.R;

public final class CheckoutRecreateRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final Object[] result;
    public final boolean success;

    public CheckoutRecreateRunnable(CommonBasketActivity commonBasketActivity, boolean success, Object[] objectArray) {
        this.activity = commonBasketActivity;
        this.success = success;
        this.result = objectArray;
    }

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean success = this.success;
        Object[] objectArray = this.result;
        if (success) {
            // This dialog is built from the activity context, while the failure dialog below is
            // built from the activity itself.
            DialogHelper dialogHelper = new DialogHelper(commonBasketActivity.getActivityContext());
            dialogHelper.showOrderSuccessDialog(commonBasketActivity.getOrderInfo());
        } else {
            // The failure is always reported. A dialog follows when element 0 is a map: a user
            // error ("error" false) shows its "message", a request error ("error" true) the generic text.
            AppUtils.reportError("reCreateCheckout");
            // A non-map element 0 throws ClassCastException.
            if (objectArray != null && objectArray.length > 0) {
                // The "message" entry is used when non-null, otherwise the generic error string.
                // The title and button text are upper-cased. A null or empty result array shows no
                // dialog after the report.
                new DialogHelper(commonBasketActivity)
                        .showActionDialog(R.drawable.warning_icon, commonBasketActivity.getString(R.string.alert_title_warning).toUpperCase(),
                        ((HashMap)objectArray[0]).get("message") != null ? (String)((HashMap)objectArray[0]).get("message")
                        : commonBasketActivity.getString(R.string.ann_error_has_occured), commonBasketActivity.getString(R.string.button_title_ok).toUpperCase(),
                        null, false);
            }
        }
    }
}
