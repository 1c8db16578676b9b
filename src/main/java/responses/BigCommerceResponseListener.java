package responses;

import com.android.volley.Response;

import org.json.JSONObject;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultListener;

/** The BigCommerce search answer: its JSON goes to the listener as it came (a failing listener is logged and told false). */
public final class BigCommerceResponseListener implements Response.Listener<JSONObject> {
    public final ResultListener listener;
    public final String url;

    public BigCommerceResponseListener(ResultListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            listener.onResult(true, response);
        } catch (Exception e) {
            RequestErrorLogger.logRequestError(url, e, "BigCommerce", "boostCommerce", null);
            listener.onResult(false);
        }
    }
}
