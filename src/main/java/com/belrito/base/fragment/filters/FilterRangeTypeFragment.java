package com.belrito.base.fragment.filters;

import android.widget.EditText;

import com.belrito.base.fragment.BaseFragment;

import filters.FilterGroup;
import filters.SearchFilter;

/** A price range filter page. */
public class FilterRangeTypeFragment extends BaseFragment {
    /** The price filter and the range it offers. */
    public FilterGroup filterGroup;
    public Float minValue, maxValue;
    /** The min and max fields (the callers name them both ways). */
    public EditText minPriceEt, maxPriceEt;
    public EditText minInput, maxInput;
    /** The range chosen so far. */
    public SearchFilter filter;
}
