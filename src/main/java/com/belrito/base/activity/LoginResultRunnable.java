package com.belrito.base.activity;

import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** On the main thread: a phone login's answer goes to the login screen's callback. */
public final class LoginResultRunnable implements Runnable {
    public final CommonPreviewLoginActivity.LoginCallback callback;
    public final ShopneyMobileLoginSuccessDto result;
    public final ApiException error;

    public LoginResultRunnable(CommonPreviewLoginActivity.LoginCallback callback, ShopneyMobileLoginSuccessDto result, ApiException error) {
        // Both are passed on as they arrived, and the callback decides which one applies. Posting
        // this keeps onLogin on the main thread.
        this.callback = callback;
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onLogin(result, error);
    }
}
