package com.belrito.base.fragment.filters;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;

import filters.SearchFilter;

/** A vendor filter page. */
public class FilterVendorTypeFragment extends BaseFragment {
    public String filterKey;
    public RecyclerView recyclerView;
    /** The vendors ticked on this page, and the filter values they stand for. */
    public final ArrayList<String> selectedItems = new ArrayList<>();
    public final ArrayList<SearchFilter> selectedFilters = new ArrayList<>();

    /** The filter this page chooses values of (filterKey). */
    public String getSelectedFilter() {
        return filterKey;
    }
}
