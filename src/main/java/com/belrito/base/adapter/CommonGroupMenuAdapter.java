package com.belrito.base.adapter;

import com.belrito.base.activity.ThemeBaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The menu of a group page (its entries, then a login row for guests). */
public class CommonGroupMenuAdapter {
    public ThemeBaseActivity activity;
    /**
     * Entries come first and the guest login row after them, so LoginHolder.itemPosition indexes
     * this list.
     */
    public List<Object> menuItems = new ArrayList<>();

    /** The login row shown to guests. */
    public class LoginHolder {
        /** The row's index in menuItems. */
        public int itemPosition;
    }
}
