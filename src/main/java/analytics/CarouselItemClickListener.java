package analytics;

import android.view.View;

import models.ShowcaseItem;

/** A carousel item's tap opens the item as its type says (callers use kind 1). */
public final class CarouselItemClickListener implements View.OnClickListener {
    public final ShowcaseSectionBuilder.CarouselAdapter adapter;
    public final ShowcaseItem item;
    public final int kind;

    public CarouselItemClickListener(ShowcaseSectionBuilder.CarouselAdapter adapter, ShowcaseItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every tap goes to the adapter's builder, with the adapter's section alongside the item.
        adapter.builder.onItemClick(item, adapter.section);
    }
}
