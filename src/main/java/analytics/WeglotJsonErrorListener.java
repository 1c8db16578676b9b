/*
 * Handles a failed Volley request to the Weglot service. It logs the stored JSON object as the
 * request description along with the error and the stored tag. It then reports false to the
 * listener and prints the stack trace.
 */
package analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultListener;

public final class WeglotJsonErrorListener implements Response.ErrorListener {
    public final JSONObject json;

    public final String tag;

    public final ResultListener callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        JSONObject json = this.json;
        String tag = this.tag;
        ResultListener callback = this.callback;
        RequestErrorLogger.logRequestError(json, error, "Weglot", tag, null);
        callback.onResult(false);
        error.printStackTrace();
    }

    public WeglotJsonErrorListener(JSONObject json, String tag, ResultListener callback) {
        this.json = json;
        this.tag = tag;
        this.callback = callback;
    }
}
