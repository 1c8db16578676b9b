package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductRepository;
import io.realm.m0_2;
import models.MenuItem;

/**
 * Base of the themes' tab bar screens: the menu as tabs (with a More tab when there are more
 * entries than fit), the toolbar's title and logo, and opening a menu entry's page.
 */
public class BaseTabbarActivity extends ThemeBaseActivity {
    /** The most tabs the bar shows; past it, the last tab is More with the remaining entries. */
    public static final int MAX_TABS = 5;

    public BelritoTextView titleView;
    public ImageView logoView;
    /** The page's title shows instead of the logo (kept when going back to the first page). */
    public boolean titleVisible;
    /** The entries the More tab lists. */
    public final List<MenuItem> moreMenuItems = new ArrayList<>();

    /** The screen itself, which the app's shared helpers take as the activity. */
    @Override
    public BaseTabbarActivity getActivityContext() {
        return this;
    }

    /** Reads the menu as tabs: past MAX_TABS entries, the last tab is More ("moreMenuId") with the rest. */
    public void loadMenuItems(Runnable onLoaded) {
        loadMenu(null);
        moreMenuItems.clear();
        if (menuItems.size() > MAX_TABS) {
            List<Object> tabs = new ArrayList<>(menuItems.subList(0, MAX_TABS - 1));
            for (Object item : menuItems.subList(MAX_TABS - 1, menuItems.size())) {
                if (item instanceof MenuItem) {
                    moreMenuItems.add((MenuItem) item);
                }
            }
            MenuItem more = new MenuItem();
            more.setMenuId("moreMenuId");
            more.setType("MORE_TAB");
            more.setTitle(getString(R.string.tabbar_more));
            tabs.add(more);
            menuItems = new ArrayList<>(tabs);
        }
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /** The toolbar's logo: the shop's, else the placeholder. */
    public void initializeMenu() {
        if (logoView == null) {
            return;
        }
        String logoUrl = ProductRepository.getAppSettings(m0_2.Q()) == null ? null
                : ProductRepository.getAppSettings(m0_2.Q()).getLogoUrl();
        if (TextUtils.isEmpty(logoUrl)) {
            logoView.setImageResource(R.drawable.logo_placeholder);
        } else {
            t.h_2.i(this).k(logoUrl).e(logoView);
        }
    }

    /** finishSetup under the tab bar screens' name: opens what the launch parameters ask for. */
    public void completeSetup() {
        finishSetup();
    }

    /** Opens the page of the tab at index (the themes also mark the tab and set the title). */
    public void openMenuAt(int index, Integer subItemIndex, boolean root, Short animationId) {
        openMenuPage(menuItems.get(index), null, root, animationId);
    }

    /** openMenuItem under the tab bar screens' name: shows a menu entry's page as the root page. */
    public void openMenuPage(Object item, Bundle args, boolean onboot, Short animation) {
        openMenuItem(item, args, onboot, animation);
    }
}
