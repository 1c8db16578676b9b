package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.callbacks4.ActivityClickHandler;
import app.callbacks4.LoginCallback;
import app.callbacks4.LoginForgotPasswordClickHandler;
import app.shopify.CustomerAccount;
import app.shopify.ResultCallback;

/** The email login screen. */
public class CommonLoginActivity extends BelritoBaseActivity {
    public View loginButton;
    public EditText emailInput, passwordInput;
    public View signUpButton, phoneLoginButton, progressLayout;
    /** Where login was opened from ("serviceManager", "loyalty", ...), as the "from" extra names it. */
    public String from, source;
    /** The product the login was asked for (chat about a product), or null. */
    public String productId;
    /** A redirect to open after login, or null. */
    public String redirect;
    /** The checkout goes on as a web page after login. */
    public boolean useWebCheckout;
    /** The storefront's message for the last refused login, or null. */
    public String loginError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        // Both fields hold the same "from" extra.
        source = from;
        productId = getIntent().getStringExtra("productId");
        redirect = getIntent().getStringExtra("redirect");
        useWebCheckout = getIntent().getBooleanExtra("useWebCheckout", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        emailInput = new EditText(this);
        emailInput.setHint("Email");
        passwordInput = new EditText(this);
        passwordInput.setHint("Password");
        loginButton = button("Log in", new app.callbacks4.AccountClickListener(this, 1));
        signUpButton = button("Sign up", new ActivityClickHandler(this, 0));
        progressLayout = new ProgressBar(this);
        progressLayout.setVisibility(View.GONE);
        root.addView(emailInput);
        root.addView(passwordInput);
        root.addView(loginButton);
        root.addView(signUpButton);
        root.addView(button("Forgot password", new LoginForgotPasswordClickHandler(this, 0)));
        phoneLoginButton = button("Log in with phone",
                v -> startActivityForResult(new android.content.Intent(this, CommonPreviewLoginActivity.class), 600));
        root.addView(phoneLoginButton);
        root.addView(progressLayout);
        setContentView(root);
    }

    private Button button(String title, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(listener);
        return button;
    }

    /** Logs in with the given email and password, or with the typed ones when null. */
    public void login(String email, String password) {
        // A null email means the typed fields are read. The password is replaced only in that
        // case, so a caller that passes an email must pass its password too.
        if (email == null) {
            email = emailInput.getText().toString().trim();
            password = passwordInput.getText().toString();
        }
        // Cleared before each attempt so that showLoginError never shows the message of an earlier
        // refusal.
        loginError = null;
        progressLayout.setVisibility(View.VISIBLE);
        LoginCallback result = new LoginCallback(this);
        CustomerAccount.login(email, password, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object... results) {
                // The message is stored before LoginCallback runs, so showLoginError can read it.
                // A GraphError gives its message; any other first result gives its toString.
                // Success, or no results, leaves it null.
                if (!success && results != null && results.length > 0 && results[0] != null) {
                    loginError = results[0] instanceof graphql.GraphError ? ((graphql.GraphError) results[0]).message : results[0].toString();
                }
                result.onResult(success, results);
            }
        });
    }

    /** Back from the sign-up or the phone login (600): either logs in the customer, so the login goes on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled on every return, including a cancelled or failed sign-up or phone login.
        signUpButton.setEnabled(true);
        // Only a successful phone login carries on here; cancelling it leaves the screen as it
        // was.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            new app.callbacks4.MultiTaskRunnable(this, new Object[0], 0).run();
        }
    }

    /** Logs in with the typed email and password. */
    public void submit() {
        login(null, null);
    }

    /** The login failed: the button works again and the failure is shown. */
    public void showLoginError() {
        loginButton.setEnabled(true);
        // A null or empty message falls back to the generic error string.
        new analytics.DialogHelper(this).showWarningDialog(android.text.TextUtils.isEmpty(loginError) ? getString(com.belrito.R.string.ann_error_has_occured) : loginError,
                getString(com.belrito.R.string.button_title_ok), null, false);
    }
}
