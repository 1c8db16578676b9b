package com.belrito.base.activity;

import java.util.ArrayList;
import java.util.List;

import filters.FilterGroup;
import filters.FilterParser;
import filters.SearchFilter;

import org.json.JSONObject;

/** The filter screen: the filters page (FilterCategoriesFragment) and a page per filter. */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public ArrayList<SearchFilter> selectedFilters = new ArrayList<>();

    /** Chooses filter in place of the values chosen before for its key (a range, a nested value). */
    public void applyFilter(SearchFilter filter) {
        // All earlier values for this key are dropped, so afterwards the key holds only this
        // filter.
        removeFilters(filter.key);
        selectedFilters.add(filter);
        hasPendingChanges = true;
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
        // The key must not be null.
        selectedFilters.removeIf(filter -> key.equals(filter.key));
    }

    public void removeSelections(String key) {
        removeFilters(key);
    }

    /** Puts the filter in place of the one with its key, or adds it. */
    public void updateFilterGroup(FilterGroup group) {
        for (int i = 0; i < filters.size(); i++) {
            // Groups with a null key are never replaced, so a new group with a null key is always
            // appended.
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
        // Popping fires the back stack listener, which refreshes the first page because of the
        // flag set above.
        getSupportFragmentManager().popBackStack();
    }

    public androidx.recyclerview.widget.RecyclerView filtersList;
    /** The list's collection (and search text), sort and highest price (from the list page). */
    public String categoryId, query;
    public models.ProductFilter sortKey;
    public Float maxValue;

    /**
     * Shows the filters the list offers (allShopifyFilterList) on the first page, each with its
     * chosen values (selectedFilterList); a filter opens its page of values; when a page closes
     * having changed the choice, the first page counts again; Apply returns the chosen filters.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrito.R.layout.activity_common_filters);
        filters = FilterParser.fromList((List<graph.GraphNode.FilterItem>) getIntent().getSerializableExtra("allShopifyFilterList"));
        if (getIntent().getSerializableExtra("selectedFilterList") != null) {
            // The passed list is copied, so changing the selection here leaves the caller's list
            // alone.
            selectedFilters = new ArrayList<>((List<SearchFilter>) getIntent().getSerializableExtra("selectedFilterList"));
        }
        // A search provider's answer comes through the preferences: its facets are the filters.
        String response = com.belrito.BelritoApplication.instance.sharedPreferences.getString("responseObject", null);
        // Facets are used only when the intent offered no filters. Unparseable JSON leaves no
        // filters at all.
        if (filters.isEmpty() && response != null) {
            try {
                filterJson = new JSONObject(response);
                filters = FilterParser.fromJson(filterJson);
            } catch (org.json.JSONException e) {
                filters = new ArrayList<>();
            }
        }
        categoryId = getIntent().getStringExtra("categoryId");
        query = getIntent().getStringExtra("query");
        sortKey = (models.ProductFilter) getIntent().getSerializableExtra("selectedSortKey");
        maxValue = (Float) getIntent().getSerializableExtra("maxValue");
        // Only on first creation. After recreation the fragment manager restores the pages, and
        // adding again would stack a second first page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(com.belrito.R.id.filterPageContainer, new com.belrito.base.fragment.filters.FilterCategoriesFragment()).commit();
        }
        // This runs on every push and pop. The container's current fragment is the first page only
        // after a pop back to it. Neither flag is cleared here, so once set, every later return
        // refreshes.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            androidx.fragment.app.Fragment first = getSupportFragmentManager().findFragmentById(com.belrito.R.id.filterPageContainer);
            if (first instanceof com.belrito.base.fragment.filters.FilterCategoriesFragment) {
                if (hasPendingChanges || filtersChanged) {
                    ((com.belrito.base.fragment.filters.FilterCategoriesFragment) first).refreshFilters();
                } else {
                    // filtersList must be set before the first page is returned to without
                    // changes.
                    filtersList.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /** The chosen filters as the product query takes them. */
    public ArrayList<SearchFilter> queryFilters() {
        for (SearchFilter chosen : selectedFilters) {
            FilterParser.forQuery(chosen);
        }
        // A copy is returned, so later changes to the selection leave the returned list as it is.
        return new ArrayList<>(selectedFilters);
    }

    /** Back to the list with the chosen filters. */
    public void returnFilters() {
        setResult(RESULT_OK, new android.content.Intent().putExtra("selectedFilterList", queryFilters()));
        finish();
    }

    /** The values chosen on a filter's page take the place of those chosen before. */
    public void replaceFilters(String key, List<SearchFilter> chosen) {
        removeFilters(key);
        selectedFilters.addAll(chosen);
        filtersChanged = true;
    }

    /** The group's values that are ticked take the place of those chosen before; the page closes. */
    public void chooseAndClose(FilterGroup group, java.util.function.Predicate<SearchFilter> ticked) {
        ArrayList<SearchFilter> chosen = new ArrayList<>();
        // Ticked options keep the group's order. If none is ticked, the key is cleared.
        for (SearchFilter option : group.options) {
            if (ticked.test(option)) {
                chosen.add(option);
            }
        }
        replaceFilters(group.key, chosen);
        // Closing the page fires the back stack listener with filtersChanged set.
        onBackPressed();
    }

    /** Opens the page of the filter's values: price range, colour, rating, vendor, nested values, or a plain list. */
    public void openFilter(FilterGroup group) {
        // The page is added, not replaced, so the first page stays beneath. Back returns to it,
        // and the entry is named by the key.
        getSupportFragmentManager().beginTransaction().add(com.belrito.R.id.filterPageContainer, pageFor(group))
                .addToBackStack(group.key).commit();
    }

    public androidx.fragment.app.Fragment pageFor(FilterGroup group) {
        // Locale.ROOT keeps lower-casing the same on every device, for example under a Turkish
        // locale.
        String key = group.key.toLowerCase(java.util.Locale.ROOT);
        List<SearchFilter> chosen = new ArrayList<>();
        for (SearchFilter filter : selectedFilters) {
            if (group.key.equals(filter.key)) {
                chosen.add(filter);
            }
        }
        // The checks run in order, so a key like "color_rating" opens the colour page. A key such
        // as "variant.price" counts as price.
        if ("PRICE_RANGE".equals(group.type) || key.endsWith("price")) {
            com.belrito.base.fragment.filters.FilterRangeTypeFragment page = new com.belrito.base.fragment.filters.FilterRangeTypeFragment();
            page.setRange(group, maxValue);
            // With nothing chosen, the first option is used, so a price group needs at least one
            // option.
            page.filter = chosen.isEmpty() ? group.options.get(0) : chosen.get(0);
            return page;
        }
        if (key.contains("color") || key.contains("colour")) {
            com.belrito.base.fragment.filters.FilterColorTypeFragment page = new com.belrito.base.fragment.filters.FilterColorTypeFragment();
            page.filterGroup = group;
            for (SearchFilter filter : chosen) {
                page.selectedColors.add(filter.displayText);
            }
            return page;
        }
        if (key.contains("rating")) {
            com.belrito.base.fragment.filters.FilterRatingTypeFragment page = new com.belrito.base.fragment.filters.FilterRatingTypeFragment();
            page.filterGroup = group;
            for (SearchFilter filter : chosen) {
                page.selectedRatings.add(com.belrito.base.fragment.filters.FilterRatingTypeFragment.ratingOf(filter));
            }
            return page;
        }
        if (key.contains("vendor")) {
            com.belrito.base.fragment.filters.FilterVendorTypeFragment page = new com.belrito.base.fragment.filters.FilterVendorTypeFragment();
            page.filterGroup = group;
            page.filterKey = group.key;
            page.selectedFilters.addAll(chosen);
            for (SearchFilter filter : chosen) {
                page.selectedItems.add(filter.displayText);
            }
            return page;
        }
        for (SearchFilter option : group.options) {
            // A single option like "Clothing > Shirts" makes the whole group nested.
            if (option.displayText != null && option.displayText.contains(" > ")) {
                com.belrito.base.fragment.filters.FilterHierarchyTypeFragment page = new com.belrito.base.fragment.filters.FilterHierarchyTypeFragment();
                page.filterGroup = group;
                page.selectedFilter = chosen.isEmpty() ? null : chosen.get(0);
                return page;
            }
        }
        com.belrito.base.fragment.filters.FilterListTypeFragment page = new com.belrito.base.fragment.filters.FilterListTypeFragment();
        page.filterKey = group.key;
        page.options = group.options;
        page.selectedItems.addAll(chosen);
        return page;
    }

    /** The chosen values' texts of a filter, comma separated. */
    public String chosenText(FilterGroup group) {
        StringBuilder text = new StringBuilder();
        for (SearchFilter chosen : selectedFilters) {
            if (group.key.equals(chosen.key)) {
                // For example, chosen "Red" and "Blue" give "Red, Blue". Nothing chosen gives "".
                text.append(text.length() == 0 ? "" : ", ").append(chosen.displayText);
            }
        }
        return text.toString();
    }

    /** The answer of the last product load with the chosen filters. */
    public graph.GraphNode.ProductConnection filterData;
}
