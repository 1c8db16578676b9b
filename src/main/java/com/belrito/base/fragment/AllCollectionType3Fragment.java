package com.belrito.base.fragment;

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

    /** Loads the next page; the update runs on the main thread. */
    public void loadNextPage(AllCollectionsType3Adapter adapter) {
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
