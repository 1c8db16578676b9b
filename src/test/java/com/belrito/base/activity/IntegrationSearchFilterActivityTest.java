package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.SearchProvider;
import app.Shop;

import com.belrito.theme1.activity.Theme1MainActivity;

import java.util.Arrays;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: search from the SEARCH menu item, with a search provider (the local replacement, two products a page). */
@RunWith(RobolectricTestRunner.class)
public class IntegrationSearchFilterActivityTest {
    @Test
    public void theSearchMenuOpensSearchThatSuggestsAndListsMatches() throws Exception {
        try (SearchProvider provider = new SearchProvider()) {
        Intent homeScreen = Shop.start();
        SearchProvider.enable("searchspring", "siteId", "site1", 2);
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, homeScreen).setup().get();
        Shop.tapMenu(home, "SEARCH");
        Intent opened = shadowOf(home).getNextStartedActivity();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, opened).setup().get();

        search.searchView.setQuery("summer", false);
        Shop.waitFor(() -> !search.suggestions.isEmpty());
        assertEquals("classic cotton tee", search.suggestions.get(0));
        search.searchView.setQuery("summer", true);
        Shop.waitFor(() -> search.titles.size() >= 2);
        assertEquals(Arrays.asList("Classic Cotton Tee", "Linen Shirt"), search.titles.subList(0, 2));
        // A result opens its product; the filter label opens the filter screen, the sort label the collections to search in.
        ((android.widget.ListView) search.findViewById(com.belrito.R.id.resultList)).performItemClick(null, 1, 0);
        assertEquals("gid://shopify/Product/2", shadowOf(search).getNextStartedActivity().getStringExtra("productId"));
        search.filterLabel.performClick();
        assertEquals(CommonFiltersActivity.class.getName(), shadowOf(search).getNextStartedActivityForResult().intent.getComponent().getClassName());
        search.sortLabel.performClick();
        assertEquals(CommonSearchFilterActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** With no provider but predictive search on, typing asks the storefront for suggestions and a submit lists its matches, all pages. */
    @Test
    public void withoutAProviderTheStorefrontSuggestsAndLists() {
        Shop.start();
        SearchProvider.enable("predictivesearch", "enabled", "true", 2);
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("lin", false);
        Shop.waitFor(() -> !search.suggestions.isEmpty());
        assertEquals(Arrays.asList("linen", "Linen Shirt"), search.suggestions);
        search.searchView.setQuery("summer", true);
        Shop.waitFor(() -> search.titles.size() == 3);
        assertEquals(Arrays.asList("Classic Cotton Tee", "Linen Shirt", "Canvas Tote"), search.titles);
        assertEquals(false, search.hasNextPage);
    }
}
