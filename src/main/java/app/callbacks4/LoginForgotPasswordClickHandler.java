/*
 * Kind 0 treats the target as the login screen and opens the forgot-password screen; any other
 * kind treats it as a dialog holder, closes its dialog and then runs TrackTask kind 5 half a
 * second later.
 */
package app.callbacks4;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import analytics.DialogHelper;
import app.analytics.TrackTask;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.CommonLoginActivity;

public final class LoginForgotPasswordClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LoginForgotPasswordClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;
                commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonForgotPasswordActivity.class));
                return;
            default:
                DialogHelper dialogHelper = (DialogHelper) this.target;
                dialogHelper.dialogBuilder.dialog.dismiss();
                // The 500 ms delay makes the follow-up run after the dismissal rather than inside
                // the click; new Handler() binds to the current thread's looper, which for a click
                // is the main thread.
                new Handler().postDelayed(new TrackTask(dialogHelper, 5), 500);
                return;
        }
    }
}
