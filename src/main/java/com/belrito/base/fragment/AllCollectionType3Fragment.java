/*
 * Lists the store's collections page by page, keeping the menuId and collectionId from its
 * arguments. onCreateView builds the list and footer through CollectionsPager and loads the first
 * page. Each loadNextPage has the shared pager append the next page to items, mirrors the pager's
 * end flag into the adapter's isLastPage, and posts a CollectionUpdateTask with the outcome to the
 * main looper.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.callbacks.CollectionTypeThreeScrollListener;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import skeleton.VoidCallback;
import com.belrito.base.adapter.AllCollectionsType3Adapter;
import android.os.Handler;
import android.os.Looper;
import app.callbacks.CollectionUpdateTask;

/** A collection's page, third layout. */
public class AllCollectionType3Fragment extends BaseFragment {
    /** The collection the page shows. */
    public String collectionId;

    public RelativeLayout loadingLayout;
    public VoidCallback loadingPlaceholder;
    public String menuId;
    public final List items = new ArrayList();
    public int page, visibleItemCount, totalItemCount, firstVisibleItemPosition;
    public final CollectionsPager pager = new CollectionsPager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Bundle args = getArguments();
        if (args != null) {
            menuId = args.getString("menuId");
            collectionId = args.getString("collectionId");
        }
        AllCollectionsType3Adapter adapter = new AllCollectionsType3Adapter();
        loadingLayout = CollectionsPager.footer(getContext());
        View page = CollectionsPager.page(getContext(), adapter, new CollectionTypeThreeScrollListener(this), loadingLayout);
        // The local View named page shadows this field; -1 makes the first load page 0.
        this.page = -1; // the first load is page 0
        loadNextPage(adapter);
        return page;
    }

    /** Loads the next page; the update runs on the main thread. */
    public void loadNextPage(AllCollectionsType3Adapter adapter) {
        // Once no page follows, the end flag and the hidden footer both stay that way, and page is
        // not advanced.
        if (!pager.hasNextPage) {
            adapter.isLastPage = true;
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        page++;
        pager.next(items, success -> {
            adapter.isLastPage = !pager.hasNextPage;
            new Handler(Looper.getMainLooper()).post(new CollectionUpdateTask(this, success, items, adapter));
        });
    }
}
