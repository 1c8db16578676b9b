/*
 * Serves four callback roles from two untyped fields, each method casting target and owner
 * differently: a product holder and a dialog, an AppBootstrap and a string, an event time and a
 * string, or a ResultListener and a request string. onResult and onResult2 move their work to the
 * main thread, the first with runOnUiThread and the second with a main-looper Handler. onResponse
 * calls its listener directly on the calling thread.
 */
package app.listeners2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.RecommendedProductsAdapter;

import org.json.JSONObject;

import app.shopify.AppBootstrap;
import app.shopify.ResultListener;
import app.shopify.RequestErrorLogger;

import app.listeners.ProductOpenRunnable;
import app.callbacks4.MultiTaskRunnable;

import analytics.ToggleCallback;
import analytics.ResultCallback;

public final class RecommendedProductCallback implements a5.o_2.a_2, ToggleCallback, Response.Listener, ResultCallback {
    public final Object target;
    public final Object owner;

    public RecommendedProductCallback(Object obj, Object obj2) {
        this.target = obj;
        this.owner = obj2;
    }

    @Override
    public void onResult(boolean success) {
        // The holder's adapter context must be a BelritoBaseActivity, because the cast is needed to
        // reach runOnUiThread.
        RecommendedProductsAdapter.RecommendedProductHolder recommendedProductHolder = (RecommendedProductsAdapter.RecommendedProductHolder) this.target;
        ((BelritoBaseActivity) recommendedProductHolder.this$0.context).runOnUiThread(new ProductOpenRunnable(recommendedProductHolder, (AlertDialog) this.owner, success));
    }

    @Override
    public void onResult2(boolean success) {
        AppBootstrap appBootstrap = (AppBootstrap) this.target;
        String str = (String) this.owner;
        // getMainLooper makes this post independent of the calling thread, unlike a myLooper-based
        // Handler; the 3 is passed unchanged to MultiTaskRunnable.
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(appBootstrap, str, 3));
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        String str = (String) this.owner;
        ((AnalyticsListener) obj).d(eventTime, str);
    }

    @Override
    public void onResponse(Object obj) {
        ResultListener resultListener = (ResultListener) this.target;
        String str = (String) this.owner;
        JSONObject jsonObject = (JSONObject) obj;
        // If the listener's own success handling throws, the exception is logged with str and the
        // listener then gets onResult(false). One response can therefore produce a true call
        // followed by a false one.
        try {
            resultListener.onResult(true, jsonObject);
        } catch (Exception e) {
            RequestErrorLogger.log(str, e, "BoostSearch", "boostSearch", null);
            resultListener.onResult(false);
        }
    }
}
