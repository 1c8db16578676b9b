package app.callbacks2;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.activity.CommonLoginActivity;

import app.callbacks4.LoginCheckoutRunnable;
import app.shopify.ResultCallback;

/**
 * The logged-in customer was tied to the checkout (success): LoginCheckoutRunnable goes on to it,
 * unless the login was opened from a menu entry (My Orders, My Account). Otherwise the login screen
 * closes with RESULT_OK and the menuId it was opened for, which that entry's screen then opens.
 */
public final class CallbackDispatcher implements ResultCallback {
    public final CommonLoginActivity activity;

    public CallbackDispatcher(CommonLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        // When opened from a menu entry, LoginCheckoutRunnable is told false, so it does not go on
        // to the checkout.
        boolean fromMenu = activity.getIntent().hasExtra("menuId");
        activity.runOnUiThread(new LoginCheckoutRunnable(activity, success && !fromMenu));
        // Posted after LoginCheckoutRunnable and runs whether or not tying succeeded. The
        // isFinishing check skips it if the screen is already closing.
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                // menuId is null when the login was not opened from a menu entry.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("menuId", activity.getIntent().getStringExtra("menuId")));
                activity.finish();
            }
        });
    }
}
