package cartops;

import com.android.volley.Response;

import org.json.JSONObject;

import app.shopify.ResultListener;

/** The checkout's delivery options answered: the answer's JSON goes to the watcher. */
public final class DeliveryOptionsListener implements Response.Listener<JSONObject> {
    public final ResultListener watcher;

    public DeliveryOptionsListener(ResultListener watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Volley calls this only for successful responses, so it always reports true; errors go
        // elsewhere.
        watcher.onResult(true, response);
    }
}
