package com.belrito.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

/** Base of the product list pages: what the list shows and how far it has paged. */
public class BaseListFragment extends BaseFragment {
    /** The collection whose products are listed, and the chosen sort. */
    public String categoryId, sortBy;
    /**
     * Page numbers here start at 1, while the page field below starts at 0.
     */
    public int pageNumber = 1, pageSize = 20;
    /** The next page's cursor (or number), and whether another page follows. */
    public String nextPage;
    /**
     * A Boolean object: applyFilter turns a null answer into false.
     */
    public Boolean hasMore = false;
    /** The last answer of the search provider. */
    public JSONObject searchResponse;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    /** The list's adapter under the name the Kotlin pages use (listAdapter). */
    public RecyclerView.Adapter getListAdapter() {
        // The same field as adapter, under a second name.
        return adapter;
    }

    public void setListAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    // The storefront list pages (Theme1CategoryFragment): the page shown, the next page's cursor,
    // the sort, and the filters chosen on the filter screen.
    public String menuId, categoryName, cursor;
    public int page;
    /** A next page is being loaded. */
    public boolean loading;
    public models.ProductFilter sortKey;
    /** The chosen filters (from the filter screen); none means the list is not filtered. */
    public java.util.ArrayList<filters.SearchFilter> filterParams;
    /** The filters the storefront offers for the list, for the filter screen. */
    public java.util.List<graph.GraphNode.FilterItem> shopifyFilterList;
    /** The products of the filtered list, as last loaded. */
    public java.util.List<model.Product> filteredProducts;
    public com.belrito.base.adapter.CommonSortListAdapter sortListAdapter;
    public com.belrito.base.view.BelritoTextView filterTextView;

