/*
 * Shows the outcome of a password-reset request. On success, it builds a thank-you dialog whose OK
 * button runs ActionRunnable2 kind 1, which is a back press on the same activity. On failure, it
 * shows a warning with the first result value or a generic error text.
 */
package app.callbacks4;

import android.view.View;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.view.BelritoButton;

import analytics.DialogHelper;
import listeners.DialogButtonClickListener;
import com.belrito.R;

public final class ForgotPasswordResultRunnable implements Runnable {
    public final CommonForgotPasswordActivity activity;
    public final boolean success;
    public final Object[] args;

    @Override
    public void run() {
        CommonForgotPasswordActivity activity = this.activity;
        boolean success = this.success;
        Object[] args = this.args;
        if (success) {
            DialogHelper dialogHelper = new DialogHelper(activity);
            ActionRunnable2 backAction = new ActionRunnable2(activity, 1);
            dialogHelper.dialogBuilder = new BelritoAlertDialogBuilder(activity, BelritoApplication.instance.getResources().getString(R.string.application_alert_message_thank_you).toUpperCase(), BelritoApplication.instance.getResources().getString(R.string.reset_password_alert_message_success), null, null, R.drawable.order_success_icon, -1);
            // The dialog is shown first, and fonts and the secondary style are applied to it and
            // to its positive button afterwards.
            dialogHelper.dialogBuilder.show();
            DialogHelper.applyFonts(dialogHelper.dialogBuilder, dialogHelper.context);
            DialogHelper.applySecondaryStyle(dialogHelper.context, dialogHelper.dialogBuilder.getPositiveButton());
            BelritoButton button = dialogHelper.dialogBuilder.getPositiveButton();
            androidx.constraintlayout.core.state.i_2.b(BelritoApplication.instance.getResources(), R.string.button_title_ok, button);
            // The positive button runs backAction through DialogButtonClickListener with kind 1
            // and is made visible last.
            dialogHelper.dialogBuilder.getPositiveButton().setOnClickListener(new DialogButtonClickListener(dialogHelper, backAction, 1));
            dialogHelper.dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE);
        } else {
            // args[0] is cast to String and used as the message when present; null or empty args
            // fall back to the generic error text.
            String string = (args != null && args.length > 0) ? (String) args[0] : activity.getString(R.string.ann_error_has_occured);
            // The warning's button reads OK in upper case, has no action (null) and gets false as
            // the last argument.
            new DialogHelper(activity).showWarningDialog(string, activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }

    public ForgotPasswordResultRunnable(CommonForgotPasswordActivity activity, boolean success, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.args = args;
    }
}
