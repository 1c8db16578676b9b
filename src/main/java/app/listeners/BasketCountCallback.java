/*
 * Receives the quantity picked in the basket quantity dialog and hands it, with the row's position
 * and cart item, to a BasketQuantityUpdater run on the basket activity's UI thread.
 */
package app.listeners;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import models.CartItem;

import analytics.IntSelectionListener;

public final class BasketCountCallback implements IntSelectionListener {

    public final CommonBasketAdapter2 adapter;

    public final int position;

    public final CartItem item;

    public BasketCountCallback(final CommonBasketAdapter2 adapter,
                               final int position,
                               final CartItem item) {
        super();

        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onSelected(int value) {
        ((CommonBasketActivity) this.adapter.context).runOnUiThread(
            new BasketQuantityUpdater(this.adapter, this.position, value, this.item)
        );
    }
}
