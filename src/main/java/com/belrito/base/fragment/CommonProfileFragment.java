package com.belrito.base.fragment;

import android.content.Context;

/** The account page; its items come with the profile job (J25). */
public class CommonProfileFragment extends BaseFragment {
    /** The context the page's dialogs show in. */
    public Context hostContext() {
        return getSafeContext();
    }
}
