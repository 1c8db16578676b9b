package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.SearchProvider;
import app.Shop;

import com.belrito.theme1.activity.Theme1MainActivity;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.Arrays;

import models.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J10: search from the SEARCH menu item, with a search provider (the local replacement, two products a page). */
@RunWith(RobolectricTestRunner.class)
public class IntegrationSearchFilterActivityTest {
    @Test
    public void theSearchMenuOpensSearchThatSuggestsAndListsMatches() throws Exception {
        try (SearchProvider provider = new SearchProvider()) {
        // The parts of Shop.start() that work now (it does not reach the home screen yet); then Shop.start().
        LiveConfigActivity launcher = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        InitialDataConfigDto data = launcher.bootstrap.createGson().fromJson(
                launcher.bootstrap.prefs.getString("initialDataJson", null), InitialDataConfigDto.class);
        launcher.bootstrap.storeInitialData(data, data.a(), data.f(), data.g());
        SearchProvider.enable("searchspring", "siteId", "site1", 2);
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class).setup().get();
        // The stored menu's SEARCH entry (the home screen does not list the menu yet).
        MenuItem searchItem = new MenuItem();
        searchItem.setType("SEARCH");
        home.openMenuItem(searchItem, null, false, null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, opened).setup().get();

        search.searchView.setQuery("summer", false);
        Shop.waitFor(() -> !search.suggestions.isEmpty());
        assertEquals("classic cotton tee", search.suggestions.get(0));
        search.searchView.setQuery("summer", true);
        Shop.waitFor(() -> search.titles.size() >= 2);
        assertEquals(Arrays.asList("Classic Cotton Tee", "Linen Shirt"), search.titles.subList(0, 2));
        }
    }
}