    /** The collection a list page shows comes with its arguments. */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-null argument replaces categoryId, so a value set before onCreate survives a
        // missing argument.
        if (getArguments() != null && getArguments().getString("categoryId") != null) {
            categoryId = getArguments().getString("categoryId");
        }
    }

    // The filter screens' names for the list's state above.
    public String getCollectionId() { return categoryId; }
    public models.ProductFilter getSortOption() { return sortKey; }
    public java.util.ArrayList<filters.SearchFilter> getProductFilter() { return filterParams; }
    public void setProductFilter(java.util.ArrayList<filters.SearchFilter> filters) { filterParams = filters; }

    public com.belrito.base.activity.BelritoBaseActivity getBaseActivity() {
        return (com.belrito.base.activity.BelritoBaseActivity) getActivity();
    }

    public android.content.Context getCurrentContext() {
        return getSafeContext();
    }

    /** Whether filters are chosen. */
    public boolean isFilterApplied() {
        return filterParams != null && !filterParams.isEmpty();
    }

    /** The filter button: shows how many filters are chosen and opens the filter screen. */
    public void setupFilterView(com.belrito.base.view.BelritoTextView filterView) {
        filterTextView = filterView;
        String label = getString(com.belrito.R.string.category_filter_button);
        // With three filters chosen, the button reads the label followed by " (3)"; with none, it
        // shows the label alone.
        filterView.setText(isFilterApplied() ? label + " (" + filterParams.size() + ")" : label);
        filterView.setOnClickListener(new app.callbacks4.NavigationClickListener(this, 3));
    }

    /**
     * The sort options of a list. A search sorts by relevance or price (the search_sort_list
     * labels). Other lists, in this order: featured, price low to high, price high to low, newest,
     * best selling, A to Z; the whole catalogue (allProducts) by product keys, a collection by
     * collection keys.
     */
    public java.util.ArrayList<models.ProductFilter> createSortList(boolean allProducts, boolean search) {
        java.util.ArrayList<models.ProductFilter> list = new java.util.ArrayList<>();
        if (search) {
            // The array needs at least three entries, or the reads below throw
            // ArrayIndexOutOfBoundsException.
            String[] labels = getResources().getStringArray(com.belrito.R.array.search_sort_list);
            list.add(newSortOption(graph.GraphNode.SearchSortKeys.RELEVANCE, false, labels[0]));
            list.add(newSortOption(graph.GraphNode.SearchSortKeys.PRICE, false, labels[1]));
            list.add(newSortOption(graph.GraphNode.SearchSortKeys.PRICE, true, labels[2]));
            return list;
        }
        // Each option takes its key from one of two key sets. Those sets name the same sort
        // differently, for example CREATED_AT and CREATED for newest.
        list.add(newSortOption(allProducts ? graph.GraphNode.ProductSortKeys.ID : graph.GraphNode.ProductCollectionSortKeys.COLLECTION_DEFAULT,
                false, getString(com.belrito.R.string.sort_featured)));
        list.add(newSortOption(allProducts ? graph.GraphNode.ProductSortKeys.PRICE : graph.GraphNode.ProductCollectionSortKeys.PRICE,
                false, getString(com.belrito.R.string.sort_price_low_high)));
        list.add(newSortOption(allProducts ? graph.GraphNode.ProductSortKeys.PRICE : graph.GraphNode.ProductCollectionSortKeys.PRICE,
                true, getString(com.belrito.R.string.sort_price_high_low)));
        list.add(newSortOption(allProducts ? graph.GraphNode.ProductSortKeys.CREATED_AT : graph.GraphNode.ProductCollectionSortKeys.CREATED,
                true, getString(com.belrito.R.string.sort_newest)));
        list.add(newSortOption(allProducts ? graph.GraphNode.ProductSortKeys.BEST_SELLING : graph.GraphNode.ProductCollectionSortKeys.BEST_SELLING,
                false, getString(com.belrito.R.string.sort_best_selling)));
        list.add(newSortOption(allProducts ? graph.GraphNode.ProductSortKeys.TITLE : graph.GraphNode.ProductCollectionSortKeys.TITLE,
                false, getString(com.belrito.R.string.sort_title)));
        return list;
    }

    /**
     * The key is an Object because it holds a search, product or collection sort key.
     */
    private models.ProductFilter newSortOption(Object key, boolean reverse, String label) {
        models.ProductFilter option = new models.ProductFilter();
        option.sortKey = key;
        option.reverse = reverse;
        option.label = label;
        return option;
    }

    /**
     * Loads the list again with the chosen filters and the sort: the first page when reset, else
     * the page after cursor. The products replace (or, not reset, follow) those shown. The quick
     * sort bar keeps its state (its listener is not told).
     */
    public void applyFilter(com.belrito.base.view.ShopneyProgressBar progressBar, boolean reset,
                            models.ProductFilter sort, core.QuickSortListener quickSortListener) {
        if (progressBar != null) {
            progressBar.setVisibility(android.view.View.VISIBLE);
        }
        // Dropping the cursor makes the loader start at the first page.
        if (reset) {
            cursor = null;
        }
        // This needs the fragment attached: detached, getCurrentContext gives the application,
        // which is not an Activity. The sort is passed on; quickSortListener is not used.
        loader.InitialDataLoader.loadCategoryProducts((android.app.Activity) getCurrentContext(), cursor, categoryId,
                (products, nextCursor, count, hasMorePages, filters, mode) -> {
                    if (progressBar != null) {
                        progressBar.setVisibility(android.view.View.GONE);
                    }
                    // A null product list becomes empty. The copy keeps later changes to the
                    // loader's list out of filteredProducts.
                    filteredProducts = products == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(products);
                    cursor = nextCursor;
                    // A null hasMorePages counts as no more pages.
                    hasMore = Boolean.TRUE.equals(hasMorePages);
                    // Only a Theme1ItemListAdapter gets the products. With any other adapter, only
                    // filteredProducts, cursor and hasMore change.
                    if (adapter instanceof com.belrito.theme1.adapter.Theme1ItemListAdapter) {
                        com.belrito.theme1.adapter.Theme1ItemListAdapter list = (com.belrito.theme1.adapter.Theme1ItemListAdapter) adapter;
                        if (reset) {
                            list.getItems().clear();
                        }
                        list.getItems().addAll(filteredProducts);
                        list.notifyDataSetChanged();
                    }
                }, sort, null, filterParams);
    }

    /** The filter screen (request 100) returns the chosen filters: the list loads again with them. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 must match the request code used to start the filter screen. A cancel or a missing
        // intent leaves the filters as they were.
        if (requestCode == 100 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            @SuppressWarnings("unchecked")
            java.util.ArrayList<filters.SearchFilter> chosen =
                    (java.util.ArrayList<filters.SearchFilter>) data.getSerializableExtra("selectedFilterList");
            // This cast is unchecked. A missing extra sets null, which counts as no filters.
            filterParams = chosen;
            if (filterTextView != null) {
                // The button count is refreshed before the reload, so it matches the new filters.
                setupFilterView(filterTextView);
            }
            // A new filter choice always reloads from the first page with the current sort.
            applyFilter(null, true, sortKey, null);
        }
    }

    /** The list's highest price, for the filter screen's price range; worked out once from shopifyFilterList. */
    public Float maxPrice;
    public boolean shouldCalculateMaxPrice = true;

    /** The chosen filters, the sort and the provider's last answer, under the names the filter button uses. */
    public java.util.ArrayList<filters.SearchFilter> getSelectedFilterList() {
        return filterParams;
    }

    public models.ProductFilter getSelectedSortKey() {
        return sortKey;
    }

    public JSONObject getFilterResponse() {
        return searchResponse;
    }

    /** The chosen sort, the page shown and the filtered reload under the names the sort runnable uses. */
    public models.ProductFilter getFilter() { return sortKey; }
    public void setFilter(models.ProductFilter filter) { sortKey = filter; }
    /**
     * The sort order maps to the page field, not to the sort.
     */
    public int getSortOrder() { return page; }
    public void setSortOrder(int sortOrder) { page = sortOrder; }

    public void loadFiltered(com.belrito.base.view.ShopneyProgressBar progressBar, boolean reset,
                             models.ProductFilter sort, core.QuickSortListener quickSortListener) {
        // This is the same as applyFilter, under the name the sort runnable calls.
        applyFilter(progressBar, reset, sort, quickSortListener);
    }
}
