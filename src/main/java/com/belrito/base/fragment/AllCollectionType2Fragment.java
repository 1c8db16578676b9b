/*
 * Shows a paged list of the store's collections. onCreateView builds the list and footer through
 * CollectionsPager and starts the first load. Each loadMore asks the shared pager for the page
 * after its cursor, the pager appends it to items, and a Collection2ResultCallback made with the
 * same items and adapter gets the outcome.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.callbacks.Collection2ScrollListener;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType2Adapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.Collection2ResultCallback;
import skeleton.VoidCallback;

/** All-collections page, second layout: a paged list of collections. */
public class AllCollectionType2Fragment extends BaseFragment {
    public RelativeLayout loadMoreLayout;
    public VoidCallback loadingScreen;
    public final List items = new ArrayList();
    public int page, visibleItemCount, totalItemCount, firstVisibleItemPosition;
    public final CollectionsPager pager = new CollectionsPager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        AllCollectionsType2Adapter adapter = new AllCollectionsType2Adapter();
        loadMoreLayout = CollectionsPager.footer(getContext());
        View page = CollectionsPager.page(getContext(), adapter, new Collection2ScrollListener(this), loadMoreLayout);
        // The local View named page shadows this field; -1 makes the first loadMore count page 0.
        this.page = -1; // the first load is page 0
        loadMore(adapter);
        return page;
    }

    /** Loads the next page; Collection2ResultCallback takes the result to the main thread. */
    public void loadMore(AllCollectionsType2Adapter adapter) {
        // Once a response reports no next page, further calls just hide the footer without
        // fetching.
        if (!pager.hasNextPage) {
            loadMoreLayout.setVisibility(View.GONE);
            return;
        }
        page++;
        adapter.isLoading = true;
        Collection2ResultCallback callback = new Collection2ResultCallback(this, items, adapter);
        pager.next(items, success -> {
            adapter.isLoading = false;
            callback.onResult2(success);
        });
    }
}
