/*
 * Receives the answer to a mobile login request and passes it to the login screen on its UI
 * thread. The listener must be a CommonPreviewLoginActivity.LoginCallback, because its activity is
 * used. Both outcomes go through LoginResultRunnable: an error is sent with a null success dto,
 * and success with a null exception.
 */
package app.shopify;

import app.common.LoginListener;

import com.belrito.base.activity.CommonPreviewLoginActivity;
import com.belrito.base.activity.LoginResultRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

import java.util.Map;

public class MobileLoginCallback implements ApiCallback {
    public final ShopneyMobileLoginDto dto;
    public final String phone;
    public final LoginListener listener;

    public MobileLoginCallback(ShopneyMobileLoginDto dto, String phone, LoginListener listener) {
        this.dto = dto;
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void a(ApiException exception, int statusCode, Map response) {
        // The request dto, the exception and the phone number are logged with the endpoint path.
        RequestErrorLogger.logRequestError(dto, exception, "Vendora", "/login/mobile", phone);
        // The cast throws if a different LoginListener was passed in.
        CommonPreviewLoginActivity.LoginCallback loginHandler = (CommonPreviewLoginActivity.LoginCallback) listener;
        // runOnUiThread runs the runnable at once when already on the UI thread; otherwise it
        // queues it.
        loginHandler.activity.runOnUiThread(new LoginResultRunnable(loginHandler, null, exception));
    }

    @Override
    public void c(Object result, int statusCode, Map response) {
        // The result is cast to the success dto, which is the body type of this request.
        ShopneyMobileLoginSuccessDto successDto = (ShopneyMobileLoginSuccessDto) result;
        CommonPreviewLoginActivity.LoginCallback loginHandler = (CommonPreviewLoginActivity.LoginCallback) listener;
        loginHandler.activity.runOnUiThread(new LoginResultRunnable(loginHandler, successDto, null));
    }
}
