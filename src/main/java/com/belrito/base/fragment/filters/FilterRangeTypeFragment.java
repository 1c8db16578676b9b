package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;

import java.util.Locale;

import app.callbacks4.ActionClickListener2;
import app.callbacks4.MultiActionClickListener3;
import filters.FilterGroup;
import filters.SearchFilter;

/** A price range filter page: min and max fields, hinted with the range offered; Apply chooses the range. */
public class FilterRangeTypeFragment extends BaseFragment {
    /** The price filter and the range it offers. */
    public FilterGroup filterGroup;
    public Float minValue, maxValue;
    /** The min and max fields (the callers name them both ways). */
    public EditText minPriceEt, maxPriceEt;
    public EditText minInput, maxInput;
    /** The range chosen so far. */
    public SearchFilter filter;

    /**
     * The range offered: the storefront's price value ("min:max" in h, as FilterParser reads
     * {"price":{"min":0,"max":89}}); a list's own highest price, when it gives one, stands for the max.
     */
    public void setRange(FilterGroup group, Float listMax) {
        filterGroup = group;
        // Needs at least one option whose h holds "min:max"; without a ":" the [1] read throws,
        // and a non-number throws NumberFormatException.
        String[] bounds = group.options.get(0).h.split(":");
        minValue = Float.parseFloat(bounds[0]);
        // A list max replaces the storefront's only when positive. With h "0:89": listMax 120
        // gives 0–120; null or 0 gives 0–89.
        maxValue = listMax != null && listMax > 0f ? listMax : Float.parseFloat(bounds[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_range_type, container, false);
        // Both name pairs point to the same two fields.
        minPriceEt = minInput = root.findViewById(R.id.minPriceEt);
        maxPriceEt = maxInput = root.findViewById(R.id.maxPriceEt);
        // The US locale keeps a dot decimal on every device: 89 gives the hint "89.00". setRange
        // must run before the view is built.
        minInput.setHint(String.format(new Locale("en", "US"), "%.2f", minValue));
        maxInput.setHint(String.format(new Locale("en", "US"), "%.2f", maxValue));
        // A range chosen before shows in the fields.
        if (filter != null && filter.value != null && filter.value.split(":").length == 2) {
            minInput.setText(filter.value.split(":")[0]);
            maxInput.setText(filter.value.split(":")[1]);
        }
        root.findViewById(R.id.filterRangeApplyBtn).setOnClickListener(new ActionClickListener2(this, 3));
        root.findViewById(R.id.filterRangeResetBtn).setOnClickListener(new MultiActionClickListener3(this, 2));
        return root;
    }
}
