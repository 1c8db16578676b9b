/*
 * Acts as two callbacks around one target. As a ResultCallback it posts a refresh for a
 * CartWebViewClient to the main thread, and as a Volley listener it forwards the JSON response to
 * a ResultListener.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONObject;

import analytics.CartWebViewClient;
import analytics.RefreshAfterCheckRunnable;

public final class VolleyResponseCallback implements ResultCallback, Response.Listener {
    /**
     * Cast to a different type in each entry point, so the target must match the callback being
     * used.
     */
    public final Object target;

    public VolleyResponseCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onComplete(boolean success, Object[] data) {
        CartWebViewClient cartWebViewClient = (CartWebViewClient) this.target;
        int state = CartWebViewClient.INITIAL_STATE;
        Objects.requireNonNull(cartWebViewClient);
        new Handler(Looper.getMainLooper()).post(new RefreshAfterCheckRunnable(cartWebViewClient, success));
    }

    @Override
    public final void onResponse(Object obj) {
        ((ResultListener) target).onResult(true, (JSONObject) obj);
    }
}
