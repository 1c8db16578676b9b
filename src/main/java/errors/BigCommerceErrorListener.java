package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultListener;

/** A failed BigCommerce search request: logged with its url, and reported as a failure. */
public final class BigCommerceErrorListener implements Response.ErrorListener {
    public final String url;
    public final ResultListener listener;

    public BigCommerceErrorListener(String url, ResultListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logged under "BigCommerce" with operation "boostCommerce" first; the listener then hears
        // failure with no message.
        RequestErrorLogger.logRequestError(url, error, "BigCommerce", "boostCommerce", null);
        listener.onResult(false);
    }
}
