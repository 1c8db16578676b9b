package c9;

import com.android.volley.Response;

import org.json.JSONObject;

import app.shopify.ResultListener;

/** Hands a loaded JSON answer to the listener as a success. */
public final class w0_2 implements Response.Listener<JSONObject> {
    public final ResultListener listener;

    public w0_2(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Any response Volley hands to this listener counts as success; errors reach a separate error
     * listener.
     */
    @Override
    public void onResponse(JSONObject response) {
        listener.onResult(true, response);
    }
}
