package analytics;

import android.view.View;

import models.ShowcaseItem;

/** A circle item's tap opens the item as its type says (callers use kind 1). */
public final class CircleItemClickListener implements View.OnClickListener {
    public final ShowcaseSectionBuilder.CircleAdapter adapter;
    public final ShowcaseItem item;
    public final int kind;

    public CircleItemClickListener(ShowcaseSectionBuilder.CircleAdapter adapter, ShowcaseItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.builder.onItemClick(item, adapter.section);
    }
}
