package com.belrito.base.fragment;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.activity.BaseTabbarActivity;

import models.MenuItem;

/** The More tab: the menu entries the tab bar has no room for. */
public class CommonMoreMenuFragment extends CommonGroupMenuFragment {
    @Override
    protected List<MenuItem> menuEntries() {
        // Outside a BaseTabbarActivity, or while detached, the list is empty; the host's items are
        // copied.
        return getActivity() instanceof BaseTabbarActivity
                ? new ArrayList<>(((BaseTabbarActivity) getActivity()).moreMenuItems) : new ArrayList<>();
    }
}
