package com.belrito.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductRepository;
import io.realm.Realm;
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

    /** The title view is ThemeBaseActivity's titleTv too, so the shared page helpers set the tab bar's title. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        titleView = titleTv = findViewById(R.id.titleTv);
    }

    /** The screen itself, which the app's shared helpers take as the activity. */
    @Override
    public BaseTabbarActivity getActivityContext() {
        return this;
    }

    /**
     * Reads the menu as tabs. The More tab ("moreMenuId", titled as the stored MORE_TAB entry) stands
     * where the stored MORE_TAB entry is, at most as the MAX_TABS-th tab, or is made when there are
     * more than MAX_TABS entries; the entries from its place on are what the More tab lists.
     */
    public void loadMenuItems(Runnable onLoaded) {
        loadMenu(null);
        // Cleared first, so loading the menu again does not list the More entries twice.
        moreMenuItems.clear();
        int at = -1;
        // The search stops at the first MORE_TAB entry; any later ones stay in the list like
        // ordinary entries.
        for (int i = 0; i < menuItems.size() && at < 0; i++) {
            if (menuItems.get(i) instanceof MenuItem && "MORE_TAB".equals(((MenuItem) menuItems.get(i)).getType())) {
                at = i;
            }
        }
        // Exactly MAX_TABS entries with no stored MORE_TAB entry make no More tab: all five show
        // as tabs.
        if (at >= 0 || menuItems.size() > MAX_TABS) {
            MenuItem more = new MenuItem();
            more.setMenuId("moreMenuId");
            more.setType("MORE_TAB");
            // The stored MORE_TAB entry is taken out of the list, so it is not also shown as an
            // ordinary tab.
            more.setTitle(at >= 0 ? ((MenuItem) menuItems.remove(at)).getTitle() : getString(R.string.tabbar_more));
            // The cut is where the More tab goes. For example, 8 entries and no MORE_TAB give
            // min(8, 4) = 4: entries 0 to 3 and More are the five tabs, and entries 4 to 7 are
            // listed under More. A MORE_TAB entry at 2 gives two tabs and More.
            at = Math.min(at < 0 ? menuItems.size() : at, MAX_TABS - 1);
            List<Object> tabs = new ArrayList<>(menuItems.subList(0, at));
            // Entries past the cut that are not MenuItems are dropped: they are neither tabs nor
            // listed under More.
            for (Object item : menuItems.subList(at, menuItems.size())) {
                if (item instanceof MenuItem) {
                    moreMenuItems.add((MenuItem) item);
                }
            }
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
        // No stored app settings counts as no logo.
        String logoUrl = ProductRepository.getAppSettings(Realm.getDefaultInstance()) == null ? null
                : ProductRepository.getAppSettings(Realm.getDefaultInstance()).getLogoUrl();
        if (TextUtils.isEmpty(logoUrl)) {
            logoView.setImageResource(R.drawable.logo_placeholder);
        } else {
            t.h_2.i(this).k(logoUrl).e(logoView);
        }
    }

    /**
     * finishSetup under the tab bar screens' name: opens what the launch parameters ask for; once the
     * first tab's page is shown, refreshScreen opens the launch category over it (as the drawer shell does).
     */
    public void completeSetup() {
        finishSetup();
        // Posted rather than run now, so refreshScreen runs on a later main-thread pass, after
        // what finishSetup started.
        new Handler(Looper.getMainLooper()).post(this::refreshScreen);
    }

    /** Opens the page of the tab at index (the themes also mark the tab and set the title). */
    public void openMenuAt(int index, Integer subItemIndex, boolean root, Short animationId) {
        openMenuPage(menuItems.get(index), null, root, animationId);
    }

    /**
     * openMenuItem under the tab bar screens' name: shows a menu entry's page as the root page, whose
     * title stays when back returns to it (the themes clear titleVisible for pages showing the logo).
     */
    public void openMenuPage(Object item, Bundle args, boolean onboot, Short animation) {
        // Set before opening, so a page that clears it while opening keeps it cleared.
        titleVisible = true;
        openMenuItem(item, args, onboot, animation);
    }
}
