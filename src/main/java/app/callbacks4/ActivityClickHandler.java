/*
 * Handles a click for one of two targets, chosen by kind: kind 0 treats the target as the login
 * screen and opens sign-up, and any other kind treats it as a dialog holder and closes its dialog.
 * The target is held as Object and cast only on click, so a kind that does not match its target
 * fails then with a ClassCastException.
 */
package app.callbacks4;

import android.content.Intent;
import android.view.View;

import analytics.DialogHelper;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;

public final class ActivityClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;
                // Disabled before launching so a second tap cannot start sign-up twice; nothing in
                // this method turns it back on.
                commonLoginActivity.signUpButton.setEnabled(false);
                Intent intent = new Intent(commonLoginActivity, CommonSignUpActivity.class);
                intent.putExtra("from", commonLoginActivity.from);
                if ("serviceManager".equals(commonLoginActivity.from)) {
                    intent.putExtra("productId", commonLoginActivity.getIntent().getStringExtra("productId"));
                    intent.putExtra("categoryId", commonLoginActivity.getIntent().getStringExtra("categoryId"));
                    intent.putExtra("shopifyProductId", commonLoginActivity.getIntent().getStringExtra("shopifyProductId"));
                    intent.putExtra("shopifyVariantId", commonLoginActivity.getIntent().getStringExtra("shopifyVariantId"));
                }
                // Request code 600 is what identifies this sign-up result when it returns to the
                // login activity.
                commonLoginActivity.startActivityForResult(intent, 600);
                return;
            default:
                ((DialogHelper) this.target).dialogBuilder.dialog.dismiss();
                return;
        }
    }
}
