package handler;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

import core.SortSelectionListener;
import model.FeatureFlags;
import models.ProductFilter;

/** A sort picked in the list page's sort panel: the list loads again in that order and the panel closes. */
public final class SortSelectedListener implements SortSelectionListener {
    public final Theme1CategoryFragment fragment;

    public SortSelectedListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortSelected(ProductFilter selectedKey) {
        // The sort is stored on the fragment whichever branch runs below.
        fragment.sortKey = selectedKey;
        if (fragment.isFilterApplied()) {
            // With filters on, paging restarts at the first page: 0 when the filter integration
            // counts from zero, else 1.
            fragment.page = FeatureFlags.isZeroIndexedFilterEnabled() ? 0 : 1;
            fragment.applyFilter(fragment.progressBar, true, selectedKey, fragment.quickSortListener);
        } else {
            fragment.resetAdapter();
        }
        // The panel closes in both cases.
        fragment.hideSortViews();
    }
}
