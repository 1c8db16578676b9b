/*
 * Shows an error dialog after the live config request fails, choosing among three dialogs. Error
 * code 0 gives a generic error. Other codes give a no-connection message, with a second button
 * that opens the shop website when the stored shop settings hold a non-empty website URL. Every
 * dialog's retry button runs ActionRunnable type 1, which answers the RetryAction with "YES".
 */
package app.callbacks4;

import android.view.View;
import android.text.TextUtils;

import com.belrito.base.activity.LiveConfigActivity;

import analytics.DialogHelper;
import analytics.ProductRepository;


import io.realm.Realm;

import tasks.RetryAction;

import com.belrito.R;


import web.OpenWebClickListener;

public final class LiveConfigErrorRunnable implements Runnable {
    private final RetryAction callback;
    private final int errorCode;
    private final LiveConfigActivity activity;

    public LiveConfigErrorRunnable(LiveConfigActivity activity, int errorCode, RetryAction callback) {
        this.activity = activity;
        this.errorCode = errorCode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LiveConfigActivity timerContainer = activity;
        int warmupCount = errorCode;
        RetryAction retryCallback = callback;

        // INVISIBLE, unlike GONE, keeps the progress view's space in the layout.
        timerContainer.progressView.setVisibility(View.INVISIBLE);
        // Any nonzero code leads to the no-connection dialogs.
        if (warmupCount == 0) {
            new DialogHelper(timerContainer).showWarningDialog(timerContainer.getString(R.string.ann_error_has_occured),
                    timerContainer.getString(R.string.application_alert_button_title_try_again),
                    new ActionRunnable(retryCallback, 1), false);
        } else if (ProductRepository.getShopSettings(Realm.getDefaultInstance()) != null
                && !TextUtils.isEmpty(ProductRepository.getShopSettings(Realm.getDefaultInstance()).getWebsiteUrl())) {
            // The confirm dialog passes true where the warnings pass false, and adds
            // OpenWebClickListener type 4 for the website button.
            new DialogHelper(timerContainer).showConfirmDialog(timerContainer.getString(R.string.no_connection_500_pop_up),
                    timerContainer.getString(R.string.application_alert_button_title_try_again),
                    new ActionRunnable(retryCallback, 1), true,
                    timerContainer.getString(R.string.no_connection_shop_web),
                    new OpenWebClickListener(timerContainer, 4));
        } else {
            new DialogHelper(timerContainer).showWarningDialog(timerContainer.getString(R.string.no_connection_500_pop_up),
                    timerContainer.getString(R.string.application_alert_button_title_try_again),
                    new ActionRunnable(retryCallback, 1), false);
        }
    }
}
