/*
 * Finishes a page load of the all-collections list on the main thread, where
 * AllCollectionsResultCallback posts it. It hides the fragment's loading footer and stops the
 * loading indicator only for the first page. On success it stores the converted items and redraws
 * the adapter from the fragment's current collections, selection and page.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import java.util.List;

import analytics.ProductRepository;
import mapping.ItemConverter;
import progress.LoadingIndicatorController;

public final class AllCollectionsRefreshTask implements Runnable {
    public final AllCollectionType4Fragment fragment;
    public final boolean refresh;
    public final List items;
    public final AllCollectionsType4Adapter adapter;

    public AllCollectionsRefreshTask(AllCollectionType4Fragment fragment, boolean refresh, List items, AllCollectionsType4Adapter adapter) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Hiding loadingLayout matters beyond looks: AllCollectionsScrollListener only checks for
        // another page while this layout is GONE.
        if (fragment.loadingLayout != null) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }
        if (fragment.page == 0 && fragment.loadingIndicator != null) {
            ((LoadingIndicatorController) fragment.loadingIndicator).stop();
        }
        if (refresh) {
            ProductRepository.save(ItemConverter.convert(items));
            adapter.refresh(fragment.collections, fragment.selectedId, fragment.page);
        }
    }
}
