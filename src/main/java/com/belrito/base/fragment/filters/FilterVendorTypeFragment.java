/*
 * Shows one row per option in filterGroup by its displayText, so filterGroup must be set before
 * the view is created. Ticks are kept as display texts in selectedItems, and an adapter observer
 * rebuilds selectedFilters, the ticked options, after each change the rows report. Clear, Back and
 * Apply are handled by navigation listeners that get this page.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;

import app.callbacks4.BackNavigationClickListener;
import app.callbacks4.NavigationClickListener2;
import app.callbacks4.NavigationClickListener3;
import filters.FilterGroup;
import filters.SearchFilter;

/** A vendor filter page: a row per vendor; Apply chooses the ticked vendors' values, Clear unticks all. */
public class FilterVendorTypeFragment extends BaseFragment {
    public String filterKey;
    public RecyclerView recyclerView;
    /** The vendors ticked on this page, and the filter values they stand for. */
    public final ArrayList<String> selectedItems = new ArrayList<>();
    public final ArrayList<SearchFilter> selectedFilters = new ArrayList<>();
    public FilterGroup filterGroup;

    /** The filter this page chooses values of (filterKey). */
    public String getSelectedFilter() {
        return filterKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_list_type, container, false);
        recyclerView = root.findViewById(R.id.filterValuesRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FilterRowsAdapter rows = new FilterRowsAdapter() {
            @Override
            public String text(int position) {
                return filterGroup.options.get(position).displayText;
            }

            @Override
            public boolean checked(int position) {
                // The tick is looked up by display text, so options with the same displayText show
                // the same tick.
                return selectedItems.contains(text(position));
            }

            @Override
            public void toggle(int position) {
                // remove returns false when the text was not ticked, and then it is added, so each
                // tap flips the tick.
                if (!selectedItems.remove(text(position))) {
                    selectedItems.add(text(position));
                }
            }

            @Override
            public int getItemCount() {
                return filterGroup.options.size();
            }
        };
        // Whenever the ticks change (a tap, Clear), the chosen values follow the ticked vendors.
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The list is rebuilt from scratch in the order of filterGroup.options, not the
                // order of ticking, and every option whose display text is ticked is added,
                // duplicates included.
                selectedFilters.clear();
                for (SearchFilter option : filterGroup.options) {
                    if (selectedItems.contains(option.displayText)) {
                        selectedFilters.add(option);
                    }
                }
            }
        });
        // Setting the adapter does not call onChanged, so selectedFilters is only filled after the
        // first data-set change, such as a tap.
        recyclerView.setAdapter(rows);
        root.findViewById(R.id.filterValueClearBtn).setOnClickListener(new NavigationClickListener2(this, 3));
        root.findViewById(R.id.filterValueBackBtn).setOnClickListener(new NavigationClickListener3(this, 3));
        root.findViewById(R.id.filterValueApplyBtn).setOnClickListener(new BackNavigationClickListener(this, 2));
        return root;
    }
}
