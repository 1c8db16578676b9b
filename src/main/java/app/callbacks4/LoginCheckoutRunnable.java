/*
 * Runs after a login attempt to hide the progress layout. Only when proceed is true does it leave
 * the login screen for checkout. Web checkout is chosen when the global setting enables it or the
 * activity's own useWebCheckout flag is set; otherwise the address chooser opens first. When
 * proceed is false, the login activity stays open.
 */
package app.callbacks4;

import android.view.View;
import android.content.Intent;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;

import analytics.AppUtils;

public final class LoginCheckoutRunnable implements Runnable {
    public final CommonLoginActivity activity;
    public final boolean proceed;

    @Override
    public final void run() {
        CommonLoginActivity commonLoginActivity = this.activity;
        boolean z10 = this.proceed;
        commonLoginActivity.progressLayout.setVisibility(View.GONE);
        if (z10) {
            if (AppUtils.isWebCheckoutEnabled()) {
                commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonWebCheckoutActivity.class));
            } else if (commonLoginActivity.useWebCheckout) {
                commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonWebCheckoutActivity.class));
            } else {
                commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonChooseAdressActivity.class));
            }
            // The login activity finishes after starting the next screen, so going back does not
            // return to it.
            commonLoginActivity.finish();
        }
    }

    public LoginCheckoutRunnable(CommonLoginActivity commonLoginActivity, boolean z10) {
        this.activity = commonLoginActivity;
        this.proceed = z10;
    }
}
