package com.belrito.base.activity;

/** The phone-number login of the preview app; the login comes with its job (J22). */
public class CommonPreviewLoginActivity extends BelritoBaseActivity {
    /** Logs in with the typed phone number (J22). */
    public void login() {
    }

    /**
     * The phone login's answer (on the main thread): the customer's access token and email are
     * kept and the screen closes with RESULT_OK; a failed login shows its message.
     */
    public static class LoginCallback implements app.common.LoginListener {
        public final CommonPreviewLoginActivity activity;

        public LoginCallback(CommonPreviewLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLogin(io.swagger.client.model.ShopneyMobileLoginSuccessDto result, io.swagger.client.ApiException error) {
            if (result == null || android.text.TextUtils.isEmpty(result.customerAccessToken)) {
                android.widget.Toast.makeText(activity, error != null ? error.getMessage()
                        : activity.getString(com.belrito.R.string.application_alert_message_login_failed),
                        android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            analytics.ProductRepository.saveAccessToken(io.realm.m0_2.Q(), result.customerAccessToken, null);
            com.belrito.BelritoApplication.instance.sharedPreferences.edit()
                    .putString("shopifyToken", result.customerAccessToken).putString("email", result.email).apply();
            com.belrito.BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        }
    }
}
