package handler;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

import core.QuickSortListener;
import models.ProductFilter;

/**
 * The list page's quick sort bar: a picked sort is chosen in the sort list too, which marks the
 * bar's option and loads the list again in that order.
 */
public final class QuickSortHandler implements QuickSortListener {
    public final Theme1CategoryFragment fragment;

    public QuickSortHandler(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuickSortSelected(ProductFilter sort) {
        // Without a sort list adapter the pick is ignored.
        if (fragment.sortListAdapter != null) {
            // Marked in the adapter and redrawn first, so the bar and list show the pick before
            // the listener reloads in that order.
            fragment.sortListAdapter.selectedKey = sort;
            fragment.sortListAdapter.notifyDataSetChanged();
            fragment.sortListAdapter.listener.onSortSelected(sort);
        }
    }

    /** The list's order changed, so it shows from its top again (smoothly when animate). */
    public void onSortChanged(boolean animate) {
        // Nothing to scroll before the list view exists.
        if (fragment.recyclerView == null) {
            return;
        }
        // smoothScrollToPosition animates through the rows; scrollToPosition jumps at once.
        if (animate) {
            fragment.recyclerView.smoothScrollToPosition(0);
        } else {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
