/*
 * Robolectric tests for the all-collections pages. Each test starts the shop home screen and
 * reaches a collections page, either through the drawer or by placing the fragment in the
 * container directly. It waits for the page's RecyclerView to fill, then compares the titles, in
 * order, with the five collections of the shop data. open and tapRow are public and static so
 * other tests can reuse them.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductRepository;
import app.Shop;
import graph.GraphNode;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The all-collections page lists the collections that the storefront answers, and stores them; the drawer's All Collections item opens it. */
@RunWith(RobolectricTestRunner.class)
public class AllCollectionType1FragmentTest {

    @Test
    public void showsTheStoreCollections() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        AllCollectionType1Fragment page = open(home);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);

        List<String> titles = new ArrayList<>();
        // page.items holds collection nodes. Collecting their titles in order makes the assertion
        // below check the order as well.
        for (Object item : page.items) titles.add(((GraphNode.CollectionNode) item).getTitle());
        assertEquals(List.of("Home page", "Summer", "Winter", "Accessories", "All products"), titles);
        assertEquals(5, list.getAdapter().getItemCount());
        // The same five collections are stored in Realm as categories.
        assertEquals(5, ProductRepository.getCategories(Realm.getDefaultInstance()).size());
        // All five came in one page, so the pager reports no further page to request.
        assertEquals(false, page.pager.hasNextPage);

        // A tapped row opens its collection's products.
        Theme1CategoryFragment summer = tapRow(home, list, 1);
        // Row 1 is Summer. The products load asynchronously, so the test waits until all three are
        // there before reading the first.
        Shop.waitFor(() -> summer.itemList != null && summer.itemList.size() == 3);
        assertEquals("Classic Cotton Tee", summer.itemList.get(0).getTitle());
    }

    /** Taps the drawer's All Collections item and returns the page once its rows are there. */
    public static AllCollectionType1Fragment open(Theme1MainActivity home) {
        Shop.tapMenu(home, "ALL_COLLECTION");
        // Two waits are needed: the fragment replaces the container first, and its rows arrive
        // later.
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AllCollectionType1Fragment);
        AllCollectionType1Fragment page = (AllCollectionType1Fragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        Shop.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return page;
    }

    /** Taps the page's row at the position and returns the collection's products page. */
    public static Theme1CategoryFragment tapRow(androidx.fragment.app.FragmentActivity home, RecyclerView list, int position) {
        // Measuring with an unspecified spec and laying out at 1000 by 2000 binds the visible
        // rows. Without this, findViewHolderForAdapterPosition would return null; it still returns
        // null for a position that does not fit.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Theme1CategoryFragment);
        return (Theme1CategoryFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Layouts 2 to 4 and the sub page, which no stored setting picks, list the same collections. */
    @Test
    public void theOtherLayoutsShowTheStoreCollections() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        for (BaseFragment page : new BaseFragment[] {new AllCollectionType2Fragment(), new AllCollectionType2SubFragment(),
                new AllCollectionType3Fragment(), new AllCollectionType4Fragment()}) {
            // commitNow attaches the fragment at once, so getView is not null on the next line.
            home.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            Shop.waitFor(() -> list.getAdapter().getItemCount() > 0);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Rows are created and bound by hand for each position, with no layout pass, and
                // each row view of type 0 is read as a TextView.
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(row, i);
                titles.add(((TextView) row.itemView).getText().toString());
            }
            // The class name is the failure message, so a mismatch names the layout that produced
            // it.
            assertEquals(page.getClass().getSimpleName(), List.of("Home page", "Summer", "Winter", "Accessories", "All products"), titles);
        }
    }
}
