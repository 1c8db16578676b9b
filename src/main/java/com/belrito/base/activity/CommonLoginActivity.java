package com.belrito.base.activity;

import android.view.View;
import android.widget.EditText;

/** The email login screen; the login itself comes with the login job (J21). */
public class CommonLoginActivity extends BelritoBaseActivity {
    public View loginButton;
    public EditText emailInput, passwordInput;
    public View signUpButton, progressLayout;
    /** Where login was opened from ("serviceManager", "loyalty", ...), as the "from" extra names it. */
    public String from, source;
    /** The product the login was asked for (chat about a product), or null. */
    public String productId;
    /** A redirect to open after login, or null. */
    public String redirect;
    /** The checkout goes on as a web page after login. */
    public boolean useWebCheckout;

    /** Logs in with the given email and password, or with the typed ones when null (J21). */
    public void login(String email, String password) {
    }

    /** Logs in with the typed email and password. */
    public void submit() {
        login(null, null);
    }

    /** The login failed: the button works again and the failure is shown. */
    public void showLoginError() {
        loginButton.setEnabled(true);
        new analytics.DialogHelper(this).showWarningDialog(getString(com.belrito.R.string.ann_error_has_occured),
                getString(com.belrito.R.string.button_title_ok), null, false);
    }
}
