/*
 * Receives the outcome of the /authenticate call. A failure is logged together with the request
 * body and the shop. A success keeps the returned token in memory on the application and also
 * saves it under AppConstants.AUTH_TOKEN.
 */
package app.shopify;

import com.belrito.BelritoApplication;
import com.belrito.base.service.FirebaseMessageService;

import config.AppConstants;
import analytics.AppUtils;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.Map;

public class AuthenticateCallback implements ApiCallback {
    public final AuthenticateDto dto;
    public final String shop;

    public AuthenticateCallback(FirebaseMessageService service, AuthenticateDto dto, String shop) {
        this.dto = dto;
        this.shop = shop;
    }

    /**
     * This is the failure callback. It only logs, so nothing else is told, and the token already
     * held stays as it was.
     */
    @Override
    public void a(ApiException e, int statusCode, Map responseHeaders) {
        RequestErrorLogger.logRequestError(
                dto,
                e,
                "Brightcart",
                "/authenticate",
                shop
        );
    }

    /**
     * On success the same token value goes first to the in-memory field, then to persistent
     * storage.
     */
    @Override
    public void c(Object response, int statusCode, Map responseHeaders) {
        AuthenticateResponseDto responseDto = (AuthenticateResponseDto) response;
        BelritoApplication.instance.authToken = responseDto.b();
        AppUtils.saveString(responseDto.b(), AppConstants.AUTH_TOKEN);
    }

    @Override public void b(long bytesRead, long contentLength, boolean done) {}
    @Override public void d(long bytesWritten, long contentLength, boolean done) {}
}
