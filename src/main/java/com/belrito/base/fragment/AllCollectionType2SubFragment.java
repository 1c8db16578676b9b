/*
 * Lists the store's collections page by page, keeping the menuId, collectionId and collectionName
 * from its arguments. onCreateView builds the list and footer through CollectionsPager and loads
 * the first page. Each loadNextPage has the pager append the page after its cursor to items, keeps
 * the adapter's isLastPage in step with the pager, and hands the outcome to a
 * CollectionSubLoadCallback.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.callbacks.CollectionSubScrollListener;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import skeleton.VoidCallback;
import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import app.callbacks.CollectionSubLoadCallback;

import android.content.Context;

/** A page of the all-collections list (layout type 2). */
public class AllCollectionType2SubFragment extends BaseFragment {
    /** Title of the collection this page shows. */
    public String collectionName;

    /**
     * Falls back to the application context once the fragment is detached, through getSafeContext.
     */
    public Context hostContext() {
        return getSafeContext();
    }

    public RelativeLayout loadingLayout;
    public VoidCallback loadingPlaceholder;
    public String menuId, collectionId;
    public final List items = new ArrayList();
    public int page, visibleItemCount, totalItemCount, firstVisibleItemPosition;
    public final CollectionsPager pager = new CollectionsPager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Bundle args = getArguments();
        // Without arguments menuId, collectionId and collectionName stay null.
        if (args != null) {
            menuId = args.getString("menuId");
            collectionId = args.getString("collectionId");
            collectionName = args.getString("collectionName");
        }
        AllCollectionsType2SubAdapter adapter = new AllCollectionsType2SubAdapter();
        loadingLayout = CollectionsPager.footer(getContext());
        View page = CollectionsPager.page(getContext(), adapter, new CollectionSubScrollListener(this), loadingLayout);
        this.page = -1; // the first load is page 0
        loadNextPage(adapter);
        return page;
    }

    /** Loads the next page; CollectionSubLoadCallback takes the result to the main thread. */
    public void loadNextPage(AllCollectionsType2SubAdapter adapter) {
        if (!pager.hasNextPage) {
            adapter.isLastPage = true;
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        page++;
        CollectionSubLoadCallback callback = new CollectionSubLoadCallback(this, items, adapter);
        pager.next(items, success -> {
            // Set from the pager's flag after each answer: a page reporting no next page gives
            // true, while a failed request leaves the flag as it was.
            adapter.isLastPage = !pager.hasNextPage;
            callback.onResult2(success);
        });
    }
}
