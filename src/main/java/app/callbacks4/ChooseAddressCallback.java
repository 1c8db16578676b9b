/*
 * Forwards a finished result to the choose-address activity by wrapping success and results in
 * ActivityTaskRunnable kind 0 and running it through runOnUiThread, so the handling happens on the
 * UI thread.
 */
package app.callbacks4;

import app.shopify.ResultListener;
import com.belrito.base.activity.CommonChooseAdressActivity;

public final class ChooseAddressCallback implements ResultListener {
    public final CommonChooseAdressActivity activity;

    public ChooseAddressCallback(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override // app.shopify.ResultListener
    public final void onResult(boolean success, Object[] results) {
        CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
        commonChooseAdressActivity.runOnUiThread(new ActivityTaskRunnable(commonChooseAdressActivity, success, results, 0));
    }
}
