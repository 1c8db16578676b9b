package listeners;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrito.base.activity.BaseProductDetailActivity;

/** The Kiwi sizing page came back: a non-empty page means the product has a chart. */
public final class KiwiResponseListener implements Response.Listener<String> {
    public final BaseProductDetailActivity.KiwiCallback callback;

    public KiwiResponseListener(BaseProductDetailActivity.KiwiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // A null or empty response counts as no chart. Any other text, even whitespace alone,
        // counts as a chart.
        callback.onProductDetailReady(!TextUtils.isEmpty(response));
    }
}
