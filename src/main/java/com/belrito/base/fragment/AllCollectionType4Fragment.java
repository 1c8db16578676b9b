/*
 * Lists the store's collections page by page, keeping the collectionId from its arguments.
 * onCreateView builds the list and footer through CollectionsPager and loads the first page. Each
 * loadNextPage has the shared pager append the next page to collections, mirrors its end flag into
 * the adapter's endReached, and passes the outcome to an AllCollectionsResultCallback made with
 * the same list and adapter.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.callbacks.AllCollectionsScrollListener;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import skeleton.VoidCallback;
import com.belrito.base.adapter.AllCollectionsType4Adapter;
import app.callbacks.AllCollectionsResultCallback;

/** A collection's page, fourth layout. */
public class AllCollectionType4Fragment extends BaseFragment {
    /** The collection the page shows. */
    public String collectionId;

    public RelativeLayout loadingLayout;
    /** The skeleton shown over the first page. */
    public VoidCallback loadingIndicator;
    public final List collections = new ArrayList();
    public String selectedId;
    public int page, visibleItemCount, totalItemCount, firstVisibleItemPosition;
    public final CollectionsPager pager = new CollectionsPager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Bundle args = getArguments();
        if (args != null) {
            collectionId = args.getString("collectionId");
            // The selection starts at the collection from the arguments; both stay null without
            // arguments.
            selectedId = collectionId;
        }
        AllCollectionsType4Adapter adapter = new AllCollectionsType4Adapter();
        loadingLayout = CollectionsPager.footer(getContext());
        View page = CollectionsPager.page(getContext(), adapter, new AllCollectionsScrollListener(this), loadingLayout);
        this.page = -1; // the first load is page 0
        loadNextPage(adapter);
        return page;
    }

    /** Loads the next page; AllCollectionsResultCallback takes the result to the main thread. */
    public void loadNextPage(AllCollectionsType4Adapter adapter) {
        if (!pager.hasNextPage) {
            adapter.endReached = true;
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        page++;
        AllCollectionsResultCallback callback = new AllCollectionsResultCallback(this, collections, adapter);
        pager.next(collections, success -> {
            // A page that reports no next page sets this true; a failed request leaves the pager's
            // flag, and so this, unchanged.
            adapter.endReached = !pager.hasNextPage;
            callback.onComplete(success);
        });
    }
}
