/*
 * Shows an error dialog on the preview-config screen whose retry button leads back to the given
 * RetryAction. Mode 0 gives a generic error message; any other mode gives a connection warning,
 * and when the stored shop settings hold a website address that warning becomes a confirm dialog
 * with a second button.
 */
package app.callbacks4;

import android.text.TextUtils;

import tasks.RetryAction;
import analytics.DialogHelper;
import analytics.ProductRepository;
import com.belrito.base.activity.PreviewConfigActivity;
import com.belrito.R;

public class PreviewConfigErrorRunnable implements Runnable {
    public final RetryAction callback;
    public final PreviewConfigActivity activity;
    public final int mode;

    public PreviewConfigErrorRunnable(PreviewConfigActivity activity, int mode, RetryAction callback) {
        this.activity = activity;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            DialogHelper dialogHelper = new DialogHelper(this.activity.context);
            String message = this.activity.getString(R.string.ann_error_has_occured);
            String retryTitle = this.activity.getString(R.string.application_alert_button_title_try_again);
            RetryAction retryAction = this.callback;
            dialogHelper.showWarningDialog(message, retryTitle, new com.google.android.exoplayer2.ui.d0_2(retryAction, 1), false);
        } else if (ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()) == null || TextUtils.isEmpty(ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).getWebsiteUrl())) {
            DialogHelper dialogHelper = new DialogHelper(this.activity.context);
            String message = this.activity.getString(R.string.no_connection_500_pop_up);
            String retryTitle = this.activity.getString(R.string.application_alert_button_title_try_again);
            RetryAction retryAction = this.callback;
            dialogHelper.showWarningDialog(message, retryTitle, new ActionRunnable(retryAction, 1), false);
        } else {
            DialogHelper dialogHelper = new DialogHelper(this.activity.context);
            String message = this.activity.getString(R.string.no_connection_500_pop_up);
            String retryTitle = this.activity.getString(R.string.application_alert_button_title_try_again);
            RetryAction retryAction = this.callback;
            // Only this branch uses the confirm dialog, which takes a second label and a second
            // action built around this runnable besides the retry action.
            dialogHelper.showConfirmDialog(message, retryTitle, new com.google.android.exoplayer2.ui.b0_2(retryAction, 2), true, this.activity.getString(R.string.no_connection_shop_web), new com.google.android.exoplayer2.ui.m0_2(this, 1));
        }
    }
}
