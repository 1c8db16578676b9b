package com.belrito.base.service;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import analytics.AppUtils;
import analytics.ProductMapper;
import app.shopify.AuthenticateCallback;
import app.shopify.NotificationDeliveredCallback;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.AuthenticateDto;

/**
 * The push message service's part that reports a push delivered to the backend. A push that
 * arrives while the app isn't running finds no session token: the shop is authenticated first
 * (AuthenticateCallback keeps the token), then the push is reported.
 */
public class FirebaseMessageService extends FirebaseMessagingService {

    /**
     * Reports push id as delivered. A null or empty id reports nothing. With a session token it
     * reports at once; otherwise it authenticates first.
     */
    public void reportDelivered(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (!TextUtils.isEmpty(BelritoApplication.instance.authToken)) {
            report(id);
            return;
        }
        String shop = getString(R.string.shop_code);
        AuthenticateDto dto = ProductMapper.b(shop,
                AppUtils.G0() ? AuthenticateDto.EnvironmentEnum.LIVE : AuthenticateDto.EnvironmentEnum.PREVIEW, AppUtils.h0());
        try {
            // report runs only in the success callback, so a failed authentication reports
            // nothing.
            new AuthenticationEndpointsApi(BelritoApplication.instance.apiClient).b(dto, new AuthenticateCallback(this, dto, shop) {
                @Override
                public void c(Object response, int statusCode, Map responseHeaders) {
                    // Must come before report: it stores the token that report hands to the
                    // client.
                    super.c(response, statusCode, responseHeaders);
                    report(id);
                }
            });
        } catch (Exception e) {
        }
    }

    private void report(String id) {
        NotificationEndpointsApi api = new NotificationEndpointsApi(BelritoApplication.instance.apiClient);
        // The token is set on the shared client on every call, because authentication may have
        // only just produced it.
        BelritoApplication.instance.apiClient.l(BelritoApplication.instance.authToken);
        try {
            api.b(id, new NotificationDeliveredCallback(api, id));
        } catch (Exception e) {
        }
    }
}
