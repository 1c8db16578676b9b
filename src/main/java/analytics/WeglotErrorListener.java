/*
 * Handles a failed Volley request to the Weglot service. It logs the error with an empty request
 * description and the stored tag, reports false to the listener, then prints the stack trace.
 */
package analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultListener;

public final class WeglotErrorListener implements Response.ErrorListener {
    public final String tag;

    public final ResultListener callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        String tag = this.tag;
        ResultListener callback = this.callback;
        RequestErrorLogger.logRequestError("", error, "Weglot", tag, null);
        callback.onResult(false);
        error.printStackTrace();
    }

    public WeglotErrorListener(String tag, ResultListener callback) {
        this.tag = tag;
        this.callback = callback;
    }
}
