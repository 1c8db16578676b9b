/*
 * Opens the quantity picker dialog for a basket row on click, wiring its result to a
 * BasketCountCallback for the same adapter, position and item.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.CommonBasketAdapter2;

import models.CartItem;

import analytics.DialogHelper;

public final class BasketQuantityDialogListener implements View.OnClickListener {

    public final CommonBasketAdapter2 adapter;

    public final int position;

    public final CartItem item;

    public BasketQuantityDialogListener(final CommonBasketAdapter2 adapter,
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

        // The dialog opens only when there is no loading layout or it is not visible, the same
        // guard the plus and minus buttons use.
        if (layout == null || layout.getVisibility() != View.VISIBLE) {
            new DialogHelper(
                this.adapter.context
            ).showQuantityDialog(new BasketCountCallback(
                this.adapter,
                this.position,
                this.item
            ));
        }

    }
}
