/*
 * Drives paging for the type-3 collection list in the same way as the sub-collection listener. On
 * downward scrolls with no load in progress, it records the fragment's scroll counts. When the
 * last item is in view and the adapter has more pages, it shows the loading layout and calls
 * loadNextPage.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

import org.jetbrains.annotations.NotNull;

public class CollectionTypeThreeScrollListener extends RecyclerView.OnScrollListener {

    public final AllCollectionType3Fragment fragment;

    public CollectionTypeThreeScrollListener(AllCollectionType3Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (dy > 0) are considered.
        if (dy > 0) {
            // The loading layout acts as the in-flight marker; while it is visible, further scroll
            // events are ignored.
            if (fragment.loadingLayout.getVisibility() == View.GONE) {
                fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                fragment.firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType3Adapter adapter = (AllCollectionsType3Adapter) recyclerView.getAdapter();
                // Example: 8 visible from position 32 gives 40; with 40 items in total this
                // requests more, while with 41 it waits.
                if (fragment.visibleItemCount + fragment.firstVisibleItemPosition >= fragment.totalItemCount && !adapter.isLastPage) {
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    fragment.loadNextPage(adapter);
                }

            }
        }
    }
}
