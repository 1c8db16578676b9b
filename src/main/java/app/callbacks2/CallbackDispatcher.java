package app.callbacks2;

import android.app.Activity;
import android.view.View;

import com.belrito.base.activity.CommonLoginActivity;

import app.shopify.ResultCallback;

/** The logged-in customer's data was loaded: the login screen closes with RESULT_OK. */
public final class CallbackDispatcher implements ResultCallback {
    public final CommonLoginActivity activity;

    public CallbackDispatcher(CommonLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            activity.progressLayout.setVisibility(View.GONE);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }
}
