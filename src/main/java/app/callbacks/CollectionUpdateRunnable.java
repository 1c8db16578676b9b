/*
 * Runs one of two main-thread result handlers chosen by kind. Kind 0 finishes a type-1 collection
 * page load; any other kind finishes saving a shipping address. The Object-typed fields are cast
 * according to kind, so callers must pass matching types or run throws ClassCastException.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.fragment.AllCollectionType1Fragment;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.List;
import java.util.Objects;

import analytics.ProductRepository;
import app.callbacks3.ShippingFailureRunnable;
import graph.GraphNode;
import skeleton.CallbackImpl;
import skeleton.VoidCallback;
import mapping.ItemConverter;

public final class CollectionUpdateRunnable implements Runnable {
    public final Object adapter;
    public final Object fragment;
    /**
     * Selects the branch in run: 0 is collection loading, and every other value takes the shipping
     * path.
     */
    public final int kind;
    public final Object data;
    public final boolean success;

    public CollectionUpdateRunnable(BaseFragment baseFragment, boolean success, Object data, Object adapter, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
        this.success = success;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AllCollectionType1Fragment allCollectionType1Fragment = (AllCollectionType1Fragment) this.fragment;
                boolean loaded = this.success;
                List list = (List) this.data;
                AllCollectionsType1Adapter allCollectionsType1Adapter = (AllCollectionsType1Adapter) this.adapter;
                // The load-more layout is hidden whatever the outcome, so
                // Collection1ScrollListener can ask for the next page again.
                RelativeLayout relativeLayout = allCollectionType1Fragment.loadMoreLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                // Only the first page, page 0, dismisses the loading screen.
                if (allCollectionType1Fragment.page == 0) {
                    VoidCallback voidCallback = allCollectionType1Fragment.loadingScreen;
                    if (voidCallback != null) {
                        ((CallbackImpl) voidCallback).dismiss();
                    }
                }
                if (loaded) {
                    ProductRepository.setCollections(ItemConverter.convert(list));
                    // Type-1 adapters also receive the fragment's parentItem along with its items
                    // and page.
                    allCollectionsType1Adapter.update(allCollectionType1Fragment.items, allCollectionType1Fragment.parentItem, allCollectionType1Fragment.page);
                    return;
                }
                // A failed page leaves the adapter unchanged.
                return;
            default: {
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.fragment;
                boolean saved = this.success;
                Object[] results = (Object[]) this.data;
                // In this branch the adapter field holds the error results array that
                // ShippingFailureRunnable receives.
                Object[] errorResults = (Object[]) this.adapter;
                Objects.requireNonNull(commonShippingFragment);
                if (saved) {
                    // results[0] must be a GraphNode.Address. It becomes the application-wide
                    // shipping address before the parent activity goes back.
                    BelritoApplication.instance.shippingAddress = (GraphNode.Address) results[0];
                    commonShippingFragment.parentActivity.onBackPressed();
                } else if (commonShippingFragment.getActivity() != null) {
                    commonShippingFragment.getActivity().runOnUiThread(new ShippingFailureRunnable(commonShippingFragment, errorResults, 3));
                }
            }
        }
    }
}
