/*
 * Removes a basket row on click by asking the basket activity to remove the item at this
 * listener's position.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;

import models.CartItem;

public final class BasketRemoveListener implements View.OnClickListener {

    public final CommonBasketAdapter2 adapter;

    public final int position;

    public final CartItem item;

    public BasketRemoveListener(final CommonBasketAdapter2 adapter,
                                final int position,
                                final CartItem item) {
        super();

        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        final RelativeLayout layout;

        layout = this.adapter.loadingLayout;

        // Removal is skipped while the adapter's loading layout is visible; adapter.context must
        // be a CommonBasketActivity for the cast.
        if (layout == null || layout.getVisibility() != View.VISIBLE) {
            final CommonBasketActivity activity = (CommonBasketActivity) this.adapter.context;

            this.item.getQuantityAvailable();

            // The position is the one captured when the listener was built, not looked up at click
            // time.
            activity.removeItem(
                this.position
            );
        }
    }
}
