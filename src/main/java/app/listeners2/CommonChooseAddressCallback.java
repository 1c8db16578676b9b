/*
 * Routes an address-loading result for CommonChooseAdressActivity to one of two UI-thread
 * runnables, and also forwards a stored event time to an AnalyticsListener. The single target
 * field is cast differently in each method.
 */
package app.listeners2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.shopify.ResultListener;

import app.callbacks4.NavigationRunnable;
import app.callbacks4.ActionRunnable2;

public final class CommonChooseAddressCallback implements a5.o_2.a_2, ResultListener {
    public final Object target;

    public CommonChooseAddressCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
        // NavigationRunnable is chosen only on failure or null results when from is not
        // "MY_ACCOUNT" (null counts as not). For example, a failure with from equal to
        // "MY_ACCOUNT" still reaches ActionRunnable2, as does any success with non-null results.
        if (!success || results == null) {
            String from = commonChooseAdressActivity.from;
            if (from == null || !from.equals("MY_ACCOUNT")) {
                commonChooseAdressActivity.runOnUiThread(new NavigationRunnable(commonChooseAdressActivity, 0));
                return;
            }
        }
        commonChooseAdressActivity.runOnUiThread(new ActionRunnable2(commonChooseAdressActivity, 0));
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        ((AnalyticsListener) obj).D(eventTime);
    }
}
