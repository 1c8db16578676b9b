package com.belrito.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import models.MenuItem;

/**
 * The tab bar of the tab bar screens: a tab per top menu entry; the tab of the selected entry
 * (selectedMenuId) shows in the theme colour; a tap tells the listener the tab's position.
 */
public class ShopneyTabbar extends LinearLayout {
    /** Told which tab was tapped. */
    public interface TabSelectedListener {
        void onTabSelected(int position);
    }

    public TabSelectedListener tabSelectedListener;
    public String selectedMenuId;
    private final List<MenuItem> tabs = new ArrayList<>();

    public ShopneyTabbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ShopneyTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A tab per menu entry (entries other than menu items, such as log out, get none). */
    public void setAdapter(List<Object> menuItems) {
        removeAllViews();
        tabs.clear();
        for (Object item : menuItems) {
            if (!(item instanceof MenuItem)) {
                continue;
            }
            MenuItem menuItem = (MenuItem) item;
            // Counts tabs only, so skipped entries leave no gap. For [home, log out, sale], sale
            // gets position 1, which matches its child view index.
            int position = tabs.size();
            tabs.add(menuItem);
            TextView tab = new TextView(getContext());
            tab.setText(menuItem.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            tab.setOnClickListener(v -> {
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabSelected(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // This only fills in a missing selection. An id that names no tab is kept and marks
        // nothing.
        if (selectedMenuId == null && !tabs.isEmpty()) {
            selectedMenuId = tabs.get(0).getMenuId();
        }
        updateSelection();
    }

    /** Marks the tab of selectedMenuId; none when it names no tab. */
    public void updateSelection() {
        // Child i must be tab i; any other child added to this bar breaks the cast.
        for (int i = 0; i < tabs.size(); i++) {
            // A tab without a menu id is never marked.
            boolean selected = tabs.get(i).getMenuId() != null && tabs.get(i).getMenuId().equals(selectedMenuId);
            ((TextView) getChildAt(i)).setTextColor(selected ? AppUtils.getThemeColor() : Color.GRAY);
        }
    }
}
