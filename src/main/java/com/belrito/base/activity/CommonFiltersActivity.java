package com.belrito.base.activity;

import java.util.ArrayList;
import java.util.List;

import filters.FilterGroup;
import filters.FilterParser;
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

    public androidx.recyclerview.widget.RecyclerView filtersList;

    /**
     * Shows the filters the list offers (allShopifyFilterList), each with its chosen values
     * (selectedFilterList); a filter opens its page of values; Apply returns the chosen filters.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrito.R.layout.activity_common_filters);
        filters = FilterParser.fromList((List<graph.GraphNode.FilterItem>) getIntent().getSerializableExtra("allShopifyFilterList"));
        if (getIntent().getSerializableExtra("selectedFilterList") != null) {
            selectedFilters = new ArrayList<>((List<SearchFilter>) getIntent().getSerializableExtra("selectedFilterList"));
        }
        filtersList = findViewById(com.belrito.R.id.filtersRv);
        filtersList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        filtersList.setAdapter(new GroupAdapter());
        getSupportFragmentManager().addOnBackStackChangedListener(() -> filtersList.getAdapter().notifyDataSetChanged());
        findViewById(com.belrito.R.id.filterApplyBtn).setOnClickListener(v -> {
            setResult(RESULT_OK, new android.content.Intent().putExtra("selectedFilterList", selectedFilters));
            finish();
        });
    }

    /** Opens the page of the filter's values. */
    public void openFilter(FilterGroup group) {
        com.belrito.base.fragment.filters.FilterListTypeFragment page = new com.belrito.base.fragment.filters.FilterListTypeFragment();
        page.filterKey = group.key;
        page.options = group.options;
        for (SearchFilter chosen : selectedFilters) {
            if (group.key.equals(chosen.key)) {
                page.selectedItems.add(chosen);
            }
        }
        getSupportFragmentManager().beginTransaction().add(com.belrito.R.id.filterPageContainer, page)
                .addToBackStack(group.key).commit();
    }

    /** The chosen values' texts of a filter, comma separated. */
    public String chosenText(FilterGroup group) {
        StringBuilder text = new StringBuilder();
        for (SearchFilter chosen : selectedFilters) {
            if (group.key.equals(chosen.key)) {
                text.append(text.length() == 0 ? "" : ", ").append(chosen.displayText);
            }
        }
        return text.toString();
    }

    /** A row per filter: its title and chosen values; a tap opens it. */
    class GroupAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
        @Override
        public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            android.widget.TextView row = new android.widget.TextView(CommonFiltersActivity.this);
            row.setPadding(32, 24, 32, 24);
            return new androidx.recyclerview.widget.RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
            FilterGroup group = filters.get(position);
            String chosen = chosenText(group);
            ((android.widget.TextView) holder.itemView).setText(chosen.isEmpty() ? group.title : group.title + ": " + chosen);
            holder.itemView.setOnClickListener(v -> openFilter(group));
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }
    }

    /** The answer of the last product load with the chosen filters. */
    public graph.GraphNode.ProductConnection filterData;
}
