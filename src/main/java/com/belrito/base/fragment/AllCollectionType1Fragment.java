/*
 * Shows the store's collections as a paged list. onCreateView builds the list and footer through
 * CollectionsPager and starts the first load. Each loadMore asks the shared pager for the page
 * after its cursor, the pager appends that page to items, and a CollectionUpdateRunnable posted to
 * the main looper gets the outcome.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.callbacks.Collection1ScrollListener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType1Adapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CollectionUpdateRunnable;
import skeleton.VoidCallback;

/** All-collections page, first layout: a paged list of collections under a parent item. */
public class AllCollectionType1Fragment extends BaseFragment {
    public RelativeLayout loadMoreLayout;
    public VoidCallback loadingScreen;
    public final List items = new ArrayList();
    public String parentItem;
    public int page, visibleItemCount, totalItemCount, firstVisibleItemPosition;
    public final CollectionsPager pager = new CollectionsPager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Bundle args = getArguments();
        parentItem = args != null ? args.getString("parentItem") : null;
        AllCollectionsType1Adapter adapter = new AllCollectionsType1Adapter();
        loadMoreLayout = CollectionsPager.footer(getContext());
        View page = CollectionsPager.page(getContext(), adapter, new Collection1ScrollListener(this), loadMoreLayout);
        // The local View named page shadows this field, hence this; -1 makes the first loadMore
        // count page 0, then 1, 2.
        this.page = -1; // the first load is page 0
        loadMore(adapter);
        return page;
    }

    /** Loads the next page; the update runs on the main thread. */
    public void loadMore(AllCollectionsType1Adapter adapter) {
        // After a response reports no next page, calls only hide the footer; hasNextPage starts
        // true, so the first call fetches.
        if (!pager.hasNextPage) {
            loadMoreLayout.setVisibility(View.GONE);
            return;
        }
        page++;
        adapter.isLoading = true;
        pager.next(items, success -> {
            // Cleared on failure too, since the pager calls back either way.
            adapter.isLoading = false;
            new Handler(Looper.getMainLooper()).post(new CollectionUpdateRunnable(this, success, items, adapter, 0));
        });
    }
}
