/*
 * ApiCallback for the product-page rich-text conversion call that moves both outcomes onto the
 * main thread through a Handler on the main Looper. On failure, a posts a PdpRichTextUpdater in
 * its error mode with the product handle, the id and the exception. On success, c casts the
 * response to PdpRichTextResponseDto and posts it in a ResultDispatcher with the listener. The
 * progress callbacks b and d are empty.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import dispatch.ResultDispatcher;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PdpRichTextResponseDto;

import java.util.Map;

/** Receives the rich text response and hands the outcome to the main thread. */
public class PdpRichTextRequest implements ApiCallback {

    public final String productHandle;
    public final String productId;
    public final ResultListener callback;

    public PdpRichTextRequest(
            String productHandle, String productId, ResultListener callback) {
        this.productHandle = productHandle;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void a(ApiException exception, int statusCode, Map map) {
        new Handler(Looper.getMainLooper())
                .post(
                        new PdpRichTextUpdater(
                                this.productHandle, exception, this.productId, this.callback));
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {}

    @Override
    public void c(Object obj, int statusCode, Map map) {
        // A response of another type throws ClassCastException here, on the calling thread, before
        // anything is posted.
        PdpRichTextResponseDto response = (PdpRichTextResponseDto) obj;
        new Handler(Looper.getMainLooper())
                .post(new ResultDispatcher(this.callback, response, 2));
    }

    @Override
    public void d(long bytesRead, long totalSize, boolean z) {}
}
