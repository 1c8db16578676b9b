package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shopify.ResultListener;

/** A failed search provider request: logged with its url, and reported as a failure. */
public final class SearchErrorListener implements Response.ErrorListener {
    public final String url;
    public final ResultListener listener;

    public SearchErrorListener(String url, ResultListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The url goes into the log to tell failed requests apart. The listener then hears false
        // with no data.
        Log.w("Search", "request failed: " + url, error);
        listener.onResult(false);
    }
}
