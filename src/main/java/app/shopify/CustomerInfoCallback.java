/*
 * Receives the answer to a customer info request and reports it to the listener on the main
 * looper. The two progress methods ignore their arguments. An ApiException is handed to a
 * DeleteAccountErrorTask with the request dto and customer id. Success posts a CompletionRunnable
 * for the listener.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

import java.util.Map;

public class CustomerInfoCallback implements ApiCallback {
    public final CustomerInfoRequestDto dto;
    public final String customerId;
    public final ResultListener listener;

    public CustomerInfoCallback(CustomerInfoRequestDto dto, String customerId, ResultListener listener) {
        this.dto = dto;
        this.customerId = customerId;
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
        // The error task gets the original dto and customer id, so it can report details or use
        // them again.
        new Handler(Looper.getMainLooper()).post(new DeleteAccountErrorTask(dto, exception, customerId, listener));
    }

    @Override
    public void c(Object result, int statusCode, Map response) {
        Void successResult = (Void) result;
        // The success body is not read; only completion is reported, with the value 1.
        new Handler(Looper.getMainLooper()).post(new app.callbacks.CompletionRunnable(listener, 1));
    }
}
