/*
 * Holds a login activity and two strings so that its login method can be called later, wherever
 * this runnable is posted, with the same two arguments in constructor order.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonLoginActivity;

public final class LoginRunnable implements Runnable {
    public final CommonLoginActivity activity;
    public final String firstValue;
    public final String secondValue;

    @Override
    public final void run() {
        CommonLoginActivity commonLoginActivity = this.activity;
        String str = this.firstValue;
        String str2 = this.secondValue;
        commonLoginActivity.login(str, str2);
    }

    public LoginRunnable(CommonLoginActivity commonLoginActivity, String str, String str2) {
        this.activity = commonLoginActivity;
        this.firstValue = str;
        this.secondValue = str2;
    }
}
