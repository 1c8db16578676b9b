package com.belrito.base.activity;

import java.util.ArrayList;
import java.util.List;

import filters.FilterGroup;
import filters.SearchFilter;

import org.json.JSONObject;

/** The filter screen; its pages come with the filter job (J9). */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public ArrayList<SearchFilter> selectedFilters = new ArrayList<>();

    /** Adds filter to the selected ones. */
    public void applyFilter(SearchFilter filter) {
        selectedFilters.add(filter);
    }

    /** The filters offered (from filterJson or the loaded page's filterItems). */
    public List<FilterGroup> filters = new ArrayList<>();
    public JSONObject filterJson;
    public List filterItems;
    /** The loaded page of products, its cursor, whether another follows, and the count of matching products. */
    public List products;
    public String cursor;
    public Boolean hasNextPage;
    public int totalCount, productCount;
    /** The selection changed since the last load; the screen returns to the list with new filters; back came from the categories page. */
    public boolean hasPendingChanges, filtersChanged, backFromCategories;

    /** Drops the chosen values of the filter with the key. */
    public void removeFilters(String key) {
        selectedFilters.removeIf(filter -> key.equals(filter.key));
    }

    public void removeSelections(String key) {
        removeFilters(key);
    }

    /** Puts the filter in place of the one with its key, or adds it. */
    public void updateFilterGroup(FilterGroup group) {
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).key != null && filters.get(i).key.equals(group.key)) {
                filters.set(i, group);
                return;
            }
        }
        filters.add(group);
    }

    /** The values of a filter page were chosen: back to the filter list, which loads again. */
    public void onFilterSelected(String filterKey) {
        hasPendingChanges = true;
        getSupportFragmentManager().popBackStack();
    }

    /** The answer of the last product load with the chosen filters. */
    public graph.GraphNode.ProductConnection filterData;
}
