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
        // Posts to the calling thread's looper, not the main one; myLooper() returns null on a
        // thread without one, and the Handler constructor then throws.
        Handler mainThreadHandler = new Handler(Looper.myLooper());
        mainThreadHandler.post(new DialogRunnable(activity, dialog, results));
    }

}
