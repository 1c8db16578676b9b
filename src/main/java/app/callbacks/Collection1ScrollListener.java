/*
 * Starts the next page load of a type-1 collection list when a downward scroll reaches its last
 * item. The layout manager's counts are copied into the fragment. When the end is reached and
 * nothing is loading, the fragment's load-more layout is shown and its loadMore is called with the
 * list's adapter.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.fragment.AllCollectionType1Fragment;

import org.jetbrains.annotations.NotNull;

public class Collection1ScrollListener extends RecyclerView.OnScrollListener {

    public final AllCollectionType1Fragment fragment;

    public Collection1ScrollListener(AllCollectionType1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (positive dy) are checked, so upward scrolls leave the fragment's
        // counts untouched.
        if (dy > 0) {
            // While the load-more layout is visible, no new load starts; CollectionUpdateRunnable
            // sets it back to GONE when a page finishes.
            if (fragment.loadMoreLayout.getVisibility() == View.GONE) {
                fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // These casts need a LinearLayoutManager and an AllCollectionsType1Adapter on this
                // list; any other type throws ClassCastException.
                fragment.firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType1Adapter allCollectionsType1Adapter = (AllCollectionsType1Adapter)recyclerView.getAdapter();

                // The end counts as reached when the visible count plus the first visible position
                // covers the total. For example, 5 visible from position 15 of 20 gives 20 >= 20
                // and loads, while position 14 gives 19 and waits.
                if ((fragment.visibleItemCount + fragment.firstVisibleItemPosition) >= fragment.totalItemCount && !allCollectionsType1Adapter.isLoading) {
                    fragment.loadMoreLayout.setVisibility(View.VISIBLE);
                    fragment.loadMore(allCollectionsType1Adapter);
                }
            }
        }
    }
}
