package handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultListener;

/** The delivery options request failed: it is logged and the watcher hears false. */
public final class DeliveryErrorListener implements Response.ErrorListener {
    public final ResultListener watcher;

    public DeliveryErrorListener(ResultListener watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the message text is logged, under a fixed name, not the url.
        RequestErrorLogger.logRequestError("delivery_options", error.getMessage(), "Shopify", "getDeliveryOptions", null);
        // The watcher hears false with no data.
        watcher.onResult(false);
    }
}
