/*
 * The class plays two unrelated roles, and the interface method that is called decides which. As a
 * result callback, its three fields are a basket activity, a label and a second string. As a
 * Volley error listener, they are a JSON object, a label and a result listener. The constructor
 * takes plain Objects, so each caller must pass the types that its method casts to.
 */
package app.callbacks4;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.activity.CommonBasketActivity;

import org.json.JSONObject;

import app.shopify.RequestErrorLogger;
import app.shopify.ResultCallback;
import app.shopify.ResultListener;
import app.tasks.BasketTaskRunnable;
import androidx.appcompat.widget.a_2;

public final class BasketResultCallback implements ResultCallback, Response.ErrorListener {
    public final Object context;
    public final String label;
    public final Object callback;

    public BasketResultCallback(Object obj, String str, Object obj2) {
        this.context = obj;
        this.label = str;
        this.callback = obj2;
    }

    @Override
    public void onComplete(boolean z10, Object[] objArr) {
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.context;
        String str = this.label;
        String str2 = (String) this.callback;
        // This runnable is queued on every completion, whatever z10 is. The success task is queued
        // after it, so on the UI thread it runs second.
        commonBasketActivity.runOnUiThread(new a_2(commonBasketActivity, 1));
        if (z10) {
            // On success, continues with a BasketTaskRunnable in mode 1 for the label and second
            // string. Failure details in objArr are not read here.
            commonBasketActivity.runOnUiThread(new BasketTaskRunnable(commonBasketActivity, str, str2, 1));
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        JSONObject jSONObject = (JSONObject) this.context;
        String str = this.label;
        ResultListener resultListener = (ResultListener) this.callback;
        // Logs the error under the fixed tag "LangShop" with the label, then reports false to the
        // listener before printing the stack trace.
        RequestErrorLogger.logRequestError(jSONObject, volleyError, "LangShop", str, null);
        resultListener.onResult(false);
        volleyError.printStackTrace();
    }
}
