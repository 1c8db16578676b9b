package com.belrito.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The customer's orders page; its list comes with the orders job (J26). */
public class CommonOrderFragment extends BaseFragment {
    /** The order list, shown once the orders have loaded, and the progress shown until then. */
    public RecyclerView orderList;
    public View loadingView;
    /** The same list and progress under the names the order callbacks use, and the text shown when there is no order. */
    public RecyclerView recyclerView;
    public View progressView, emptyView;
}
