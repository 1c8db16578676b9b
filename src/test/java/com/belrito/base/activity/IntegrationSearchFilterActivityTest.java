/*
 * Tests the search screen with and without an external search provider. SearchProvider is opened
 * in try-with-resources, so it is closed when the test ends. SearchProvider.enable switches an
 * integration on by name with one attribute key and value, plus a page size. Without a provider,
 * the screen asks the storefront itself. The tests cover suggestions, listed titles, loading every
 * page until hasNextPage is false, the sort label taken from a category list, the filter screen's
 * facets and counts, and a new search replacing one still loading.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.SearchProvider;
import app.Shop;

import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import java.util.Arrays;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search from the SEARCH menu item, with a search provider (the local replacement, two products a page). */
@RunWith(RobolectricTestRunner.class)
public class IntegrationSearchFilterActivityTest {
    @Test
    public void theSearchMenuOpensSearchThatSuggestsAndListsMatches() throws Exception {
        try (SearchProvider provider = new SearchProvider()) {
        Intent homeScreen = Shop.start();
        // The integration is named searchspring, with siteId as its attribute, and a page here
        // holds two products.
        SearchProvider.enable("searchspring", "siteId", "site1", 2);
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, homeScreen).setup().get();
        Shop.tapMenu(home, "SEARCH");
        Intent opened = shadowOf(home).getNextStartedActivity();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, opened).setup().get();

