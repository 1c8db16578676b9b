/*
 * Click handler for a showcase product: opens the sorted category through the owner with the
 * model's category id, sort key and hide-hidden flag, along with the model itself.
 */
package analytics;

import android.view.View;

import models.ShowcaseModel;

public final class ProductClickListener implements View.OnClickListener {
    public final ShowcaseSectionBuilder owner;
    public final ShowcaseModel product;

    public ProductClickListener(ShowcaseSectionBuilder showcaseSectionBuilder, ShowcaseModel showcaseModel) {
        this.owner = showcaseSectionBuilder;
        this.product = showcaseModel;
    }

    @Override
    public final void onClick(View view) {
        this.owner.openSortedCategory(this.product.getCategoryId(), this.product.getSortKey(), this.product.isHideHiddenProducts(), this.product);
    }
}
