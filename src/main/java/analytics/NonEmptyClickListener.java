/*
 * Forwards a showcase click to the owner's onItemClick with the section and the model, and ignores
 * clicks while the model has no items.
 */
package analytics;

import android.view.View;

import models.ShowcaseItem;
import models.ShowcaseModel;

public final class NonEmptyClickListener implements View.OnClickListener {
    public final ShowcaseSectionBuilder owner;
    public final ShowcaseModel product;
    public final ShowcaseItem section;

    public NonEmptyClickListener(ShowcaseSectionBuilder showcaseSectionBuilder, ShowcaseModel showcaseModel, ShowcaseItem productModel) {
        this.owner = showcaseSectionBuilder;
        this.product = showcaseModel;
        this.section = productModel;
    }

    @Override
    public final void onClick(View view) {
        // A null item list and an empty one are both treated as having nothing to open.
        if (this.product.getItems() != null && this.product.getItems().size() > 0) {
            this.owner.onItemClick(this.section, this.product);
        }
    }
}
