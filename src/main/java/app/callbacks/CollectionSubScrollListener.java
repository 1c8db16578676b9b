/*
 * Drives paging for the sub-collection list as the user scrolls down. On each downward scroll,
 * while no load is in progress, it records the visible, total and first-visible counts on the
 * fragment. Once the end of the list is in view and the adapter is not on its last page, it shows
 * the loading layout and asks the fragment to load the next page.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import org.jetbrains.annotations.NotNull;

public class CollectionSubScrollListener extends RecyclerView.OnScrollListener {

    public final AllCollectionType2SubFragment fragment;

    public CollectionSubScrollListener(AllCollectionType2SubFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        // Upward or purely sideways scrolls (dy <= 0) never trigger a load.
        if (dy > 0) {
            // A visible loading layout marks a request in flight, which keeps repeated scroll
            // events from asking for the same page twice.
            if (fragment.loadingLayout.getVisibility() == View.GONE) {
                fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The layout manager must be a LinearLayoutManager, or this cast throws.
                fragment.firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType2SubAdapter adapter = (AllCollectionsType2SubAdapter) recyclerView.getAdapter();
                // Example: 5 visible children starting at position 15 gives 20, which reaches a
                // total of 20, so the next page loads unless isLastPage is set.
                if (fragment.visibleItemCount + fragment.firstVisibleItemPosition >= fragment.totalItemCount && !adapter.isLastPage) {
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.loadNextPage(adapter);
                }
            }
        }
    }
}
