/*
 * Checks the collection picker of the search filter screen. It lists the collections saved through
 * ProductRepository, sorted by title in Turkish order, and a tapped row returns its id as the
 * categoryId result. Once filterIds is set in the app settings, a newly built screen lists only
 * the collections named there, still in that order.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.belrito.theme1.fragment.Theme1CategoryFragmentTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.ProductRepository;
import io.realm.Realm;
import models.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search filter screen offers the stored collections by name (Turkish order), or those the app config names. */
@RunWith(RobolectricTestRunner.class)
public class CommonSearchFilterActivityTest {

    static List<String> titles(CommonSearchFilterActivity screen) {
        List<String> titles = new ArrayList<>();
        // Every entry in filterList is expected to be a CategoryModel, and its title is read.
        for (Object collection : screen.filterList) titles.add(((CategoryModel) collection).getTitle());
        return titles;
    }

    @Test
    public void storedCollectionsShowByNameAndTheChosenOneReturns() {
        Theme1CategoryFragmentTest.startShop(20);
        List<CategoryModel> stored = new ArrayList<>();
        for (String title : new String[] {"Şapkalar", "Saatler", "Çantalar", "Ayakkabı"}) {
            CategoryModel collection = new CategoryModel();
            // Ids follow the order of saving: Şapkalar is 0, Saatler 1, Çantalar 2 and Ayakkabı 3.
            collection.setId("gid://shopify/Collection/" + stored.size());
            collection.setTitle(title);
            stored.add(collection);
        }
        ProductRepository.saveCollections(stored);
        CommonSearchFilterActivity screen = Robolectric.buildActivity(CommonSearchFilterActivity.class).setup().get();
        // In Turkish order Ç sorts right after C and Ş right after S, so Çantalar follows Ayakkabı
        // and Şapkalar comes last. A plain code-point sort would instead put both accented titles
        // after Saatler.
        assertEquals(Arrays.asList("Ayakkabı", "Çantalar", "Saatler", "Şapkalar"), titles(screen));
        // Row 2 of the sorted list is Saatler, whose id is Collection/1.
        CommonFiltersActivityTest.row(screen.recyclerView, 2).performClick();
        assertEquals("gid://shopify/Collection/1", shadowOf(screen).getResultIntent().getStringExtra("categoryId"));

        Realm store = Realm.getDefaultInstance();
        io.realm.RealmList<String> named = new io.realm.RealmList<>();
        named.addAll(Arrays.asList("gid://shopify/Collection/0", "gid://shopify/Collection/3"));
        // Naming ids 0 and 3 keeps only Şapkalar and Ayakkabı.
        store.executeTransaction(r -> ProductRepository.getAppSettings(r).filterIds = named);
        screen = Robolectric.buildActivity(CommonSearchFilterActivity.class).setup().get();
        // The named collections are still sorted by title, not kept in the order of filterIds.
        assertEquals(Arrays.asList("Ayakkabı", "Şapkalar"), titles(screen));
    }
}
