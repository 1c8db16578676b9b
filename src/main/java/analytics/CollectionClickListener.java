/*
 * Click handler for a showcase collection: passes the model's category id, sort key and
 * hide-hidden flag, along with the model itself, to the owner's openSortedCategory.
 */
package analytics;

import android.view.View;

import models.ShowcaseModel;

public final class CollectionClickListener implements View.OnClickListener {
    public final ShowcaseSectionBuilder owner;
    public final ShowcaseModel product;

    public CollectionClickListener(ShowcaseSectionBuilder showcaseSectionBuilder, ShowcaseModel showcaseModel) {
        this.owner = showcaseSectionBuilder;
        this.product = showcaseModel;
    }

    @Override
    public final void onClick(View view) {
        this.owner.openSortedCategory(this.product.getCategoryId(), this.product.getSortKey(), this.product.isHideHiddenProducts(), this.product);
    }
}
