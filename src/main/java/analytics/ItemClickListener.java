/*
 * Click listener for a grid cell. It passes its ShowcaseItem and the grid adapter's section to
 * onItemClick on the adapter's ShowcaseSectionBuilder.
 */
package analytics;

import android.view.View;

import models.ShowcaseItem;

public class ItemClickListener implements View.OnClickListener {

    public final ShowcaseSectionBuilder.GridAdapter holder;

    public final ShowcaseItem item;

    @Override
    public void onClick(View view) {
        ShowcaseSectionBuilder.GridAdapter gridAdapter = this.holder;
        gridAdapter.builder.onItemClick(this.item, gridAdapter.section);
    }

    public ItemClickListener(ShowcaseSectionBuilder.GridAdapter gridAdapter, ShowcaseItem showcaseItem) {
        this.holder = gridAdapter;
        this.item = showcaseItem;
    }
}
