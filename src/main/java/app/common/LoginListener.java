package app.common;

import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** Hears a phone login's answer: the login's result, or the error when it failed. */
public interface LoginListener {
    /**
     * Called with the login's result on success, or with the ApiException when it failed.
     */
    void onLogin(ShopneyMobileLoginSuccessDto result, ApiException error);
}
