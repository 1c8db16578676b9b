/*
 * A main-thread task with two modes, stored in kind and fixed by the constructor. Mode 0 finishes
 * a type-3 collection page load: it hides the loading layout and the first-page placeholder, and
 * on success saves the converted items and refreshes the adapter. Mode 1 stores a list of items
 * and reports it to a ResultListener. It takes the list from the first result element on success
 * and from the fallback list otherwise. The fields are typed Object so one class can hold either
 * set of arguments, and run casts them back according to kind.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

import java.util.List;

import app.shopify.ResultListener;
import skeleton.CallbackImpl;
import skeleton.VoidCallback;
import analytics.ProductRepository;
import mapping.ItemConverter;

public final class CollectionUpdateTask implements Runnable {

    /**
     * Set to 0 or 1 by the chosen constructor; run uses it to decide how to cast the shared
     * fields.
     */
    public final int kind;

    public final Object target;
    public final boolean success;
    public final List items;
    public final Object callback;

    public CollectionUpdateTask(AllCollectionType3Fragment fragment, boolean success, List items, AllCollectionsType3Adapter callback) {
        this.kind = 0;
        this.target = fragment;
        this.success = success;
        this.items = items;
        this.callback = callback;
    }

    /**
     * The field order differs from the first constructor: target holds the result array and items
     * holds the fallback list.
     */
    public CollectionUpdateTask(boolean success, Object[] items, ResultListener callback, List args) {
        this.kind = 1;
        this.success = success;
        this.target = items;
        this.callback = callback;
        this.items = args;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AllCollectionType3Fragment allCollectionType3Fragment = (AllCollectionType3Fragment) this.target;
                boolean loaded = this.success;
                List items = this.items;
                AllCollectionsType3Adapter allCollectionsType3Adapter = (AllCollectionsType3Adapter) this.callback;
                RelativeLayout relativeLayout = allCollectionType3Fragment.loadingLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                // The placeholder is hidden only for page 0; later pages leave it as it is.
                if (allCollectionType3Fragment.page == 0) {
                    VoidCallback placeholder = allCollectionType3Fragment.loadingPlaceholder;
                    if (placeholder != null) {
                        ((CallbackImpl) placeholder).hide();
                    }
                }
                // On success the items are saved before the adapter is asked to update for the
                // fragment's menu, collection and page.
                if (loaded) {
                    ProductRepository.saveCollections(ItemConverter.convert(items));
                    allCollectionsType3Adapter.updateData(allCollectionType3Fragment.menuId, allCollectionType3Fragment.collectionId, allCollectionType3Fragment.page);
                    break;
                }
                break;
            default:
                boolean success = this.success;
                Object[] results = (Object[])this.target;
                ResultListener callback = (ResultListener)this.callback;
                List itemList = this.items;
                if (success) {
                    // results[0] must be a List; only that first element is stored and passed on.
                    ProductRepository.saveItems((List)results[0]);
                    callback.onResult(true,results[0]);
                } else {
                    // Example: on failure with fallback list L, L is saved and the listener is
                    // called with true and L.
                    ProductRepository.saveItems(itemList);
                    callback.onResult(true,itemList);
                }
        }
    }
}
