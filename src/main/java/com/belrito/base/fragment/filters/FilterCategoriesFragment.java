package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import app.callbacks4.ClickDispatcher;
import app.callbacks4.FilterBackClickListener;
import app.callbacks4.FiltersCallback;
import app.callbacks4.MultiCallback;
import app.callbacks4.ResultRunnable;
import app.parsers.OrderParser;
import app.shopify.SearchRequests;
import filters.FilterGroup;
import loader.InitialDataLoader;
import model.FeatureFlags;

/**
 * The filter screen's first page: a row per filter with its chosen values (a tap opens the filter's
 * page), the count of products the chosen filters leave, Clear (all) and Apply.
 */
public class FilterCategoriesFragment extends BaseFragment {
    public View loadingView, progressBar, emptyView;
    /** The count of matching products. */
    public TextView countText;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonFiltersActivity host = (CommonFiltersActivity) requireActivity();
        View root = inflater.inflate(R.layout.fragment_filter_categories, container, false);
        // loadingView and progressBar are the same view.
        loadingView = progressBar = root.findViewById(R.id.filterCountPb);
        emptyView = root.findViewById(R.id.filterEmptyTv);
        countText = root.findViewById(R.id.filterCountTv);
        // The activity keeps the same list, so it can reach it too.
        recyclerView = host.filtersList = root.findViewById(R.id.filtersRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Padding is in pixels.
                row.setPadding(32, 24, 32, 24);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FilterGroup group = host.filters.get(position);
                String chosen = host.chosenText(group);
                ((TextView) holder.itemView).setText(chosen.isEmpty() ? group.title : group.title + ": " + chosen);
                holder.itemView.setOnClickListener(v -> host.openFilter(group));
            }

            @Override
            public int getItemCount() {
                // Follows host.filters, so refreshFilters must run whenever it changes.
                return host.filters.size();
            }
        });
        root.findViewById(R.id.filterBackBtn).setOnClickListener(new FilterBackClickListener(this, 1));
        root.findViewById(R.id.filterClearBtn).setOnClickListener(new ClickDispatcher(this, 1));
        root.findViewById(R.id.filterApplyBtn).setOnClickListener(v -> host.returnFilters());
        loadCount();
        return root;
    }

    /** Redraws the list after the selection changed, and counts the products it leaves. */
    public void refreshFilters() {
        recyclerView.getAdapter().notifyDataSetChanged();
        loadCount();
    }

    /**
     * Asks the search provider again with the chosen filters (its facets and count come back), or
     * loads the collection's products with them (not for a list without a collection).
     */
    public void loadCount() {
        CommonFiltersActivity host = (CommonFiltersActivity) requireActivity();
        emptyView.setVisibility(View.GONE);
        // The provider path needs both the flag and a provider answer in filterJson.
        boolean provider = FeatureFlags.isExternalSearchEnabled() && host.filterJson != null;
        // Without the provider or a collection there is nothing to count, so the count stays
        // hidden.
        if (!provider && TextUtils.isEmpty(host.categoryId)) {
            countText.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The count is hidden while loading, and LoadListener reports when it is done.
        countText.setVisibility(View.GONE);
        if (provider) {
            // Results from page 0, with the current query, collection, filters and sort.
            SearchRequests.sendRequest(SearchRequests.buildAutocompleteUrl(host.query, host.categoryId, host.queryFilters(), 0, host.sortKey),
                    new FiltersCallback(host, new LoadListener()));
            // Returns so only one request is sent.
            return;
        }
        InitialDataLoader.loadCategoryProducts(host, null, host.categoryId, new MultiCallback(host, new LoadListener()),
                host.sortKey, null, host.queryFilters());
    }

    /** Told when the products with the chosen filters have loaded (MultiCallback stored them on the screen, FiltersCallback the provider's answer). */
    public class LoadListener implements analytics.ResultCallback {
        public final FilterCategoriesFragment outer = FilterCategoriesFragment.this;

        @Override
        public void onResult2(boolean success) {
            // The load is asynchronous. After the fragment is detached, requireActivity would
            // throw.
            if (!isAdded()) {
                return; // the screen closed meanwhile
            }
            CommonFiltersActivity host = (CommonFiltersActivity) requireActivity();
            if (success) {
                // The stored product list's size is used when present, otherwise the total from
                // the provider's answer. On failure, the previous count is kept.
                host.productCount = host.products != null ? host.products.size() : OrderParser.parseTotal(host.filterJson);
            }
            // Cleared on failure too, so a failed load does not leave changes marked pending.
            host.hasPendingChanges = host.filtersChanged = false;
            new ResultRunnable(outer, success).run();
        }
    }
}
