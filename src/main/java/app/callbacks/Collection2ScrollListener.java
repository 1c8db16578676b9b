/*
 * Starts loading the next page of a type-2 collection list once a downward scroll reaches its last
 * item. Layout manager counts are stored on the fragment. The fragment's load-more layout is shown
 * before its loadMore is called with the list's adapter.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.fragment.AllCollectionType2Fragment;

import org.jetbrains.annotations.NotNull;

public class Collection2ScrollListener extends RecyclerView.OnScrollListener {

    public final AllCollectionType2Fragment fragment;

    public Collection2ScrollListener(AllCollectionType2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        // Scrolls with dy of zero or less are ignored.
        if (dy > 0) {
            // Loads start only while the load-more layout is GONE. Collection2UpdateRunnable sets
            // it back to GONE when the page result arrives, so one page is requested at a time.
            if (fragment.loadMoreLayout.getVisibility() == View.GONE) {
                fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                fragment.firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Throws ClassCastException unless the list uses a LinearLayoutManager and an
                // AllCollectionsType2Adapter.
                AllCollectionsType2Adapter allCollectionsType2Adapter = (AllCollectionsType2Adapter)recyclerView.getAdapter();

                // For example, 8 visible items from position 12 of 20 gives 8 + 12 = 20, which
                // meets the total and loads, unless the adapter reports isLoading.
                if ((fragment.visibleItemCount + fragment.firstVisibleItemPosition) >= fragment.totalItemCount && !allCollectionsType2Adapter.isLoading) {
                    fragment.loadMoreLayout.setVisibility(View.VISIBLE);
                    fragment.loadMore(allCollectionsType2Adapter);
                }
            }
        }
    }
}
