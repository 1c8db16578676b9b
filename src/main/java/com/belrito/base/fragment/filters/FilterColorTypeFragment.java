package com.belrito.base.fragment.filters;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;

/** The colour filter page; its list comes with the filter job (J9). */
public class FilterColorTypeFragment extends BaseFragment {
    public ArrayList<String> selectedColors = new ArrayList<>();
    public RecyclerView recyclerView;
}
