/*
 * Applies a quantity chosen in the dialog to one basket row on the UI thread. It first compares
 * the stored quantity with the new one and sends add or remove events for the difference to three
 * trackers. It then writes the new value, saves the basket, rebinds the list and refreshes the
 * basket activity. Tracking must come first, because it reads the old value that the put
 * overwrites.
 */
package app.listeners;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import models.CartItem;

import analytics.AnalyticsManager;

public final class BasketQuantityUpdater implements Runnable {

    public final CommonBasketAdapter2 adapter;

    public final int position;

    public final int count;

    public final CartItem item;

    public BasketQuantityUpdater(final CommonBasketAdapter2 adapter,
                                 final int position,
                                 final int count,
                                 final CartItem item) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.count = count;
        this.item = item;
    }

    @Override
    public void run() {

        // No events are sent when the new count equals the stored one, but the value is still
        // written and saved below.
        if (this.adapter.quantities.get(
            this.adapter.itemIds.get(this.position)
        ) != this.count) {
            // Add events fire only when the stored count is positive and smaller than the new one.
            // For example, stored 2 and picked 5 sends an add of 3 to each tracker.
            if (this.adapter.quantities.get(
                this.adapter.itemIds.get(this.position)
            ) > 0
                && this.adapter.quantities.get(
                this.adapter.itemIds.get(this.position)
            ) < this.count) {
                AnalyticsManager.getInstance().trackAddToCartMatomo(
                    this.item,
                    this.count - this.adapter.quantities.get(
                        this.adapter.itemIds.get(this.position)
                    ),
                    "basket"
                );

                AnalyticsManager.getInstance().trackAddToCartAdjust(
                    this.item,
                    this.count - this.adapter.quantities.get(this.adapter.itemIds.get(this.position)),
                    "basket"
                );

                AnalyticsManager.getInstance().trackAddToCartBranch(
                    this.item,
                    this.count - this.adapter.quantities.get(
                        this.adapter.itemIds.get(this.position)
                    ),
                    "basket"
                );
            } else {
                // Every other differing case lands here with stored minus new. For example, stored
                // 5 and picked 2 sends a removal of 3.
                AnalyticsManager.getInstance().trackRemoveFromCart(
                    this.item.getProductId(),
                    this.item.getId(),
                    this.adapter.quantities.get(
                        this.adapter.itemIds.get(this.position)
                    ) - this.count
                );

                AnalyticsManager.getInstance().trackRemoveFromCartAdjust(
                    this.item.getProductId(),
                    this.item.getId(),
                    this.adapter.quantities.get(
                        this.adapter.itemIds.get(this.position)
                    ) - this.count
                );

                AnalyticsManager.getInstance().trackRemoveFromCartBranch(
                    this.item.getProductId(),
                    this.item.getId(),
                    this.adapter.quantities.get(
                        this.adapter.itemIds.get(this.position)
                    ) - this.count
                );
            }
        }

        this.adapter.quantities.put(
            this.adapter.itemIds.get(this.position),
            this.count
        );

        BelritoApplication.instance
            .saveBasket(this.adapter.quantities);

        // notifyDataSetChanged rebinds every row of the list, not only the one that changed.
        this.adapter.notifyDataSetChanged();

        ((CommonBasketActivity) this.adapter.context).updateBasket();
    }
}
