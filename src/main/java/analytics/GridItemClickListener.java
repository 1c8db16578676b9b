package analytics;

import models.ShowcaseItem;

/** A grid cell's tap: the item opens as its type says (ItemClickListener). */
public final class GridItemClickListener extends ItemClickListener {
    public GridItemClickListener(ShowcaseSectionBuilder.GridAdapter adapter, ShowcaseItem item) {
        // All tap handling is ItemClickListener's; this only narrows the adapter to GridAdapter.
        super(adapter, item);
    }
}
