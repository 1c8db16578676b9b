/*
 * Forwards a login outcome to the UI thread. On success it posts a LoginResultRunnable in mode 0
 * with the results; on failure it posts a UiTask and then a UiAction, both in mode 3, in that
 * order. The activity's views are reached only through runOnUiThread.
 */
package app.callbacks4;

import android.app.Activity;

import app.shopify.ResultCallback;
import com.belrito.base.activity.CommonLoginActivity;

import ui.UiAction;
import ui.UiTask;

public final class LoginCallback implements ResultCallback {
    public final CommonLoginActivity activity;

    public LoginCallback(CommonLoginActivity commonLoginActivity) {
        this.activity = commonLoginActivity;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        Activity activity = this.activity;
        if (success) {
            activity.runOnUiThread(new LoginResultRunnable(activity, results, 0));
        } else {
            activity.runOnUiThread(new UiTask(activity, 3));
            activity.runOnUiThread(new UiAction(activity, 3));
        }
    }
}
