/*
 * Runs on the main thread after a sub-collection page request completes, whether or not it
 * succeeded. It hides the loading layout and hides the placeholder for the first page. Only on
 * success does it save the converted items to the product repository and ask the adapter to
 * refresh for the fragment's menu, collection and page.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

import analytics.ProductRepository;
import mapping.ItemConverter;
import skeleton.CallbackImpl;
import skeleton.VoidCallback;

public final class CollectionSubPageUpdater implements Runnable {
    public final AllCollectionType2SubFragment fragment;
    public final boolean loaded;
    public final List items;
    public final AllCollectionsType2SubAdapter adapter;

    public CollectionSubPageUpdater(AllCollectionType2SubFragment fragment, boolean loaded, List items, AllCollectionsType2SubAdapter adapter) {
        this.fragment = fragment;
        this.loaded = loaded;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        AllCollectionType2SubFragment fragment = this.fragment;
        boolean loaded = this.loaded;
        List items = this.items;
        AllCollectionsType2SubAdapter adapter = this.adapter;
        // The loading layout is hidden even when the load failed, which lets the scroll listener's
        // GONE check send another request later.
        RelativeLayout relativeLayout = fragment.loadingLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // The placeholder is hidden only when page is 0; for later pages it is left as it is.
        if (fragment.page == 0) {
            VoidCallback placeholder = fragment.loadingPlaceholder;
            if (placeholder != null) {
                ((CallbackImpl) placeholder).hide();
            }
        }
        // Saving happens before updateData, which receives the menu id, collection id and page; on
        // failure neither step runs.
        if (loaded) {
            ProductRepository.saveCollections(ItemConverter.convert(items));
            adapter.updateData(fragment.menuId, fragment.collectionId, fragment.page);
        }
    }
}
