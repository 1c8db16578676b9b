package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.belrito.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import analytics.ItemsLoadedCallback;
import app.callbacks4.ActivityClickListener3;
import app.callbacks4.SearchQueryListener;
import app.callbacks4.SearchResponseHandler;
import app.callbacks4.SearchResultCallback;
import app.shopify.AppBootstrap;
import app.shopify.SearchRequests;
import filters.SearchFilter;
import graph.GraphNode;
import model.FeatureFlags;
import model.Product;
import models.ProductFilter;
import searchevents.SearchSuggestionEvent;

/** Product search with type-ahead suggestions, sort and filters. */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity {
    public EditText searchEditText;
    /**
     * Starts empty and is replaced only by an intent extra that is present. The filter screen's
     * result may set it to null, which refreshFilters counts as none chosen.
     */
    public ArrayList<SearchFilter> selectedFilters = new ArrayList<>();

    public SearchView searchView;
    public TextView filterLabel, sortLabel, selectedFilterLabel;
    /** The type-ahead suggestions, and whether they show. */
    public View suggestionsLayout;
    public boolean suggestionsVisible;
    /** The collection searched in (its id, and as the search provider's parameter). */
    public String categoryId, searchParam;
    /** The typed search. */
    public String query;
    /** The sort chosen: its key for the request, and the sort option itself. */
    public String sortKey;
    public ProductFilter selectedSortKey;
    /** The page loaded last, whether another follows, and the products listed. */
    public int page;
    public boolean hasNextPage;
    public List products = new ArrayList();
    /** The search provider's last response. */
    public JSONObject responseObject;
    /** The storefront's filters of the results, the app's own filters, and the product shown first. */
    public List<GraphNode.FilterItem> shopifyFilters, localFilters;
    public int heroIndex;
    /** The highest price the filters offer, computed once. */
    public Float maxValue;
    public Boolean shouldComputeMaxValue = Boolean.TRUE;
    public int totalSearchCount;
    /** The suggestion texts and the titles of the products listed, as the two lists show them. */
    public final List<String> suggestions = new ArrayList<>(), titles = new ArrayList<>();
    public ArrayAdapter<String> suggestionAdapter, resultAdapter;
    /** The storefront's cursor after the last page, and whether a page is on its way. */
    public String cursor;
    public boolean loading;
    /** Counts the searches started from the first page; an older search's pages are dropped. */
    private int searchGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_search_filter);
        searchView = findViewById(R.id.searchView);
        filterLabel = findViewById(R.id.filterLabel);
        sortLabel = findViewById(R.id.sortLabel);
        selectedFilterLabel = findViewById(R.id.selectedFilterLabel);
        categoryId = getIntent().getStringExtra("categoryId");
        // Starts equal to categoryId, and the two change together in onActivityResult.
        searchParam = categoryId;
        selectedSortKey = (ProductFilter) getIntent().getSerializableExtra("selectedSortKey");
        if (getIntent().getSerializableExtra("selectedFilterList") != null) {
            selectedFilters = (ArrayList<SearchFilter>) getIntent().getSerializableExtra("selectedFilterList");
        }
        ListView suggestionList = findViewById(R.id.suggestionList);
        // The suggestion list itself. showSuggestions and applyQuery set its visibility and
        // suggestionsVisible together.
        suggestionsLayout = suggestionList;
        // The adapters wrap suggestions and titles directly. Those lists are cleared and refilled
        // in place, and each change must be followed by notifyDataSetChanged.
        suggestionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions);
        suggestionList.setAdapter(suggestionAdapter);
        // A tapped suggestion is submitted as the search.
        suggestionList.setOnItemClickListener((parent, view, position, id) -> searchView.setQuery(suggestions.get(position), true));
        ListView resultList = findViewById(R.id.resultList);
        resultAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        resultList.setAdapter(resultAdapter);
        // A tapped result opens its product.
        resultList.setOnItemClickListener((parent, view, position, id) ->
                AppUtils.openProduct(this, ((Product) products.get(position)).getId()));
        // The next page loads when the list is scrolled to its end.
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {}
            @Override public void onScroll(AbsListView view, int first, int visible, int total) {
                // total > 0 keeps an empty list from asking for more. This fires on every scroll
                // callback at the end, so loadNextPage's guard is what stops repeat requests.
                if (total > 0 && first + visible >= total) loadNextPage();
            }
        });
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // The filter label opens the filter screen (result 100), the sort label the collections to search in (101).
        filterLabel.setOnClickListener(new ActivityClickListener3(this, 4));
        sortLabel.setOnClickListener(v -> startActivityForResult(new Intent(this, CommonSearchFilterActivity.class), 101));
        // The sort label shows the chosen sort's name, else the list's sort button text.
        sortLabel.setText(selectedSortKey != null ? selectedSortKey.label : getString(R.string.category_sort_button));
        refreshFilters();
        // Registered after the adapters exist, because onSuggestions uses suggestionAdapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the bus keeps no reference to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Shows the suggestions: a provider's texts and product names, or the storefront's queries and products; none for a null answer. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestions(SearchSuggestionEvent event) {
        // Each event replaces the earlier suggestions. The order is the suggested text, then the
        // alternatives, then the product titles.
        suggestions.clear();
        if (event.json != null) {
            JSONObject suggested = event.json.optJSONObject("suggested");
            if (suggested != null) suggestions.add(suggested.optString("text"));
            JSONArray alternatives = event.json.optJSONArray("alternatives");
            for (int i = 0; alternatives != null && i < alternatives.length(); i++) {
                suggestions.add(alternatives.optJSONObject(i).optString("text"));
            }
            List<Product> found = app.parsers.OrderParser.parseProducts(event.json);
            for (int i = 0; found != null && i < found.size(); i++) suggestions.add(found.get(i).getTitle());
        } else if (event.predictiveSearch != null) {
            for (graphql.ResponseData q : event.predictiveSearch.getQueries()) suggestions.add((String) q.get("text"));
            for (GraphNode.ProductData p : event.predictiveSearch.getProducts()) suggestions.add((String) p.get("title"));
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    public void showSuggestions() {
        suggestionsVisible = true;
        suggestionsLayout.setVisibility(View.VISIBLE);
    }

    /** Takes the submitted text as the search; the suggestions close. */
    public void applyQuery(String query) {
        this.query = query;
        suggestionsVisible = false;
        suggestionsLayout.setVisibility(View.GONE);
        searchView.clearFocus();
    }

    /** Searches from the first page. */
    public void runSearch() {
        // Uses the query last set by applyQuery.
        reloadResults();
    }

    /** Loads the results again from the first page with the query, filters and sort. */
    public void reloadResults() {
        // Page 0 and a null cursor mean the first page for both backends.
        page = 0;
        cursor = null;
        // Any answer still in flight for the previous search now fails the generation test in
        // loadPage and is dropped.
        searchGeneration++;
        products.clear();
        titles.clear();
        resultAdapter.notifyDataSetChanged();
        loadPage();
    }

    /** Loads the page after the last one while there is one: a provider's next page number, the storefront's cursor. */
    public void loadNextPage() {
        if (!hasNextPage || loading) return;
        // With the provider, page goes 0 → 2 → 3 → …, because max(page, 1) lifts 0 to 1 before one
        // is added. The storefront leaves page as it is and continues from the cursor.
        if (FeatureFlags.isExternalSearchEnabled()) page = Math.max(page, 1) + 1;
        loadPage();
    }

    /** Asks the search provider the flags choose, or else the storefront, for the page; its products are added to the list. */
    public void loadPage() {
        // Cleared only by an answer of the current generation. While it is set, loadNextPage asks
        // for nothing.
        loading = true;
        final int generation = searchGeneration;
        ItemsLoadedCallback shown = (list, pageOrCursor, total, more, filters, mode) -> {
            // A superseded search's answer changes nothing: products, cursor and loading stay as
            // they are.
            if (generation != searchGeneration) return;
            loading = false;
            // A null list adds nothing, but cursor and hasNextPage are still updated.
            if (list != null) products.addAll(list);
            cursor = pageOrCursor;
            // more may be null, which counts as no further page.
            hasNextPage = Boolean.TRUE.equals(more);
            // Rebuilt from every product, so a title's index matches the product that a click
            // opens.
            titles.clear();
            for (Object product : products) titles.add(((Product) product).getTitle());
            resultAdapter.notifyDataSetChanged();
        };
        // This is the same flag loadNextPage reads to decide between page numbers and cursor, so
        // both must see the same value.
        if (FeatureFlags.isExternalSearchEnabled()) {
            SearchRequests.sendRequest(SearchRequests.buildAutocompleteUrl(query, searchParam, selectedFilters, page, selectedSortKey),
                    new SearchResponseHandler(this, query, shown));
        } else {
            // The storefront gets categoryId, the cursor and the sort mapped by searchSort. The
            // provider gets searchParam, the page and the list's own sort.
            AppBootstrap.searchByTitleAndTags(this, query, categoryId, null, cursor, searchSort(selectedSortKey),
                    new SearchResultCallback(this, query, shown), null, selectedFilters);
        }
    }

    /**
     * A list's sort as one of the search's (BaseListFragment.createSortList(..., true)): a price
     * sort keeps its direction, any other sort is relevance; none stays none.
     */
    public ProductFilter searchSort(ProductFilter sort) {
        if (sort == null) return null;
        // String.valueOf accepts any sortKey type. A null sortKey becomes "null", which is not a
        // price sort.
        boolean price = "PRICE".equals(String.valueOf(sort.sortKey));
        ProductFilter search = new ProductFilter();
        search.sortKey = price ? GraphNode.SearchSortKeys.PRICE : GraphNode.SearchSortKeys.RELEVANCE;
        search.reverse = price && sort.reverse;
        // Index 0 is relevance, 1 is price not reversed and 2 is price reversed, so the array
        // needs at least three entries.
        search.label = getResources().getStringArray(R.array.search_sort_list)[price ? (search.reverse ? 2 : 1) : 0];
        return search;
    }

    /** The filter screen's chosen filters, or the collection chosen to search in, apply to the results. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing and does not reload.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 100) {
            selectedFilters = (ArrayList<SearchFilter>) data.getSerializableExtra("selectedFilterList");
            refreshFilters();
        } else {
            // Any request code other than 100 with RESULT_OK is read as a collection choice. Both
            // ids are set so that either backend searches the new collection.
            categoryId = searchParam = data.getStringExtra("categoryId");
            selectedFilterLabel.setText(data.getStringExtra("categoryName"));
        }
        reloadResults();
    }

    /** Shows how many filters are chosen on the filter button. */
    public void refreshFilters() {
        String title = getString(R.string.search_filter_text_filter);
        // Three chosen filters show as the title followed by " (3)".
        filterLabel.setText(selectedFilters == null || selectedFilters.isEmpty() ? title : title + " (" + selectedFilters.size() + ")");
    }

    public void refreshFilterViews() {
        refreshFilters();
    }
}
