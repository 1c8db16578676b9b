package com.belrito.base.fragment.filters;

import filters.SearchFilter;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import com.belrito.base.fragment.BaseFragment;

/** A filter page with a list of values. */
public class FilterListTypeFragment extends BaseFragment {

    /** The values ticked on this page. */
    public ArrayList<SearchFilter> selectedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    /** The key of the filter shown, e.g. "filter.v.option.size". */
    public String filterKey;
}
