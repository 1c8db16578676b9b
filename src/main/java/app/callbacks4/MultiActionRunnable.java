/*
 * Deferred action whose kind chooses what to do with a loosely typed target. Kind 0 re-enables the
 * basket's two buttons, and kind 1 opens checkout from the address screen. Kind 2 opens the target
 * string as a URL, and kind 3 runs a wrapped runnable if there is one. Any other kind finishes the
 * target activity and the activities below it in its task that share its affinity.
 */
package app.callbacks4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;

import analytics.AppUtils;
import app.shopify.AppBootstrap;
import com.belrito.R;

public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiActionRunnable(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                commonBasketActivity.primaryButton.setEnabled(true);
                commonBasketActivity.secondaryButton.setEnabled(true);
                return;
            case 1:
                CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
                // Looks up the checkout class by the key "checkout" and starts it for a result
                // with request code 600 and the extra from=address. The result therefore comes
                // back to the address activity under that code.
                commonChooseAdressActivity.startActivityForResult(new Intent(commonChooseAdressActivity, AppUtils.getActivityClass("checkout", false)).putExtra("from", "address"), 600);
                // Set right after the start call, so these animations apply to this launch.
                commonChooseAdressActivity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left);
                return;
            case 2:
                // The URL is opened with the application context from AppBootstrap, not an
                // activity.
                AppUtils.openUrl(AppBootstrap.appContext, (String) this.target);
                return;
            case 3:
                Runnable runnable = (Runnable) this.target;
                // A null target makes this branch a no-op instead of throwing.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                ((Activity) ((Context) this.target)).finishAffinity();
                return;
        }
    }
}
