package com.belrito.base.fragment.filters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.BaseFragment;

/** The filter categories page; its list comes with the filter job (J9). */
public class FilterCategoriesFragment extends BaseFragment {
    public View loadingView, progressBar, emptyView;
    /** The count of matching products. */
    public TextView countText;
    public RecyclerView recyclerView;

    /** Redraws the list after the selection changed (J9). */
    public void refreshFilters() {
    }

    /** Told when the categories' products have loaded. */
    public class LoadListener {
        public final FilterCategoriesFragment outer = FilterCategoriesFragment.this;
    }
}
