package callbacks;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;

import app.shopify.ResultListener;

/** Once a reordered order's products are loaded: the waiting view goes and, on success, the basket opens. */
public final class ReorderCallback implements ResultListener {
    public final OrderShopifyAdapter adapter;

    public ReorderCallback(OrderShopifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        // The result may come from a network thread, so views change on the UI thread.
        adapter.context.runOnUiThread(() -> {
            // Hidden on failure too; only a success opens the basket.
            adapter.progressLayout.setVisibility(View.GONE);
            if (success) {
                adapter.context.startActivity(new Intent(adapter.context, CommonBasketActivity.class));
            }
        });
    }
}
