/*
 * Opens the variant selection for a showcase grid product on click. It uses the context of the
 * grid cell's view and the showcase id from the grid adapter's builder.
 */
package app.listeners;

import android.view.View;

import model.Product;

import analytics.AppUtils;
import analytics.ShowcaseSectionBuilder;

public final class ChooseVariantListener implements View.OnClickListener {

    /**
     * The adapter, view holder and product are stored as Object and cast back to their constructor
     * types in onClick, so these fields must only hold those types.
     */
    public final Object holder;

    public final Object viewHolder;

    public final Object item;

    public final int position;

    public ChooseVariantListener(final ShowcaseSectionBuilder.GridAdapter holder,
                                 final ShowcaseSectionBuilder.GridAdapter.GridViewHolder viewHolder,
                                 final Product item,
                                 final int position) {
        super();

        this.holder = holder;
        this.viewHolder = viewHolder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        final ShowcaseSectionBuilder.GridAdapter gridAdapter;
        final ShowcaseSectionBuilder.GridAdapter.GridViewHolder gridViewHolder;
        // A fresh one-element array is created on every click, so nothing placed in it carries
        // over between clicks.
        final String[] from = {""};

        gridAdapter = (ShowcaseSectionBuilder.GridAdapter) this.holder;

        gridViewHolder = (ShowcaseSectionBuilder.GridAdapter.GridViewHolder) this.viewHolder;

        AppUtils.showVariantSelection(
            gridViewHolder.itemView.getContext(),
            (Product) this.item,
            this.position,
            from,
            gridAdapter.builder.showcaseId
        );
    }
}
