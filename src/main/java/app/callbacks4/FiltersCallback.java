/*
 * Forwards a ResultListener result to the filters activity by posting a FilterResultRunnable onto
 * its UI thread with the success flag, the results and the stored ResultCallback, so the handling
 * runs on that thread.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonFiltersActivity;

import app.shopify.ResultListener;
import analytics.ResultCallback;

import java.util.Objects;

public final class FiltersCallback
        implements ResultListener {
    public final CommonFiltersActivity activity;
    public final ResultCallback callback;
    
public FiltersCallback(CommonFiltersActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonFiltersActivity commonFiltersActivity = this.activity;
        ResultCallback resultCallback = this.callback;
        Objects.requireNonNull(commonFiltersActivity);
        commonFiltersActivity.runOnUiThread(new FilterResultRunnable(commonFiltersActivity, success, results, resultCallback));
    }
}
