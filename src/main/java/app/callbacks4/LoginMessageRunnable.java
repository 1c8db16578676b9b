/*
 * Closes the login screen and opens messaging after a login result. With proceed true, it shows
 * the conversation list when the application already holds conversations. If there are none, it
 * opens a new main message screen that carries the activity's product id when one exists. With
 * proceed false, it opens a plain main message screen. Every path hides the progress layout and
 * finishes the login activity.
 */
package app.callbacks4;

import android.view.View;
import android.content.Intent;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;

import analytics.AppUtils;

public final class LoginMessageRunnable implements Runnable {
    public final CommonLoginActivity activity;
    public final boolean proceed;

    @Override
    public final void run() {
        CommonLoginActivity commonLoginActivity = this.activity;
        boolean z10 = this.proceed;
        if (z10) {
            // One or more stored conversations open the list. Zero starts a message screen
            // instead.
            if (BelritoApplication.instance.getConversations().size() > 0) {
                commonLoginActivity.progressLayout.setVisibility(View.GONE);
                AppUtils.openConversations(commonLoginActivity);
                commonLoginActivity.finish();
                return;
            }
            commonLoginActivity.progressLayout.setVisibility(View.GONE);
            Intent intent = new Intent(commonLoginActivity, MessageScreenActivity.class);
            intent.putExtra("type", "main");
            // A null or empty productId leaves the extra out, so the message screen receives no
            // productId key.
            if (!TextUtils.isEmpty(commonLoginActivity.productId)) {
                intent.putExtra("productId", commonLoginActivity.productId);
            }
            commonLoginActivity.startActivity(intent);
            commonLoginActivity.finish();
            return;
        }
        commonLoginActivity.progressLayout.setVisibility(View.GONE);
        // The false path still opens messaging, but never adds the product id.
        Intent intent2 = new Intent(commonLoginActivity, MessageScreenActivity.class);
        intent2.putExtra("type", "main");
        commonLoginActivity.startActivity(intent2);
        commonLoginActivity.finish();
    }

    public LoginMessageRunnable(CommonLoginActivity commonLoginActivity, boolean z10) {
        this.activity = commonLoginActivity;
        this.proceed = z10;
    }
}
