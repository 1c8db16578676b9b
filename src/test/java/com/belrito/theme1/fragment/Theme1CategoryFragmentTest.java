/*
 * Robolectric tests of Theme1CategoryFragment against StorefrontServer and the Realm store.
 * startShop empties the store and stores start-up data built with a chosen page size, so it runs
 * before open. open builds the page through AppUtils.createFragment and attaches it to a bare
 * activity. shown and scrollDown observe and drive its list.
 */
package com.belrito.theme1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.base.activity.LiveConfigActivity;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import graph.server.StorefrontServer;
import io.swagger.client.ApiClient;
import io.swagger.client.model.InitialDataConfigDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.Shop;

/** A collection's product list, as the shell opens it (from CATEGORY with the collection's id). */
@RunWith(RobolectricTestRunner.class)
public class Theme1CategoryFragmentTest {

    /** The parts of Shop.start() that work: start-up's data stored behind the build-age check. */
    public static void startShop(int pageSize) {
        io.realm.Realm store = io.realm.Realm.getDefaultInstance(); // the store outlives a test: start from an empty one
        store.beginTransaction();
        store.deleteAll();
        store.commitTransaction();
        // The shop JSON is changed in place, so the launcher below starts with pageSize as both
        // values; the defaults 20 and 50 are put back afterwards for later starts.
        JsonObject app = ApiClient.shop("demo-shop").getAsJsonObject("initialData").getAsJsonObject("application");
        app.addProperty("productsPerPage", pageSize);
        app.addProperty("maxCartQuantity", pageSize); // what a list page gathers (AppUtils.getMaxItems)
        LiveConfigActivity launcher = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        // The launcher's dialog is awaited and dismissed before its saved data is read.
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        // Parses the JSON the launcher saved under initialDataJson with its own Gson and stores
        // it, so the store holds data built with this page size.
        InitialDataConfigDto data = launcher.bootstrap.createGson().fromJson(
                launcher.bootstrap.prefs.getString("initialDataJson", null), InitialDataConfigDto.class);
        launcher.bootstrap.storeInitialData(data, data.a(), data.f(), data.g());
        app.addProperty("productsPerPage", 20);
        app.addProperty("maxCartQuantity", 50);
    }

    static String collectionId(String handle) {
        String answer = StorefrontServer.get().execute(null, null, "{collectionByHandle(handle:\"" + handle + "\"){id}}");
        // There is no null check, so a handle with no collection ends in an exception here.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("collectionByHandle").get("id").getAsString();
    }

    /** Opens the list page of the collection as the shell does (createFragment("CATEGORY"...)), in a plain activity. */
    public static Theme1CategoryFragment open(String handle) {
        Bundle args = new Bundle();
        args.putString("menuName", handle);
        args.putString("categoryId", collectionId(handle));
        return open("CATEGORY", args);
    }

    static Theme1CategoryFragment open(String from, Bundle args) {
        // from picks the list the page shows (CATEGORY, FAVORITES or RECENTLY_VIEWED in these
        // tests), while the fragment itself is always made under the CATEGORY key.
        args.putString("from", from);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Theme1CategoryFragment page = (Theme1CategoryFragment) analytics.AppUtils.createFragment("CATEGORY", true, host, args);
        // commitNow attaches the fragment before returning, so its views and lists exist when
        // callers read them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    static int shown(Theme1CategoryFragment page) {
        // Counts the adapter's rows: 3 after the first load with page size 3, and 6 after one
        // scroll.
        return ((Theme1ItemListAdapter) page.getListAdapter()).getItems().size();
    }

    /** The list is scrolled down (its scroll listeners are told, as the RecyclerView tells them). */
    @SuppressWarnings("unchecked")
    static void scrollDown(Theme1CategoryFragment page) {
        // The list is measured and laid out at 1080 by 1920 so it has a size and child views
        // before its listeners run.
        android.view.View list = page.recyclerView;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        try {
            // The listeners sit in RecyclerView's private mScrollListeners, read by reflection;
            // copying the list keeps the loop intact if a listener adds or removes one.
            java.lang.reflect.Field f = androidx.recyclerview.widget.RecyclerView.class.getDeclaredField("mScrollListeners");
            f.setAccessible(true);
            for (androidx.recyclerview.widget.RecyclerView.OnScrollListener l
                    : new java.util.ArrayList<>((java.util.List<androidx.recyclerview.widget.RecyclerView.OnScrollListener>) f.get(page.recyclerView))) {
                l.onScrolled(page.recyclerView, 0, 10);
            }
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test rather than letting it pass unscrolled.
            throw new AssertionError(e);
        }
    }

