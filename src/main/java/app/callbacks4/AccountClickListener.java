/*
 * Runs one of four click actions, chosen by the kind number given at construction, on the object
 * held in target. Kind 0 opens the checkout screen in address-creation mode from the address
 * chooser. Kind 1 checks the login form and submits it. Kind 2 closes a dialog held by a
 * DialogHelper, and any other kind presses back on the main activity. The caller must pass a
 * target whose type matches the kind, because each branch casts target without checking it.
 */
package app.callbacks4;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import analytics.AppUtils;
import analytics.AnalyticsManager;
import analytics.DialogHelper;
import com.belrito.R;

import java.util.Objects;

public final class AccountClickListener implements View.OnClickListener {
    
    /**
     * Chooses the branch in onClick: 0, 1 and 2 have their own cases, and every other value falls
     * through to the main-activity back press.
     */
    public final int kind;
    public final Object target;
    
public AccountClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommonChooseAdressActivity addressActivity = (CommonChooseAdressActivity) this.target;
                Objects.requireNonNull(addressActivity);
                // The checkout activity class comes from AppUtils.getActivityClass with the key
                // "checkout", and the "from" extra tells that screen an address is being created.
                Intent intent = new Intent(addressActivity, AppUtils.getActivityClass("checkout", false)).putExtra("from", "addressCreate");
                // The page view is tracked and fromAccount is set only when the chooser was opened
                // from the account screen; from anywhere else, checkout starts without that flag.
                if (addressActivity.from != null && addressActivity.from.equals("MY_ACCOUNT")) {
                    AnalyticsManager.getInstance().trackCustomPage("address_create", null);
                    intent.putExtra("fromAccount", true);
                }
                addressActivity.startActivity(intent);
                return;
            }
            case 1: {
                CommonLoginActivity loginActivity = (CommonLoginActivity) this.target;
                AppUtils.hideKeyboard(loginActivity);
                // The button is disabled before the fields are checked. On the failure path it is
                // enabled again so the user can retry; on the success path it stays disabled while
                // login runs.
                loginActivity.loginButton.setEnabled(false);
                if (!TextUtils.isEmpty(loginActivity.emailInput.getText()) && !TextUtils.isEmpty(loginActivity.passwordInput.getText())) {
                    loginActivity.login(null, null);
                } else {
                    loginActivity.loginButton.setEnabled(true);
                    // Exactly one warning is shown. If both fields are empty, the fill-all message
                    // appears; otherwise the message names the empty field. For example, email
                    // "a@b" with an empty password reaches the final branch.
                    if (TextUtils.isEmpty(loginActivity.emailInput.getText()) && TextUtils.isEmpty(loginActivity.passwordInput.getText())) {
                        new DialogHelper(loginActivity).showWarningDialog(loginActivity.getString(R.string.application_alert_message_please_fill), loginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    } else if (TextUtils.isEmpty(loginActivity.emailInput.getText())) {
                        new DialogHelper(loginActivity).showWarningDialog(loginActivity.getString(R.string.login_alert_message_email_cannot_empty), loginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    } else {
                        new DialogHelper(loginActivity).showWarningDialog(loginActivity.getString(R.string.login_alert_message_password_cannot_empty), loginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    }
                }
                return;
            }
            case 2: {
                DialogHelper dialogHelper = (DialogHelper) this.target;
                dialogHelper.dialogBuilder.dialog.dismiss();
                return;
            }
            default: {
                Theme1MainActivity mainActivity = (Theme1MainActivity) this.target;
                mainActivity.onBackPressed();
                return;
            }
        }
    }
}
