package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.activity.BaseProductDetailActivity;

/** The Kiwi sizing request failed: the product gets no size chart entry. */
public final class KiwiErrorListener implements Response.ErrorListener {
    public final BaseProductDetailActivity.KiwiCallback callback;

    public KiwiErrorListener(BaseProductDetailActivity.KiwiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Reports false, so the page goes on without a size chart; the error itself is not logged.
        callback.onProductDetailReady(false);
    }
}
