/*
 * Serves two roles with the same two fields. As a Volley response listener, target is a
 * ResultListener and payload the search string; as a completion listener, target is the tabbar
 * activity and payload an alert dialog. Building it for one role and calling the other fails with
 * ClassCastException.
 */
package app.callbacks;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.belrito.theme1.activity.Theme1MainTabbarActivity;

import org.json.JSONObject;

import common.CompletionListener;
import app.shopify.RequestErrorLogger;
import app.shopify.ResultListener;

public final class SearchSpringResponseListener implements Response.Listener, CompletionListener {
    public final Object target;
    public final Object payload;

    public SearchSpringResponseListener(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onResponse(Object response) {
        ResultListener listener = (ResultListener) target;
        String lastSearch = (String) payload;
        JSONObject result = (JSONObject) response;
        try {
            // If onResult throws, the error is logged against the search string and the listener
            // is called again with false, so it can receive both calls.
            listener.onResult(true, result);
        } catch (Exception e) {
            RequestErrorLogger.logRequestError(lastSearch, e, "SearchSpring", "searchSpring", null);
            listener.onResult(false);
        }
    }

    @Override
    public void onComplete(boolean success) {
        Theme1MainTabbarActivity activity = (Theme1MainTabbarActivity) target;
        AlertDialog dialog = (AlertDialog) payload;
        activity.runOnUiThread(new dialogtasks.DialogRunnable(activity, dialog, 2));
    }
}
