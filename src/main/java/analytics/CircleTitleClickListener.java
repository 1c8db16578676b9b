package analytics;

import android.view.View;

import models.ShowcaseModel;

/** Tapping a circle section's title opens the section's category, sorted as the section says. */
public final class CircleTitleClickListener implements View.OnClickListener {
    public final ShowcaseSectionBuilder builder;
    public final ShowcaseModel section;

    public CircleTitleClickListener(ShowcaseSectionBuilder builder, ShowcaseModel section) {
        this.builder = builder;
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        // Category, sort key and hide-hidden flag are read from the section at tap time, not at
        // construction.
        builder.openSortedCategory(section.getCategoryId(), section.getSortKey(), section.isHideHiddenProducts(), section);
    }
}
