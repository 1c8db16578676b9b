package handler;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

/**
 * Pages the list page: scrolled to its last rows while another page exists and none is loading,
 * the next page (after the page's cursor) loads and joins the list.
 */
public final class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public final Theme1CategoryFragment fragment;

    public ScrollLoadListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layout = fragment.gridLayoutManager;
        // Only a downward scroll can reach the end.
        if (dy <= 0 || layout == null) {
            return;
        }
        fragment.visibleItemCount = layout.getChildCount();
        fragment.totalItemCount = layout.getItemCount();
        fragment.pastVisibleItems = layout.findFirstVisibleItemPosition();
        // E.g. 6 rows shown from position 14, of 20 in all: 6 + 14 >= 20, so the end is reached.
        boolean atEnd = fragment.visibleItemCount + fragment.pastVisibleItems >= fragment.totalItemCount;
        if (atEnd && Boolean.TRUE.equals(fragment.hasMore) && fragment.cursor != null && !fragment.loading) {
            // Set before the request, so later scroll events start no second load; hasMore stays
            // false until something sets it true again.
            fragment.loading = true;
            fragment.hasMore = false;
            // A list with a category id loads by query; otherwise by the plain product load.
            if (!TextUtils.isEmpty(fragment.categoryId)) {
                fragment.loadProductsByQuery();
            } else {
                fragment.loadProducts();
            }
        }
    }
}
