package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import models.ProductModel;

import io.realm.b1_2;

import analytics.ShowcaseSectionBuilder;

/**
 * Forwards a product tap to the showcase builder together with the section it belongs to.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final Object adapter;

    public final Object item;

    /**
     * The position is accepted but not kept.
     */
    public ItemClickListener(final RecyclerView.Adapter adapter,
                             final b1_2 item,
                             final int position) {
        super();

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // The casts throw ClassCastException unless the adapter is a HorizontalAdapter and the
        // item a ProductModel.
        final ShowcaseSectionBuilder.HorizontalAdapter horizontalAdapter =
            (ShowcaseSectionBuilder.HorizontalAdapter) this.adapter;

        horizontalAdapter.builder.onItemClick(
            (ProductModel) this.item,
            horizontalAdapter.section
        );
    }
}
