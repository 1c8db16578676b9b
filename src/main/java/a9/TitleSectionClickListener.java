/*
 * Click listener that, on each tap, hands the section's category id, sort key and
 * hide-hidden-products flag, together with the section itself, to the builder.
 */
package a9;

import android.view.View;

import analytics.ShowcaseSectionBuilder;
import models.ShowcaseModel;

/** Tapping a title section's title opens the section's category, sorted as the section says. */
public final class TitleSectionClickListener implements View.OnClickListener {
    public final ShowcaseSectionBuilder builder;
    public final ShowcaseModel section;
    public final int kind;

    public TitleSectionClickListener(ShowcaseSectionBuilder builder, ShowcaseModel section, int kind) {
        this.builder = builder;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The getters run at tap time, so later changes to the section are used.
        builder.openSortedCategory(section.getCategoryId(), section.getSortKey(), section.isHideHiddenProducts(), section);
    }
}
