/*
 * Drives infinite scrolling for the all-collections list: on each downward scroll it records
 * layout counts in the fragment and requests the next page once the last item comes into view.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import org.jetbrains.annotations.NotNull;

public class AllCollectionsScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType4Fragment fragment;

    public AllCollectionsScrollListener(AllCollectionType4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (dy > 0) count; upward or purely horizontal moves are ignored.
        if (dy > 0) {
            // A visible loadingLayout means a page request is in flight, so no second request is
            // sent until AllCollectionsRefreshTask hides it.
            if (fragment.loadingLayout.getVisibility() == View.GONE) {
                fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                fragment.firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType4Adapter adapter = (AllCollectionsType4Adapter) recyclerView.getAdapter();
                // Example: 5 visible children starting at position 15 with 20 items gives 20 >=
                // 20, so the next page loads unless the adapter reports endReached.
                if (fragment.visibleItemCount + fragment.firstVisibleItemPosition >= fragment.totalItemCount && !adapter.endReached) {
                    // Shown before loadNextPage so that scroll events arriving meanwhile fail the
                    // GONE check above.
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.loadNextPage(adapter);
                }
            }
        }
    }
}
