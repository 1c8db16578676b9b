package com.belrito.base.activity;

/** The phone-number login of the preview app: the calling code and number go to the backend (REST). */
public class CommonPreviewLoginActivity extends BelritoBaseActivity {
    public android.widget.EditText callingCodeInput, phoneInput;
    public android.widget.Button loginButton;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.LinearLayout root = new android.widget.LinearLayout(this);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        callingCodeInput = new android.widget.EditText(this);
        // Pre-filled with +1; the user can change it.
        callingCodeInput.setText("+1");
        phoneInput = new android.widget.EditText(this);
        phoneInput.setHint(com.belrito.R.string.account_hint_phone);
        loginButton = new android.widget.Button(this);
        loginButton.setText(com.belrito.R.string.account_button_login);
        loginButton.setOnClickListener(new app.callbacks4.MultiActionClickListener(this, 1));
        root.addView(callingCodeInput);
        root.addView(phoneInput);
        root.addView(loginButton);
        android.widget.Button backButton = new android.widget.Button(this);
        backButton.setText(com.belrito.R.string.choose_text_back);
        backButton.setOnClickListener(new app.callbacks4.BasketCheckoutClickHandler(this, 2));
        root.addView(backButton);
        setContentView(root);
    }

    /** Logs in with the typed phone number; LoginCallback keeps the session or shows the failure. */
    public void login() {
        app.shopify.CustomerAccount.loginMobile(callingCodeInput.getText().toString().trim(),
                phoneInput.getText().toString().trim(), new LoginCallback(this));
    }

    /**
     * The phone login's answer (on the main thread): the customer of the access token is loaded and
     * kept as the email login keeps it, then the screen closes with RESULT_OK; a failed login shows
     * its message.
     */
    public static class LoginCallback implements app.common.LoginListener {
        public final CommonPreviewLoginActivity activity;

        public LoginCallback(CommonPreviewLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLogin(io.swagger.client.model.ShopneyMobileLoginSuccessDto result, io.swagger.client.ApiException error) {
            // An answer without an access token counts as a failure even when it is not null. The
            // exception's message is shown if there is one, else the generic login-failed text.
            if (result == null || android.text.TextUtils.isEmpty(result.customerAccessToken)) {
                android.widget.Toast.makeText(activity, error != null ? error.getMessage()
                        : activity.getString(com.belrito.R.string.application_alert_message_login_failed),
                        android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            // expiresAt is parsed with Joda time; a value not in ISO format throws here.
            app.shopify.CustomerAccount.loadCustomer(result.customerAccessToken, org.joda.time.DateTime.parse(result.expiresAt),
                    new app.shopify.ResultCallback() {
                        @Override
                        public void onResult(boolean success, Object... results) {
                            if (!success) {
                                // A failed customer load goes through the failure path with no
                                // error, so the generic login-failed message appears.
                                onLogin(null, null);
                                return;
                            }
                            // RESULT_OK is what CommonLoginActivity checks for request 600 before
                            // continuing the login.
                            activity.setResult(android.app.Activity.RESULT_OK);
                            activity.finish();
                        }
                    });
        }
    }
}
