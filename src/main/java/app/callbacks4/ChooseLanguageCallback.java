/*
 * Passes a ResultListener result to DialogRunnable on the main thread, together with the activity
 * and dialog given at construction. Only the results array is forwarded; the success flag is
 * dropped.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

import app.shopify.ResultListener;

public final class ChooseLanguageCallback implements ResultListener {

    public final CommonChooseLanguageAndCurrencyActivity activity;
    public final AlertDialog dialog;

    public ChooseLanguageCallback(CommonChooseLanguageAndCurrencyActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // Posts to the main thread's looper, whichever thread delivers the result.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // Posting instead of running directly defers the runnable, even when onResult is already
        // called on the main thread.
        mainThreadHandler.post(new DialogRunnable(activity, dialog, results));
    }

}
