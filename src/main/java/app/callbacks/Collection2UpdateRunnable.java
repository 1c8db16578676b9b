/*
 * Applies the result of a type-2 collection page load on the main thread, where
 * Collection2ResultCallback posts it. The load-more layout is hidden first, and the loading screen
 * is dismissed for the first page. Only a successful load stores the converted collections and
 * refreshes the adapter.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.fragment.AllCollectionType2Fragment;

import java.util.List;

import analytics.ProductRepository;
import skeleton.CallbackImpl;
import skeleton.VoidCallback;
import mapping.ItemConverter;

public final class Collection2UpdateRunnable implements Runnable {
    public final AllCollectionsType2Adapter adapter;
    public final AllCollectionType2Fragment fragment;
    public final List list;
    public final boolean success;

    public Collection2UpdateRunnable(AllCollectionType2Fragment allCollectionType2Fragment, boolean success, List list, AllCollectionsType2Adapter allCollectionsType2Adapter) {
        this.fragment = allCollectionType2Fragment;
        this.success = success;
        this.list = list;
        this.adapter = allCollectionsType2Adapter;
    }

    @Override
    public final void run() {
        AllCollectionType2Fragment allCollectionType2Fragment = this.fragment;
        boolean loaded = this.success;
        List list = this.list;
        AllCollectionsType2Adapter allCollectionsType2Adapter = this.adapter;
        RelativeLayout relativeLayout = allCollectionType2Fragment.loadMoreLayout;
        // The layout may be null. When present, it is hidden on success and failure alike, which
        // lets Collection2ScrollListener start another load.
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // Page 0 is the first load, the only one covered by the loading screen; later pages rely
        // on the load-more layout alone.
        if (allCollectionType2Fragment.page == 0) {
            VoidCallback voidCallback = allCollectionType2Fragment.loadingScreen;
            if (voidCallback != null) {
                ((CallbackImpl) voidCallback).dismiss();
            }
        }
        // On failure nothing else changes, so the adapter keeps its current items.
        if (loaded) {
            ProductRepository.setCollections(ItemConverter.convert(list));
            // The adapter is refreshed from the fragment's items and page, not from list, which
            // only reaches ProductRepository through ItemConverter.
            allCollectionsType2Adapter.update(allCollectionType2Fragment.items, allCollectionType2Fragment.page);
        }
    }
}
