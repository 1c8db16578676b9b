package com.belrito.base.fragment.filters;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;

/** A rating filter page. */
public class FilterRatingTypeFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /** The star ratings ticked on this page. */
    public final ArrayList<Integer> selectedRatings = new ArrayList<>();
}
