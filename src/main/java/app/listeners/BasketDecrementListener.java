/*
 * Lowers a basket row's quantity by one on click. It keeps the shared quantity map, the saved
 * basket, the row's quantity text, the basket activity (through updateBasket) and three removal
 * trackers in step. The map is keyed by the item id found at this row's position in itemIds.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import models.CartItem;

import analytics.AnalyticsManager;

public final class BasketDecrementListener implements View.OnClickListener {

    public final CommonBasketAdapter2 adapter;

    public final int position;

    public final CommonBasketAdapter2.BasketHolder holder;

    public final CartItem item;

    public BasketDecrementListener(final CommonBasketAdapter2 adapter,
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
        int count;
        final String stringCount;

        layout = this.adapter.loadingLayout;

        // Clicks are ignored while the adapter's loading layout is shown.
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            return;
        }

        // The item id at this position must have an entry in quantities, because the stored
        // Integer is unboxed into count.
        count = this.adapter.quantities.get(
            this.adapter.itemIds.get(this.position)
        );

        // A quantity of 1 is left alone, so this button never takes an item below 1. For example,
        // 3 becomes 2 and is written back, while 1 triggers nothing, not even tracking.
        if (count > 1) {
            count--;

            stringCount = String.valueOf(count);

            this.adapter.quantities.put(
                this.adapter.itemIds.get(this.position),
                count
            );

            // The whole map is persisted after each change, before the row text and analytics are
            // updated.
            BelritoApplication.instance.saveBasket(this.adapter.quantities);

            this.holder.quantityText.setText(stringCount);

            ((CommonBasketActivity) this.adapter.context).updateBasket();

            // Each of the three trackers records the removal of exactly one unit.
            AnalyticsManager.getInstance().trackRemoveFromCart(this.item.getProductId(), this.item.getId(), 1);
            AnalyticsManager.getInstance().trackRemoveFromCartAdjust(this.item.getProductId(), this.item.getId(), 1);
            AnalyticsManager.getInstance().trackRemoveFromCartBranch(this.item.getProductId(), this.item.getId(), 1);
        }
    }
}
