/*
 * Raises a basket row's quantity by one on click. The new value goes to the quantity map, the
 * saved basket, the row's text, the basket activity and three add-to-cart trackers. There is no
 * upper bound, so every click that passes the loading check adds one.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import models.CartItem;

import analytics.AnalyticsManager;

public final class BasketIncrementListener implements View.OnClickListener {

    public final CommonBasketAdapter2 adapter;

    public final int position;

    public final CommonBasketAdapter2.BasketHolder holder;

    public final CartItem item;

    public BasketIncrementListener(final CommonBasketAdapter2 adapter,
                                   final int position,
                                   final CommonBasketAdapter2.BasketHolder holder,
                                   final CartItem item) {
        super();

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        final RelativeLayout layout;
        final int count;
        final String stringCount;

        layout = this.adapter.loadingLayout;

        // Clicks are dropped while the adapter's loading layout is visible.
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            return;
        }

        // The stored quantity for the item id at this position is read and incremented, so 2
        // becomes 3; the entry must exist because it is unboxed.
        count = this.adapter.quantities.get(
            this.adapter.itemIds.get(this.position)
        ) + 1;

        stringCount = String.valueOf(count);

        this.adapter.quantities.put(
            this.adapter.itemIds.get(this.position),
            count
        );

        BelritoApplication.instance.saveBasket(this.adapter.quantities);

        this.holder.quantityText.setText(stringCount);

        ((CommonBasketActivity) this.adapter.context).updateBasket();

        // Each tracker logs one added unit with the source label basket.
        AnalyticsManager.getInstance().trackAddToCartMatomo(this.item, 1, "basket");
        AnalyticsManager.getInstance().trackAddToCartAdjust(this.item, 1, "basket");
        AnalyticsManager.getInstance().trackAddToCartBranch(this.item, 1, "basket");
    }
}
