package paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ListCallback;

/**
 * Watches a list's scrolling and asks for the next page once the last rows show; while a page
 * loads (until setLoaded(true)) it asks no more.
 */
public abstract class PagingCallback extends RecyclerView.OnScrollListener implements ListCallback {
    /**
     * Starts true, so the first scroll to the end may ask for a page.
     */
    private boolean loaded = true;

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Only downward scrolls ask, and only once the last row shows: row 19 of 20 rows.
        if (dy > 0 && loaded && manager != null
                && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            // Cleared before onLoadMore, so further scroll events ask nothing until
            // setLoaded(true).
            loaded = false;
            onLoadMore();
        }
    }
}
