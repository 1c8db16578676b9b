package com.belrito.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.belrito.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import filters.SearchFilter;
import graph.GraphNode;
import models.ProductFilter;

/** Product search with type-ahead suggestions, sort and filters. */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity {
    public EditText searchEditText;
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
    public JSONObject resultJson, responseObject;
    /** The storefront's filters of the results, the app's own filters, and the product shown first. */
    public List<GraphNode.FilterItem> shopifyFilters, filterItems, localFilters;
    public int heroIndex;
    /** The highest price the filters offer, computed once. */
    public Float maxValue;
    public Boolean shouldComputeMaxValue = Boolean.TRUE;
    public int totalSearchCount;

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
        reloadResults();
    }

    /** Loads the results again from the first page with the query, filters and sort (J10). */
    public void reloadResults() {
        page = 0;
        products.clear();
    }

    /** Shows how many filters are chosen on the filter button. */
    public void refreshFilters() {
        String title = getString(R.string.search_filter_text_filter);
        filterLabel.setText(selectedFilters == null || selectedFilters.isEmpty() ? title : title + " (" + selectedFilters.size() + ")");
    }

    public void refreshFilterViews() {
        refreshFilters();
    }
}
