/*
 * Carries an activity, an AlertDialog and a message string into a toggle result, which is posted
 * as an OpenProductRunnable. When invoked with an AnalyticsListener, the same three fields are
 * read instead as an event time, load info and media load data and passed to h0.
 */
package app.listeners2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;

import app.callbacks4.OpenProductRunnable;

import analytics.ToggleCallback;

public final class DialogResultCallback implements a5.o_2.a_2, ToggleCallback {
    public final Object message;
    public final Object target;
    public final Object owner;

    public DialogResultCallback(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.target = obj2;
        this.message = obj3;
    }

    @Override
    public void onResult(boolean success) {
        BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) this.owner;
        AlertDialog alertDialog = (AlertDialog) this.target;
        String str = (String) this.message;
        // Looper.myLooper() ties the post to the calling thread's looper, so onResult must be
        // called on a thread that has one. Posting also defers the runnable until after this call
        // returns, even when already on that thread.
        new Handler(Looper.myLooper()).post(new OpenProductRunnable(belritoBaseActivity, alertDialog, success, str));
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.owner;
        k4.i_2 loadEventInfo = (k4.i_2) this.target;
        k4.l_2 mediaLoadData = (k4.l_2) this.message;
        ((AnalyticsListener) obj).h0(eventTime, loadEventInfo, mediaLoadData);
    }
}
