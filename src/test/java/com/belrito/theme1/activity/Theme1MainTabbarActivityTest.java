package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.Shop;

import com.belrito.R;
import com.belrito.base.fragment.CommonGroupMenuFragment;
import com.belrito.base.fragment.CommonMoreMenuFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.swagger.client.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab bar shell that start-up opens when the stored theme has a tab menu. */
@RunWith(RobolectricTestRunner.class)
public class Theme1MainTabbarActivityTest {
    /**
     * Shared by every test in this class, so any edit to it lasts until restore.
     */
    private static final JsonObject SHOP = ApiClient.shops().getAsJsonObject("demo-shop");
    /**
     * JUnit builds a new instance per test, so this copy is taken before that test edits anything.
     */
    private final JsonObject saved = SHOP.getAsJsonObject("initialData").deepCopy();

    /** The shop's data as the backend serves it is shared by the tests: back as it was. */
    @After
    public void restore() {
        // The whole initialData is replaced, which undoes both the menu type and any menu
        // reordering.
        SHOP.add("initialData", saved);
    }

    private static Theme1MainTabbarActivity open() {
        return open(null);
    }

    /** The tab bar shell, the app opened with the launch parameters (or none). */
    private static Theme1MainTabbarActivity open(Intent launch) {
        // The menu type must be set before start-up reads the shop data, or the drawer shell
        // opens.
        SHOP.getAsJsonObject("initialData").getAsJsonObject("theme").addProperty("menuType", "TAB_MENU");
        Intent next = Shop.start(launch);
        assertEquals(Theme1MainTabbarActivity.class.getName(), next.getComponent().getClassName());
        Theme1MainTabbarActivity home = Robolectric.buildActivity(Theme1MainTabbarActivity.class, next).setup().get();
        // Idling lets the first tab's page be added.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String tab(Theme1MainTabbarActivity home, int position) {
        return ((TextView) home.tabbar.getChildAt(position)).getText().toString();
    }

    private static Fragment page(Theme1MainTabbarActivity home) {
        // Pending commits run first so the container shows the last tap.
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The stored menu's first entries are the tabs, the first one open; a tapped tab opens its page and title. */
    @Test
    public void startUpOpensTheTabBarAndATabOpensItsPage() {
        Theme1MainTabbarActivity home = open();
        // Four stored entries plus More at position 4.
        assertEquals(5, home.tabbar.getChildCount());
        assertEquals("Home", tab(home, 0));
        assertEquals("More", tab(home, 4));
        assertEquals("m-home", page(home).getTag());
        home.tabbar.getChildAt(1).performClick();
        assertEquals("m-new", page(home).getTag());
        assertEquals("New In", home.titleView.getText().toString());
        assertEquals("m-new", home.tabbar.selectedMenuId);
    }

    /** A push's category opens its list over the first tab, under the category's title with the back button. */
    @Test
    public void pushCategoryOpensOverTheFirstTab() {
        Theme1MainTabbarActivity home = open(new Intent().putExtra("categoryId", "gid://shopify/Collection/2"));
        page(home);
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Summer", home.titleView.getText().toString());
        assertEquals(android.view.View.VISIBLE, home.backButton.getVisibility());
    }

    /** The More tab stands where the stored MORE_TAB entry is and lists the entries after it; a group there opens its menu. */
    @Test
    public void moreTabListsTheEntriesFromItsPlaceOn() {
        JsonArray menus = SHOP.getAsJsonObject("initialData").getAsJsonArray("menus");
        // set returns the replaced element, so this swaps entries 2 and last. MORE_TAB moves to 2,
        // leaving 3 tabs.
        menus.set(2, menus.set(menus.size() - 1, menus.get(2)));
        Theme1MainTabbarActivity home = open();
        assertEquals(3, home.tabbar.getChildCount());
        home.tabbar.getChildAt(2).performClick();
        ListView list = (ListView) page(home).getView();
        assertTrue(page(home) instanceof CommonMoreMenuFragment);
        assertEquals("moreMenuId", home.tabbar.selectedMenuId);
        // The 10 entries after MORE_TAB's place. Clothing, moved last by the swap, is at 9.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Journal", list.getAdapter().getItem(8));
        assertEquals("Clothing", list.getAdapter().getItem(9));
        // The arguments are view, position and id; both position and id are 9.
        list.performItemClick(list, 9, 9);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(home) instanceof CommonGroupMenuFragment);
        assertEquals("Clothing", home.titleView.getText().toString());
    }

