/*
 * Robolectric tests drive the filter screen the way a user would and check the labels, the
 * screen's count and the list it narrows. openScreen starts the shop, waits for the "all" list to
 * hold 8 products, taps its filter button and builds CommonFiltersActivity from the intent that
 * tap started for a result. It keeps the list page and that request in static fields, which
 * applyToList later uses to hand the screen's result back. Filters are found by key in
 * screen.filters, and that index is used as the row position in filtersList. offer swaps in a
 * hand-built group.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.fragment.filters.FilterColorTypeFragment;
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;
import com.belrito.base.fragment.filters.FilterListTypeFragment;
import com.belrito.base.fragment.filters.FilterRangeTypeFragment;
import com.belrito.base.fragment.filters.FilterRatingTypeFragment;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.theme1.fragment.Theme1CategoryFragment;
import com.belrito.theme1.fragment.Theme1CategoryFragmentTest;

import filters.FilterGroup;
import filters.SearchFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.Shop;

/** The filter screen, opened from a list page's filter button: each filter's page narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class CommonFiltersActivityTest {

    /**
     * Measures and lays out the list at exactly 1080×1920 so RecyclerView binds holders for the
     * positions that fit; a position with no bound holder makes the itemView lookup throw a
     * NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Draining the main looper after the click lets posted work, such as fragment transactions and
     * label updates, finish before the test reads the screen.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * These are shared between openScreen and applyToList; each openScreen overwrites them, so
     * applyToList always answers the most recently opened screen.
     */
    static Theme1CategoryFragment page;
    static ShadowActivity.IntentForResult request;

    /** The "all" collection's list (8 products), and the filter screen its filter button opens, counted. */
    static CommonFiltersActivity openScreen() {
        Theme1CategoryFragmentTest.startShop(20);
        page = Theme1CategoryFragmentTest.open("all");
        // The filter button is tapped only once the list holds all 8 products, so the screen opens
        // on the loaded list.
        Shop.waitFor(() -> page.itemList.size() == 8);
        page.filterTextView.performClick();
        // The captured request's intent is kept so applyToList can route the result back to the
        // same request.
        request = shadowOf(page.getActivity()).getNextStartedActivityForResult();
        CommonFiltersActivity screen = Robolectric.buildActivity(CommonFiltersActivity.class, request.intent).setup().get();
        // The screen counts on its own; the count label reading "8 items" shows it agrees with the
        // list before any filter is chosen.
        Shop.waitFor(() -> count(screen).equals("8 items"));
        return screen;
    }

    static String count(CommonFiltersActivity screen) {
        TextView count = screen.findViewById(R.id.filterCountTv);
        // A hidden label gives "", so waitFor keeps polling until the count is shown.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Taps the filter's row on the first page and returns the filter's page. */
    static Fragment openGroup(CommonFiltersActivity screen, String key) {
        // The group's index in screen.filters is taken as its row position; group throws
        // AssertionError naming the key when no filter has it.
        tap(row(screen.filtersList, screen.filters.indexOf(group(screen, key))));
        return screen.getSupportFragmentManager().findFragmentById(R.id.filterPageContainer);
    }

    static String shown(CommonFiltersActivity screen, String key) {
        // The row's text is the filter title, followed by the chosen values once any are chosen,
        // e.g. "Brand: Northwind", or just "Color" after Clear.
        return ((TextView) row(screen.filtersList, screen.filters.indexOf(group(screen, key)))).getText().toString();
    }

    /**
     * Scans from row 0 for the first row whose text begins with the given text; with no match the
     * scan goes on until row finds no holder and throws.
     */
    static int rowOf(RecyclerView list, String text) {
        int at = 0;
        while (!((TextView) row(list, at)).getText().toString().startsWith(text)) at++;
        return at;
    }

    /** The chosen filters go back to the list, which loads again with them. */
    static void applyToList(CommonFiltersActivity screen, int products) {
        // Apply sets the screen's result intent, and receiveResult hands it to the list's activity
        // with RESULT_OK under the original request, as finishing the screen would.
        tap(screen.findViewById(R.id.filterApplyBtn));
        shadowOf(page.getActivity()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Shop.waitFor(() -> page.itemList.size() == products);
    }

    @Test
    public void chosenBrandNarrowsTheListAndShows() {
        CommonFiltersActivity screen = openScreen();
        FilterVendorTypeFragment brands = (FilterVendorTypeFragment) openGroup(screen, "filter.p.vendor");
        tap(row(brands.recyclerView, rowOf(brands.recyclerView, "Northwind")));
        tap(brands.getView().findViewById(R.id.filterValueApplyBtn));
        assertEquals("Brand: Northwind", shown(screen, "filter.p.vendor"));
        // Choosing a brand recounts on the screen itself: 8 products drop to 3 before anything is
        // applied to the list.
        Shop.waitFor(() -> count(screen).equals("3 items"));

        applyToList(screen, 3);
        // The filter button's text ends with the number of chosen filters in brackets, here one.
        assertTrue(page.filterTextView.getText().toString().endsWith("(1)"));
    }

    /** Price: the max is held to the range offered; the range shows with the currency and narrows the list. */
    @Test
    public void priceRangeIsHeldToTheRangeOfferedAndNarrows() {
        CommonFiltersActivity screen = openScreen();
        models.CurrencyModel dollars = new models.CurrencyModel(); // as the currency chooser leaves it
        dollars.code = "USD";
        dollars.symbol = "$";
        // The currency is set before the price page opens so the range is shown with "$".
        com.belrito.BelritoApplication.instance.setSelectedCurrency(dollars);
        FilterRangeTypeFragment price = (FilterRangeTypeFragment) openGroup(screen, "filter.v.price");
        // The max field's hint shows the top of the offered range, 89.00.
        assertEquals("89.00", price.maxInput.getHint().toString());
        price.minPriceEt.setText("20");
        // 500 is above the offered max, so on apply it is held to 89.00, as the next assertions
        // show.
        price.maxPriceEt.setText("500");
        tap(price.getView().findViewById(R.id.filterRangeApplyBtn));
        SearchFilter range = screen.selectedFilters.get(0);
        // The range is the only chosen filter; its value is "min:max" with two decimals, here
        // "20.00:89.00".
        assertEquals("20.00:89.00", range.value);
        // The label shows both ends with the currency symbol and a comma as the decimal separator.
        assertEquals("Price: $20,00 - $89,00", shown(screen, "filter.v.price"));
        Shop.waitFor(() -> count(screen).equals("6 items"));
        applyToList(screen, 6);
    }

    /** Price: a min of only a separator is no price; apply leaves the range unchosen. */
    @Test
    public void priceOfOnlyASeparatorIsNotApplied() {
        CommonFiltersActivity screen = openScreen();
        FilterRangeTypeFragment price = (FilterRangeTypeFragment) openGroup(screen, "filter.v.price");
        // A min of a lone "," holds no digits, so apply adds no range to selectedFilters.
        price.minPriceEt.setText(",");
        tap(price.getView().findViewById(R.id.filterRangeApplyBtn));
        assertTrue(screen.selectedFilters.isEmpty());
    }

    /** Colour and list pages: ticked values narrow (Navy: the beanie only); Clear on the first page drops every choice. */
    @Test
    public void colourNarrowsAndClearDropsAllChoices() {
        CommonFiltersActivity screen = openScreen();
        FilterColorTypeFragment colours = (FilterColorTypeFragment) openGroup(screen, "filter.v.option.color");
        tap(row(colours.recyclerView, rowOf(colours.recyclerView, "Navy")));
        tap(colours.getView().findViewById(R.id.filterValueApplyBtn));
        assertEquals("Color: Navy", shown(screen, "filter.v.option.color"));
        // Navy matches one product, so the count drops from 8 to 1.
        Shop.waitFor(() -> count(screen).equals("1 items"));

        // Clear on the first page empties selectedFilters, puts every label back to its bare title
        // and recounts to 8.
        tap(screen.findViewById(R.id.filterClearBtn));
        assertTrue(screen.selectedFilters.isEmpty());
        assertEquals("Color", shown(screen, "filter.v.option.color"));
        Shop.waitFor(() -> count(screen).equals("8 items"));
    }

    /** A product metafield's value, as the storefront offers it (namespace, key and value), narrows the list to the products with it. */
    @Test
    public void metafieldValueNarrowsTheList() {
        CommonFiltersActivity screen = openScreen();
        // Builds a filter in the storefront's shape: one value whose input JSON names the
        // metafield's namespace, key and value; FilterParser turns it into a FilterGroup appended
        // to the screen's filters.
        graph.GraphNode.FilterValue linen = new graph.GraphNode.FilterValue();
        linen.put("id", "filter.p.m.custom.material.100-linen").put("label", "100% linen").put("count", 1)
                .put("input", "{\"productMetafield\":{\"namespace\":\"custom\",\"key\":\"material\",\"value\":\"100% linen\"}}");
        graph.GraphNode.FilterItem material = new graph.GraphNode.FilterItem();
        material.put("id", "filter.p.m.custom.material").put("label", "Material").put("type", "LIST").put("values", java.util.List.of(linen));
        screen.filters.addAll(filters.FilterParser.fromList(java.util.List.of(material)));
        // The adapter is notified so the new row is bound before openGroup looks it up.
        screen.filtersList.getAdapter().notifyDataSetChanged();
        FilterListTypeFragment values = (FilterListTypeFragment) openGroup(screen, "filter.p.m.custom.material");
        tap(row(values.recyclerView, 0));
        tap(values.getView().findViewById(R.id.filterValueApplyBtn));
        Shop.waitFor(() -> count(screen).equals("1 items"));
        applyToList(screen, 1);
        // Only the product carrying that metafield value is left, so item 0 is the only one.
        assertEquals("Linen Shirt", page.itemList.get(0).getTitle());
    }

    /** Each filter opens the page of its kind; ratings are chosen by stars; nested values show a level at a time. */
    @Test
    public void filtersOpenThePageOfTheirKindAndNestedValuesNest() {
        CommonFiltersActivity screen = openScreen();
        // pageFor picks the page class from the group: price gets the range page, product type the
        // list page.
        assertTrue(screen.pageFor(group(screen, "filter.v.price")) instanceof FilterRangeTypeFragment);
        assertTrue(screen.pageFor(group(screen, "filter.p.product_type")) instanceof FilterListTypeFragment);

        // Offers a ratings group with values "5" and "4"; row 1 is "4", which chosenText then
        // returns.
        FilterGroup ratings = offer(screen, "review_ratings", "5", "4");
        FilterRatingTypeFragment stars = (FilterRatingTypeFragment) openGroup(screen, ratings.key);
        tap(row(stars.recyclerView, 1));
        tap(stars.getView().findViewById(R.id.filterValueApplyBtn));
        assertEquals("4", screen.chosenText(ratings));
        // Choosing a rating makes the screen count again; waiting for filtersChanged to clear lets
        // that pass finish before the next group is offered.
        Shop.waitFor(() -> !screen.filtersChanged); // counted again (the filters offered come again)

        FilterGroup nested = offer(screen, "filter.p.product_type", "Clothing > Shirts", "Clothing > Tees", "Shoes");
        FilterHierarchyTypeFragment types = (FilterHierarchyTypeFragment) openGroup(screen, nested.key);
        // Values split on " > " give the top level in order without repeats: "Clothing > Shirts",
        // "Clothing > Tees" and "Shoes" give Clothing and Shoes.
        assertEquals(java.util.Arrays.asList("Clothing", "Shoes"), types.children(""));
        // Tapping Clothing goes down a level; back returns path to "" instead of leaving the page.
        tap(row(types.recyclerView, 0));
        screen.onBackPressed(); // back goes up a level
        assertEquals("", types.path);
        tap(row(types.recyclerView, 0));
        assertEquals(java.util.Arrays.asList("Shirts", "Tees"), types.children(types.path));
        // Under Clothing, row 1 is Tees; chosenText gives the full path "Clothing > Tees".
        tap(row(types.recyclerView, 1));
        tap(types.getView().findViewById(R.id.filterValueApplyBtn));
        assertEquals("Clothing > Tees", screen.chosenText(nested));
    }

    static FilterGroup group(CommonFiltersActivity screen, String key) {
        // Returns the first group with the key; a key offered twice would return only the earlier
        // one, which is why offer removes the old group first.
        for (FilterGroup group : screen.filters) {
            if (key.equals(group.key)) return group;
        }
        throw new AssertionError(key);
    }

    /** The screen offers a filter of the values (a search provider's kind) in place of the one with its key. */
    static FilterGroup offer(CommonFiltersActivity screen, String key, String... texts) {
        // Each text serves as the value's id, value and display text; the new group goes to the
        // end of filters, so its row position is found again through group.
        FilterGroup offered = new FilterGroup();
        offered.key = offered.title = key;
        for (String text : texts) {
            SearchFilter value = new SearchFilter();
            value.id = value.value = value.displayText = text;
            value.key = key;
            offered.options.add(value);
        }
        screen.filters.removeIf(group -> key.equals(group.key));
        screen.filters.add(offered);
        // The adapter is notified so the rows match the changed filters before any row is looked
        // up.
        screen.filtersList.getAdapter().notifyDataSetChanged();
        return offered;
    }
}
