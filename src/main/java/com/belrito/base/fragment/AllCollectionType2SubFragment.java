package com.belrito.base.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import skeleton.VoidCallback;
import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import app.callbacks.CollectionSubLoadCallback;

import android.content.Context;

/** A page of the all-collections list (layout type 2); its list comes with the collections job. */
public class AllCollectionType2SubFragment extends BaseFragment {
    /** Title of the collection this page shows. */
    public String collectionName;

    public Context hostContext() {
        return getSafeContext();
    }

    public RelativeLayout loadingLayout;
    public VoidCallback loadingPlaceholder;
    public String menuId, collectionId;
    public final List items = new ArrayList();
    public int page, visibleItemCount, totalItemCount, firstVisibleItemPosition;
    public final CollectionsPager pager = new CollectionsPager();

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
            adapter.isLastPage = !pager.hasNextPage;
            callback.onResult2(success);
        });
    }
}
