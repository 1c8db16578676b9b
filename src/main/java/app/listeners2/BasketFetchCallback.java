/*
 * Adapts two stored objects to three unrelated callback interfaces. Each method reads owner and
 * target as different types: an activity and a result array, an event time and a value, or a
 * request string and a ResultListener. An instance therefore works only through the method that
 * matches what it was built with, and any other call throws ClassCastException.
 */
package app.listeners2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonBasketActivity;

import app.shopify.ResultListener;
import app.shopify.RequestErrorLogger;

import app.callbacks4.CheckoutRecreateRunnable;

import analytics.ResultCallback;

public final class BasketFetchCallback implements a5.o_2.a_2, ResultCallback, Response.ErrorListener {
    public final Object owner;
    public final Object target;

    public BasketFetchCallback(Object obj, Object obj2) {
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public void onResult2(boolean success) {
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.owner;
        Object[] results = (Object[]) this.target;
        // The work is handed to CheckoutRecreateRunnable on the UI thread instead of running on
        // the calling thread.
        commonBasketActivity.runOnUiThread(new CheckoutRecreateRunnable(commonBasketActivity, success, results));
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.owner;
        com.google.android.exoplayer2.b0_2 value = (com.google.android.exoplayer2.b0_2) this.target;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.w(eventTime, value);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String str = (String) this.owner;
        ResultListener resultListener = (ResultListener) this.target;
        // The error is logged with the request string before the listener receives
        // onResult(false), so the log entry exists even if the listener throws.
        RequestErrorLogger.log(str, volleyError, "SearchSpring", "searchSpring", null);
        resultListener.onResult(false);
    }
}
