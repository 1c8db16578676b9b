/*
 * Forwards a click on a showcase row to the owning section builder's onItemClick, passing the
 * clicked item and the adapter's section.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import models.ShowcaseItem;

import io.realm.RealmModel;

import analytics.ShowcaseSectionBuilder;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * These fields are typed as Object, so their concrete types are checked only when onClick
     * casts them.
     */
    public final Object adapter;

    public final Object item;

    public ItemClickListener(final RecyclerView.Adapter adapter,
                             final RealmModel item,
                             final int position) {
        super();

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // The casts throw ClassCastException unless the adapter is a HorizontalAdapter and the
        // item a ShowcaseItem.
        final ShowcaseSectionBuilder.HorizontalAdapter horizontalAdapter =
            (ShowcaseSectionBuilder.HorizontalAdapter) this.adapter;

        // The builder and the section both come from the same adapter, so the click is handled for
        // the section that adapter shows.
        horizontalAdapter.builder.onItemClick(
            (ShowcaseItem) this.item,
            horizontalAdapter.section
        );
    }
}
