/*
 * Carries a boolean result for one of two receivers, with the constructor choosing mode. Mode 0
 * finishes placing an order through a ResultCallback. Mode 1 updates a filter categories fragment
 * once its data has loaded.
 */
package app.callbacks4;

import android.view.View;
import analytics.AnalyticsTracker;
import analytics.AppUtils;
import app.shopify.ResultCallback;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;

import com.belrito.R;
import utils.TextFormatter;

public final class ResultRunnable implements Runnable {
    public final int mode;
    public final boolean success;
    public final Object target;
    public ResultRunnable(boolean success, ResultCallback completionCallback) {
        this.mode=0;
        this.success = success;
        this.target = completionCallback;
    }

    public ResultRunnable(FilterCategoriesFragment filterCategoriesFragment, boolean success) {
        this.mode=1;
        this.target = filterCategoriesFragment;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ResultCallback completionCallback = (ResultCallback) this.target;
                if (this.success) {
                    // The callback is told of success before the checkout is cleared through
                    // AppUtils and the application, so it still runs while the checkout is set.
                    AnalyticsTracker.getInstance().trackOrderPlaced(null);
                    completionCallback.onComplete(true);
                    AppUtils.setCheckout(null);
                    BelritoApplication.instance.clearCheckout();
                } else {
                    completionCallback.onComplete(false);
                }
                return;
            }
            default:
                FilterCategoriesFragment filterCategoriesFragment = (FilterCategoriesFragment) this.target;
                boolean success = this.success;
                // Progress is hidden and the count text shown for both outcomes.
                filterCategoriesFragment.progressBar.setVisibility(View.GONE);
                filterCategoriesFragment.countText.setVisibility(View.VISIBLE);
                if (success) {
                    filterCategoriesFragment.recyclerView.getAdapter().notifyDataSetChanged();
                    // The label is the host activity's productCount formatted by TextFormatter,
                    // then a space and the items string; the fragment must be attached to a
                    // CommonFiltersActivity.
                    filterCategoriesFragment.countText.setText(TextFormatter.formatCount(((CommonFiltersActivity) filterCategoriesFragment.getActivity()).productCount) + " " + filterCategoriesFragment.getString(R.string.search_filter_text_items));
                    return;
                }
                // On failure the empty view appears, while the count text stays visible with its
                // previous content.
                filterCategoriesFragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
