/*
 * Reports the outcome of a review submission after its progress dialog is dismissed. Success
 * builds and shows an alert with the success title, message and order-success icon, and applies
 * the helper's fonts. It then styles the alert's positive button and wires it to a
 * DismissClickListener holding the helper and a DialogAction of kind 3 built on the callback.
 * Failure shows a warning dialog with the generic error text.
 */
package app.callbacks4;

import android.view.View;
import android.app.Activity;
import android.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import actions.DialogAction;
import analytics.DialogHelper;
import analytics.DismissClickListener;
import com.belrito.R;

public final class ReviewSubmitResultRunnable implements Runnable {
    public final ReviewSubmitCallback callback;
    public final AlertDialog dialog;
    public final boolean success;

    public ReviewSubmitResultRunnable(ReviewSubmitCallback reviewSubmitCallback, AlertDialog alertDialog, boolean success) {
        this.callback = reviewSubmitCallback;
        this.dialog = alertDialog;
        this.success = success;
    }

    @Override
    public final void run() {
        ReviewSubmitCallback reviewSubmitCallback = this.callback;
        AlertDialog alertDialog = this.dialog;
        boolean success = this.success;
        alertDialog.dismiss();
        if (success) {
            Activity activity;
            DialogHelper dialogHelper = new DialogHelper(activity = reviewSubmitCallback.activity);
            String message = activity.getString(R.string.write_review_alert_message_success);
            Activity callbackActivity = reviewSubmitCallback.activity;
            int okTitle = R.string.button_title_ok;
            String buttonText = callbackActivity.getString(okTitle).toUpperCase();
            DialogAction action = new DialogAction(reviewSubmitCallback, 3);
            (dialogHelper.dialogBuilder = new BelritoAlertDialogBuilder(dialogHelper.context,
                    BelritoApplication.instance.getResources().getString(R.string.write_review_alert_title_success).toUpperCase(),
                    message, null, null, R.drawable.order_success_icon, -1)).show();
            DialogHelper.applyFonts(dialogHelper.dialogBuilder, dialogHelper.context);
            // If the button text is null, it is reloaded from the application resources using the
            // same string id.
            if (buttonText == null) {
                buttonText = BelritoApplication.instance.getResources().getString(okTitle).toUpperCase();
            }
            // With no positive button, the alert stays shown without any button wiring. When the
            // button exists, it is made visible, given the upper-cased text and the secondary
            // style, and its click goes to the DismissClickListener.
            if (dialogHelper.dialogBuilder.getPositiveButton() != null) {
                dialogHelper.dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);
                dialogHelper.dialogBuilder.getPositiveButton().setText(buttonText.toUpperCase());
                DialogHelper.applySecondaryStyle(dialogHelper.context, dialogHelper.dialogBuilder.getPositiveButton());
                dialogHelper.dialogBuilder.getPositiveButton().setOnClickListener(new DismissClickListener(dialogHelper, action));
            }
        } else {
            Activity activity;
            new DialogHelper(activity = reviewSubmitCallback.activity)
                    .showWarningDialog(activity.getString(R.string.ann_error_has_occured), reviewSubmitCallback.activity.getString(R.string.button_title_ok).toUpperCase(),
                    null, false);
        }
    }
}
