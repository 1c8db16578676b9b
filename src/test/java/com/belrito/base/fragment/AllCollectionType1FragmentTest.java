package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.LiveConfigActivity;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductRepository;
import app.Shop;
import graph.GraphNode;
import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J7: the all-collections page lists the collections that the storefront answers, and stores them. */
@RunWith(RobolectricTestRunner.class)
public class AllCollectionType1FragmentTest {

    /** The part of Shop.start() that works today (it does not reach the home screen yet): the shop data stored. */
    static void storeShopData() {
        LiveConfigActivity launcher = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        InitialDataConfigDto data = launcher.bootstrap.createGson().fromJson(
                launcher.bootstrap.prefs.getString("initialDataJson", null), InitialDataConfigDto.class);
        launcher.bootstrap.storeInitialData(data, data.a(), data.f(), data.g());
    }

    @Test
    public void showsTheStoreCollections() {
        storeShopData();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllCollectionType1Fragment page = new AllCollectionType1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        Shop.waitFor(() -> list.getAdapter().getItemCount() > 0);

        List<String> titles = new ArrayList<>();
        for (Object item : page.items) titles.add(((GraphNode.CollectionNode) item).getTitle());
        assertEquals(List.of("Home page", "Summer", "Winter", "Accessories", "All products"), titles);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(5, ProductRepository.getCategories(Realm.getDefaultInstance()).size());
        assertEquals(false, page.pager.hasNextPage);
    }
}