    /** A group tab opens its group menu under the group's title; a child opens its own page. */
    @Test
    public void groupTabOpensItsGroupMenu() {
        Theme1MainTabbarActivity home = open();
        home.tabbar.getChildAt(2).performClick();
        assertTrue(page(home) instanceof CommonGroupMenuFragment);
        assertEquals("Clothing", home.titleView.getText().toString());
        ListView list = (ListView) page(home).getView();
        // Clothing has 3 children; row 1 opens m-dresses under "Winter".
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("m-dresses", page(home).getTag());
        assertEquals("Winter", home.titleView.getText().toString());
    }

    /** The cart button opens the basket; back from a sub-page restores the tab's title and hides itself. */
    @Test
    public void cartAndBackButtons() {
        Theme1MainTabbarActivity home = open();
        home.cartButton.performClick();
        assertEquals(analytics.AppUtils.getActivityClass("basket", false).getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.tabbar.getChildAt(1).performClick();
        // A plain fragment pushed under the tag "push" acts as the sub-page.
        home.replaceFragment(R.id.container, home, new Fragment(), "push", (short) 0);
        // The sub-page title goes to titleTv, while the tab title stays in titleView.
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.SubPageTitleEvent("Shirt"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shirt", home.titleTv.getText().toString());
        home.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New In", home.titleView.getText().toString());
        assertEquals(android.view.View.VISIBLE, home.titleView.getVisibility());
        assertEquals(android.view.View.GONE, home.backButton.getVisibility());
    }

    /** A notification's category (inbox under More) opens as a sub-page under its title; back restores the inbox's. */
    @Test
    public void aCategoryNotificationOpensASubPageUnderItsTitle() {
        Theme1MainTabbarActivity home = open();
        home.tabbar.getChildAt(4).performClick();
        ListView more = (ListView) page(home).getView();
        int at = 0;
        while (!"Notifications".equals(more.getAdapter().getItem(at))) at++;
        more.performItemClick(more, at, at);
        com.belrito.base.fragment.CommonNotificationFragmentTest.tapRow((com.belrito.base.fragment.CommonNotificationFragment) page(home), 0);
        // The category opens asynchronously, as one back stack entry.
        Shop.waitFor(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("Winter Sale", home.titleView.getText().toString());
        assertEquals(android.view.View.VISIBLE, home.backButton.getVisibility());
        home.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notifications", home.titleView.getText().toString());
    }

    /** The More tab tapped over a sub-page (All Collections > Accessories) is a first page: nothing is left for back to show. */
    @Test
    public void moreTabOverASubPageDropsTheSubPage() {
        Theme1MainTabbarActivity home = open();
        accessories(home);
        home.tabbar.getChildAt(4).performClick();
        assertTrue(page(home) instanceof CommonMoreMenuFragment);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        // titleStack is emptied too, so no stale title is left for a later back.
        assertTrue(home.titleStack.isEmpty());
        // A group tab (Clothing) over the sub-page is a first page too: no back button is left that would close the app.
        accessories(home);
        home.tabbar.getChildAt(2).performClick();
        assertTrue(page(home) instanceof CommonGroupMenuFragment);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, home.backButton.getVisibility());
    }

    /** The All Collections tab, then its Accessories row: a sub-page with the back button. */
    private static void accessories(Theme1MainTabbarActivity home) {
        // Tab 3 is All Collections, and row 3 is Accessories.
        home.tabbar.getChildAt(3).performClick();
        Shop.waitFor(() -> page(home) instanceof com.belrito.base.fragment.AllCollectionType1Fragment);
        androidx.recyclerview.widget.RecyclerView list = page(home).getView().findViewById(R.id.recyclerView);
        // Rows load asynchronously.
        Shop.waitFor(() -> list.getAdapter().getItemCount() > 0);
        com.belrito.base.fragment.AllCollectionType1FragmentTest.tapRow(home, list, 3);
        assertEquals("Accessories", home.titleView.getText().toString());
        assertEquals(View.VISIBLE, home.backButton.getVisibility());
    }

    /** Request 900: a store change clears the stored shop config, and a language or store change restarts the app. */
    @Test
    public void storeOrLanguageChangeRestartsTheApp() {
        Theme1MainTabbarActivity home = open();
        home.onActivityResult(900, android.app.Activity.RESULT_OK, new Intent().putExtra("multiStoreSelectedStore", "eu"));
        // A store change leaves no theme config stored.
        assertEquals(null, analytics.ProductRepository.getThemeConfig(io.realm.Realm.getDefaultInstance()));
        assertEquals(com.belrito.base.activity.LiveConfigActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The old shell finishes, so it does not stay behind the restarted app.
        assertTrue(home.isFinishing());
    }
}