        // A query that is not submitted only asks for suggestions.
        search.searchView.setQuery("summer", false);
        Shop.waitFor(() -> !search.suggestions.isEmpty());
        assertEquals("classic cotton tee", search.suggestions.get(0));
        // Submitting the same text runs the search. With two products per page, the first page
        // gives two titles.
        search.searchView.setQuery("summer", true);
        Shop.waitFor(() -> search.titles.size() >= 2);
        assertEquals(Arrays.asList("Classic Cotton Tee", "Linen Shirt"), search.titles.subList(0, 2));
        // A result opens its product; the filter label opens the filter screen, the sort label the collections to search in.
        ((android.widget.ListView) search.findViewById(com.belrito.R.id.resultList)).performItemClick(null, 1, 0);
        assertEquals("gid://shopify/Product/2", shadowOf(search).getNextStartedActivity().getStringExtra("productId"));
        search.filterLabel.performClick();
        // The filter screen is started for a result, so the chosen filters come back to the
        // search.
        assertEquals(CommonFiltersActivity.class.getName(), shadowOf(search).getNextStartedActivityForResult().intent.getComponent().getClassName());
        search.sortLabel.performClick();
        // The sort label opens the collection picker as a plain start, with no result expected.
        assertEquals(CommonSearchFilterActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** With no provider but predictive search on, typing asks the storefront for suggestions and a submit lists its matches, all pages. */
    @Test
    public void withoutAProviderTheStorefrontSuggestsAndLists() {
        Shop.start();
        // The predictivesearch integration, with enabled set to true, has the storefront supply
        // suggestions.
        SearchProvider.enable("predictivesearch", "enabled", "true", 2);
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("lin", false);
        Shop.waitFor(() -> !search.suggestions.isEmpty());
        // The suggestions hold a completed term first, then a matching product title.
        assertEquals(Arrays.asList("linen", "Linen Shirt"), search.suggestions);
        search.searchView.setQuery("summer", true);
        // Three matches at two per page means the screen must fetch the second page on its own.
        Shop.waitFor(() -> search.titles.size() == 3);
        assertEquals(Arrays.asList("Classic Cotton Tee", "Linen Shirt", "Canvas Tote"), search.titles);
        // After the last page, hasNextPage is false, so no further page is asked for.
        assertEquals(false, search.hasNextPage);
    }

    /** The search opened by a list's search button names the list's chosen sort on its sort label. */
    @Test
    public void theSortLabelNamesTheChosenSort() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        Shop.tapMenu(home, "CATEGORY");
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(com.belrito.R.id.container) instanceof Theme1CategoryFragment);
        Theme1CategoryFragment page = (Theme1CategoryFragment) home.getSupportFragmentManager().findFragmentById(com.belrito.R.id.container);
        page.quickSortView.thirdOptionView.performClick(); // prices up
        page.getView().findViewById(com.belrito.R.id.searchTv).performClick();
        // The search is built from the intent the list's search button started, which carries the
        // chosen sort.
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Price: low to high", search.sortLabel.getText().toString());
    }

    /** A search from a list sorted by price, high to low (All Collections > Summer), lists the storefront's matches in that order. */
    @Test
    public void aSearchFromAListSortedByPriceKeepsItsOrder() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        Theme1CategoryFragment summer = com.belrito.base.fragment.AllCollectionType1FragmentTest.tapRow(home, com.belrito.base.fragment
                .AllCollectionType1FragmentTest.open(home).getView().findViewById(com.belrito.R.id.recyclerView), 1);
        Shop.waitFor(() -> summer.itemList != null && summer.itemList.size() == 3);
        // Calling the adapter's listener applies the sort without opening the sort panel.
        summer.sortListAdapter.listener.onSortSelected(summer.sortListAdapter.sortList.get(2)); // Price: high to low
        summer.getView().findViewById(com.belrito.R.id.searchTv).performClick();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        search.searchView.setQuery("summer", true);
        Shop.waitFor(() -> search.titles.size() == 3);
        // Sorted by price, high to low, the Linen Shirt comes first; the three matches are the
        // same as in the unsorted search.
        assertEquals(Arrays.asList("Linen Shirt", "Classic Cotton Tee", "Canvas Tote"), search.titles);
    }

    /** Without a provider, the filter label opens a screen listing the storefront's filters of the results. */
    @Test
    public void theFilterLabelListsTheStorefrontsFilters() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        Shop.tapMenu(home, "SEARCH");
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        search.searchView.setQuery("summer", true);
        Shop.waitFor(() -> search.titles.size() == 3);
        search.filterLabel.performClick();
        // The filter screen is built from the intent the search started for a result.
        CommonFiltersActivity screen = Robolectric.buildActivity(CommonFiltersActivity.class, shadowOf(search).getNextStartedActivityForResult().intent).setup().get();
        // The storefront's vendor filter is shown with the label Brand.
        assertEquals("Brand", CommonFiltersActivityTest.shown(screen, "filter.p.vendor"));
    }

    /** With a provider, a brand chosen on the filter screen asks it again: its facets and count narrow, then the results. */
    @Test
    public void aProvidersFacetsAndCountReloadAfterAChoice() throws Exception {
        try (SearchProvider provider = new SearchProvider()) {
            Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
            SearchProvider.enable("searchspring", "siteId", "site1", 2);
            Shop.tapMenu(home, "SEARCH");
            IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            search.searchView.setQuery("new", true);
            // For "new" the provider returns two products.
            Shop.waitFor(() -> search.titles.size() == 2);
            search.filterLabel.performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
            CommonFiltersActivity screen = Robolectric.buildActivity(CommonFiltersActivity.class, request.intent).setup().get();
            // The count shows the provider's total for the current choices, two before any brand
            // is chosen.
            Shop.waitFor(() -> CommonFiltersActivityTest.count(screen).equals("2 items"));
            com.belrito.base.fragment.filters.FilterListTypeFragment brands =
                    (com.belrito.base.fragment.filters.FilterListTypeFragment) CommonFiltersActivityTest.openGroup(screen, "brand");
            // Selects the Stride row in the brand group.
            CommonFiltersActivityTest.tap(CommonFiltersActivityTest.row(brands.recyclerView, CommonFiltersActivityTest.rowOf(brands.recyclerView, "Stride")));
            // Applying within the group asks the provider again with the brand chosen.
            CommonFiltersActivityTest.tap(brands.getView().findViewById(com.belrito.R.id.filterValueApplyBtn));
            // The count narrows to the one product of that brand.
            Shop.waitFor(() -> CommonFiltersActivityTest.count(screen).equals("1 items"));
            // The brand group is reloaded too, so only the chosen brand remains.
            assertEquals(1, CommonFiltersActivityTest.group(screen, "brand").options.size());
            CommonFiltersActivityTest.tap(screen.findViewById(com.belrito.R.id.filterApplyBtn));
            // The filter screen's result is passed back by hand, as Robolectric does not pass it
            // on between built activities.
            shadowOf(search).receiveResult(request.intent, android.app.Activity.RESULT_OK, shadowOf(screen).getResultIntent());
            // The search runs again with the filter, leaving only the Stride product.
            Shop.waitFor(() -> search.titles.equals(Arrays.asList("Running Sneakers")));
        }
    }

    /** A search submitted while the last one still loads clears the old rows at once and lists only its own matches. */
    @Test
    public void aNewSearchReplacesTheRowsOfTheOneStillLoading() {
        Shop.start();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("summer", true);
        Shop.waitFor(() -> search.titles.size() == 3);
        // Two submits in a row, the second with other text, start new searches while an earlier
        // one may still be loading.
        search.searchView.setQuery("summer", true);
        search.searchView.setQuery("linen", true);
        // The rows are cleared as soon as the search is submitted, before any answer arrives.
        assertEquals(0, search.resultAdapter.getCount());
        Shop.waitFor(() -> !search.loading);
        // Only the last query's match is listed; rows from the earlier searches do not come back.
        assertEquals(Arrays.asList("Linen Shirt"), search.titles);
    }
}
