/*
 * Opens a product list fragment for a showcase category. When enabled, run builds a ProductFilter
 * from the sort key and direction, posts a CategoryLoadedEvent for the category, and packs the
 * filter, showcase id, source tag and category id into a Bundle. It then adds the new fragment to
 * the activity's container under the tag showcase.
 */
package analytics;

import android.os.Bundle;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.BaseFragment;

import graph.GraphNode.ProductCollectionSortKeys;
import models.ProductFilter;
import h9.CategoryLoadedEvent;
import org.greenrobot.eventbus.EventBus;
import com.belrito.R;

public final class ShowcaseOpenRunnable implements Runnable {
    public final ShowcaseSectionBuilder owner;
    public final boolean enabled;
    public final boolean descending;
    public final String sortKeyRaw;
    public final String categoryId;

    public ShowcaseOpenRunnable(ShowcaseSectionBuilder showcaseSectionBuilder, boolean enabled, boolean descending, String sortKeyRaw, String categoryId) {
        this.owner = showcaseSectionBuilder;
        this.enabled = enabled;
        this.descending = descending;
        this.sortKeyRaw = sortKeyRaw;
        this.categoryId = categoryId;
    }

    @Override
    public final void run() {
        ShowcaseSectionBuilder showcaseSectionBuilder = this.owner;
        boolean enabled = this.enabled;
        boolean descending = this.descending;
        String sortKeyRaw = this.sortKeyRaw;
        String categoryId = this.categoryId;
        // With enabled false, the runnable does nothing.
        if (enabled) {
            ProductFilter productFilter = new ProductFilter();
            productFilter.reverse = descending;
            // sortKeyRaw is the GraphQL name of the sort key, converted here by fromGraphQl.
            productFilter.sortKey = ProductCollectionSortKeys.fromGraphQl(sortKeyRaw);
            productFilter.setExcludeHidden(false);
            // The category must exist in the default Realm; the event carries the id of the
            // looked-up category, not the id that was passed in.
            EventBus.getDefault().post(new CategoryLoadedEvent(ProductRepository.getCategoryById(io.realm.Realm.getDefaultInstance(), categoryId).getId()));
            BundleBuilder bundleBuilder = new BundleBuilder();
            // toBundle keeps the filter only if it is Serializable or Parcelable; otherwise
            // sortKey is left out of the bundle.
            bundleBuilder.params.put("sortKey", productFilter);
            bundleBuilder.params.put("showcaseId", showcaseSectionBuilder.showcaseId);
            bundleBuilder.params.put("from", "SHOWCASE");
            bundleBuilder.params.put("categoryId", categoryId);
            Bundle toBundle = bundleBuilder.toBundle();
            // The owner's activity must be a BelritoBaseActivity, or the cast throws.
            BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) showcaseSectionBuilder.activity;
            BaseFragment createFragment = AppUtils.createFragment(ScreenConfig.Type.PRODUCT.toString(), true, belritoBaseActivity, toBundle);
            BelritoBaseActivity belritoBaseActivity2 = (BelritoBaseActivity) showcaseSectionBuilder.activity;
            belritoBaseActivity2.addFragment(R.id.container, belritoBaseActivity2, createFragment, "showcase", (short) 0);
        }
    }
}