    @Test
    public void collectionListsItsProductsAndPagesOnScroll() {
        // With page size 3, hasMore is true after the first load, and one scroll brings the next
        // 3.
        startShop(3);
        Theme1CategoryFragment page = open("all");
        Shop.waitFor(() -> shown(page) == 3);
        assertTrue(page.hasMore);
        scrollDown(page);
        Shop.waitFor(() -> shown(page) == 6);

        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(analytics.AppUtils.getActivityClass("productDetail", true).getName(), detail.getComponent().getClassName());
    }

    /** Each sort option reloads the list in its order (prices up, prices down, titles A to Z). */
    @Test
    public void sortOptionsOrderTheList() {
        // Page size 20 lets all 8 products of the collection arrive in one load.
        startShop(20);
        Theme1CategoryFragment page = open("all");
        Shop.waitFor(() -> shown(page) == 8);
        java.util.List<models.ProductFilter> options = page.sortListAdapter.sortList;
        for (int i : new int[] {1, 2, 5}) {
            page.sortListAdapter.listener.onSortSelected(options.get(i));
            Shop.waitFor(() -> page.itemList.size() == 8);
            for (int j = 1; j < 8; j++) {
                model.Product before = page.itemList.get(j - 1), after = page.itemList.get(j);
                // Titles are compared for option 5 and prices otherwise; prices 10 then 20 give
                // -1, which passes option 1 and fails option 2, the one that must fall. The
                // option's label is the failure message.
                int order = i == 5 ? before.getTitle().compareToIgnoreCase(after.getTitle()) : before.getPrice().compareTo(after.getPrice());
                assertTrue(options.get(i).label, i == 2 ? order >= 0 : order <= 0);
            }
        }
    }

    /** The drawer's "New In" lists its collection; the quick-sort bar shows and its price option reorders the list. */
    @Test
    public void drawerCategoryListsItsCollectionAndQuickSortReorders() {
        com.belrito.theme1.activity.Theme1MainActivity home = Robolectric.buildActivity(
                com.belrito.theme1.activity.Theme1MainActivity.class, Shop.start()).setup().get();
        Shop.tapMenu(home, "CATEGORY");
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(com.belrito.R.id.container) instanceof Theme1CategoryFragment);
        Theme1CategoryFragment page = (Theme1CategoryFragment) home.getSupportFragmentManager().findFragmentById(com.belrito.R.id.container);
        // itemList may still be null when first polled; New In holds 4 products, led by Classic
        // Cotton Tee before sorting.
        Shop.waitFor(() -> page.itemList != null && page.itemList.size() == 4);
        assertEquals("Classic Cotton Tee", page.itemList.get(0).getTitle());
        assertEquals(android.view.View.VISIBLE, page.rootLayout.getVisibility());
        page.quickSortView.thirdOptionView.performClick(); // prices up
        // A new first title shows the sorted reload has landed before the order is checked.
        Shop.waitFor(() -> page.itemList.size() == 4 && !"Classic Cotton Tee".equals(page.itemList.get(0).getTitle()));
        for (int j = 1; j < 4; j++) assertTrue(page.itemList.get(j - 1).getPrice().compareTo(page.itemList.get(j).getPrice()) <= 0);
    }

    /** Favourites are the products the store marks favourite; recently viewed, the application's list of them. */
    @Test
    public void favouritesAndRecentlyViewedComeFromTheStore() {
        startShop(20);
        // Only liked is marked favourite, so favourites must show it alone.
        model.Product liked = new model.Product(), seen = new model.Product();
        liked.setId("gid://shopify/Product/liked");
        liked.setTitle("Liked");
        liked.setFavorite(true);
        seen.setId("gid://shopify/Product/seen");
        seen.setTitle("Seen");
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> {
            r.copyToRealmOrUpdate(liked);
            r.copyToRealmOrUpdate(seen);
        });
        // There are no collection arguments and no wait: the count is checked straight after open,
        // so this list is filled while the fragment is attached.
        Theme1CategoryFragment favourites = open("FAVORITES", new Bundle());
        assertEquals(1, shown(favourites));
        assertEquals("Liked", favourites.itemList.get(0).getTitle());

        // seen is not a favourite; adding it to recentProducts puts it in recently viewed.
        com.belrito.BelritoApplication.instance.recentProducts.add(seen);
        assertEquals(1, shown(open("RECENTLY_VIEWED", new Bundle())));
    }
}
