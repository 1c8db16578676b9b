/*
 * Finishes a sign-up or account action, with the constructor fixing kind. Kind 0 wraps a sign-up
 * activity: its progress view is hidden, and only on success is RESULT_OK set and the screen
 * finished, so a failure leaves it open. Kind 1 wraps a ToggleCallback: success reloads user data
 * before reporting true, and failure reports false.
 */
package app.callbacks4;

import android.app.Activity;
import android.view.View;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonSignUpActivity;

import analytics.ToggleCallback;

public final class SignUpResultTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean success;

    public SignUpResultTask(CommonSignUpActivity commonSignUpActivity, boolean success) {
        this.kind = 0;
        this.target = commonSignUpActivity;
        this.success = success;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean success = this.success;
        if (kind != 0) {
            if (success) {
                BelritoApplication.instance.reloadUserData();
                ((ToggleCallback) this.target).onResult(true);
                return;
            }
            ((ToggleCallback) this.target).onResult(false);
            return;
        }
        ((CommonSignUpActivity) this.target).progressView.setVisibility(View.GONE);
        if (success) {
            ((CommonSignUpActivity) this.target).setResult(Activity.RESULT_OK);
            ((CommonSignUpActivity) this.target).finish();
        }
    }

    public SignUpResultTask(boolean success, ToggleCallback toggleCallback) {
        this.kind = 1;
        this.success = success;
        this.target = toggleCallback;
    }
}
