package com.belrito.base.fragment;

import android.view.View;

/** A footer link's page; comes with the pages job (J29). */
public class CommonFooterDetailFragment extends BaseFragment {
    public View loadingView;
}
