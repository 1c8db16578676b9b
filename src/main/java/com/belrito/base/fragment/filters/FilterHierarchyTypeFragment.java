package com.belrito.base.fragment.filters;

import com.belrito.base.fragment.BaseFragment;

import filters.SearchFilter;

/** A filter page of nested values; its list comes with the filter job (J9). */
public class FilterHierarchyTypeFragment extends BaseFragment {
    public SearchFilter selectedFilter;

    /** Leaves this page for the previous filter page. */
    public void closeFragment() {
        getParentFragmentManager().popBackStack();
    }
}
