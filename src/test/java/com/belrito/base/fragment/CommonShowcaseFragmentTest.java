package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.Shop;

import com.belrito.base.activity.LiveConfigActivity;
import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;
import org.robolectric.shadows.ShadowDialog;

import com.belrito.R;
import com.belrito.theme1.activity.Theme1MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.ShowcaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home page that the shell's first menu item opens, built from the stored showcases. */
@RunWith(RobolectricTestRunner.class)
public class CommonShowcaseFragmentTest {
    /** Lays the list out so that every row is bound. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, 20000);
    }

    /**
     * The shell behind the build-age check, showing its first menu item: Shop.start's parts that
     * work, the showcase request (TranslationResultTask makes it in start-up), then the shell built
     * directly until Shop.start reaches it.
     */
    public static Theme1MainActivity home() {
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll); // the stand-in store lives as long as the JVM
        LiveConfigActivity launcher = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        InitialDataConfigDto data = launcher.bootstrap.createGson().fromJson(
                launcher.bootstrap.prefs.getString("initialDataJson", null), InitialDataConfigDto.class);
        launcher.bootstrap.storeInitialData(data, data.a(), data.f(), data.g());
        launcher.bootstrap.fetchShowcases(); // as start-up does once the translations are in
        Shop.waitFor(() -> CommonShowcaseFragment.findTab(Realm.getDefaultInstance()) != null);
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class,
                new Intent(launcher, Theme1MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the shell opens its first menu item after 100 ms
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonShowcaseFragment);
        while (shadowOf(home).getNextStartedActivity() != null) ; // what start-up opened
        return home;
    }

    public static View row(CommonShowcaseFragment page, String type) {
        for (int i = 0; i < page.sections.size(); i++) {
            if (type.equals(page.sections.get(i).getType())) {
                return page.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void homeShowsEachSectionAndACarouselProductOpensItsPage() {
        Theme1MainActivity home = home();
        CommonShowcaseFragment page = (CommonShowcaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> types = new ArrayList<>();
        for (ShowcaseModel section : page.sections) types.add(section.getType());
        assertEquals(Arrays.asList("SLIDER", "TITLE", "SHOWCASE_CAROUSEL", "SHOWCASE_DISCOUNT",
                "SHOWCASE_COUNTDOWNTIMER", "SHOWCASE_RECENTLY_VIEW", "SHOWCASE_BANNER", "SHOWCASE_VIDEO",
                "SHOWCASE_BANNER_WITH_INDICATOR", "GRID"), types);
        // The carousel's placeholders become the storefront collection's products.
        ShowcaseModel carousel = page.sections.get(2);
        Shop.waitFor(() -> carousel.getItems().get(0).getTargetId() != null);
        layout(page.recyclerView);

        assertEquals(2, ((ViewPager) row(page, "SLIDER").findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("New In", ((TextView) row(page, "TITLE").findViewById(R.id.titleTv)).getText().toString());
        assertTrue(((TextView) row(page, "SHOWCASE_COUNTDOWNTIMER").findViewById(R.id.countdownTimer)).getText().length() > 0);
        assertEquals(1, ((android.view.ViewGroup) row(page, "SHOWCASE_BANNER").findViewById(R.id.imageLy)).getChildCount());
        assertEquals(2, ((ViewPager) row(page, "SHOWCASE_BANNER_WITH_INDICATOR").findViewById(R.id.viewPager)).getAdapter().getCount());
        // The video section's player holds the item's video, and its play button starts it.
        View video = row(page, "SHOWCASE_VIDEO");
        com.google.android.exoplayer2.w_2 player = (com.google.android.exoplayer2.w_2)
                ((com.google.android.exoplayer2.ui.PlayerView) video.findViewById(R.id.showcase_video_player)).getPlayer();
        assertEquals("http://localhost/videos/lookbook.mp4", player.getMediaSource().uri.toString());
        video.findViewById(R.id.play_button).performClick();
        assertTrue(player.getPlayWhenReady());
        // Paused (the item names no controller), the play button shows again.
        player.setPlayWhenReady(false);
        assertEquals(View.VISIBLE, video.findViewById(R.id.play_button).getVisibility());

        RecyclerView products = row(page, "SHOWCASE_CAROUSEL").findViewById(R.id.itemRecycler);
        layout(products);
        View first = products.getChildAt(0);
        // The tile shows its stored product's title and price, and opens its page, which stays open.
        assertEquals("Classic Cotton Tee", ((TextView) first.findViewById(R.id.itemTitleTv)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.itemPriceTv)).getText().toString().contains("19"));
        first.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("gid://shopify/Product/1", opened.getStringExtra("productId"));
        com.belrito.theme1.activity.Theme1ProductDetailActivity product =
                Robolectric.buildActivity(com.belrito.theme1.activity.Theme1ProductDetailActivity.class, opened).setup().get();
        assertFalse(product.isFinishing());
        // A product without reviews offers its rating row "(0)", which leads to writing a first review.
        View rating = product.findViewById(R.id.ratingBarLinearLayoutRB);
        Shop.waitFor(() -> rating.getVisibility() == View.VISIBLE);
        rating.performClick();
        com.belrito.base.activity.CommonReviewListActivity reviews = Robolectric.buildActivity(
                com.belrito.base.activity.CommonReviewListActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        reviews.findViewById(R.id.review_write_button).performClick();
        assertEquals(com.belrito.base.activity.CommonCreateReviewListActivity.class.getName(),
                shadowOf(reviews).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page's list page (Theme1CategoryFragment) once shown, with the products it lists. */
    static com.belrito.theme1.fragment.Theme1CategoryFragment listShown(Theme1MainActivity home) {
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.belrito.theme1.fragment.Theme1CategoryFragment);
        com.belrito.theme1.fragment.Theme1CategoryFragment list =
                (com.belrito.theme1.fragment.Theme1CategoryFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        Shop.waitFor(() -> list.itemList != null && !list.itemList.isEmpty());
        return list;
    }

    /** A slider page that targets a collection opens its product list; so does the countdown section. */
    @Test
    public void sliderAndCountdownOpenTheirCollections() {
        Theme1MainActivity home = home();
        CommonShowcaseFragment page = (CommonShowcaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The page stores the collections that its items open.
        Shop.waitFor(() -> analytics.ProductRepository.getCategory(Realm.getDefaultInstance(), "gid://shopify/Collection/2") != null);
        layout(page.recyclerView);
        ViewPager slider = row(page, "SLIDER").findViewById(R.id.viewPager);
        ((View) slider.getAdapter().instantiateItem(slider, 1)).performClick();
        assertEquals("Linen Shirt", listShown(home).itemList.get(1).getTitle()); // Summer

        home.getSupportFragmentManager().popBackStackImmediate();
        layout(page.recyclerView);
        row(page, "SHOWCASE_COUNTDOWNTIMER").performClick();
        assertEquals("gid://shopify/Collection/3", listShown(home).categoryId);
        assertEquals("Denim Jacket", listShown(home).itemList.get(0).getTitle()); // Winter
    }

    /** A countdown naming a collection not stored yet (Accessories) opens it once loaded, under its title. */
    @Test
    public void aCollectionNotStoredOpensUnderItsTitle() {
        com.google.gson.JsonObject countdown = io.swagger.client.ApiClient.shops().getAsJsonObject("demo-shop")
                .getAsJsonArray("showcases").get(0).getAsJsonObject().getAsJsonArray("items").get(4).getAsJsonObject();
        com.google.gson.JsonElement winter = countdown.get("sourceIds");
        countdown.addProperty("sourceIds", "gid://shopify/Collection/4");
        try {
            Theme1MainActivity home = home();
            CommonShowcaseFragment page = (CommonShowcaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
            layout(page.recyclerView);
            row(page, "SHOWCASE_COUNTDOWNTIMER").performClick();
            assertEquals("Wool Beanie", listShown(home).itemList.get(0).getTitle());
            assertEquals("Accessories", home.titleTv.getText().toString());
            assertEquals(View.VISIBLE, home.backButton.getVisibility());
        } finally {
            countdown.add("sourceIds", winter);
        }
    }

    /**
     * Showcases as the server may leave out their parts: a tab without items, a countdown without
     * entries, a countdown without its category flag, a product group without a count. All are
     * stored and the home page shows them, the group with its collection's products.
     */
    @Test
    public void showcasesMissingListsCountsOrFlagsAreStored() {
        com.google.gson.JsonArray showcases = io.swagger.client.ApiClient.shops().getAsJsonObject("demo-shop").getAsJsonArray("showcases");
        com.google.gson.JsonArray items = showcases.get(0).getAsJsonObject().getAsJsonArray("items");
        com.google.gson.JsonArray menItems = showcases.get(1).getAsJsonObject().getAsJsonArray("items");
        com.google.gson.JsonObject empty = new com.google.gson.JsonObject();
        empty.addProperty("id", "sc-empty");
        empty.addProperty("title", "Empty");
        showcases.add(empty);
        com.google.gson.JsonObject countdown = new com.google.gson.JsonObject();
        countdown.addProperty("id", "si-men-countdown");
        countdown.addProperty("type", "SHOWCASE_COUNTDOWNTIMER");
        menItems.add(countdown);
        com.google.gson.JsonElement flag = items.get(4).getAsJsonObject().remove("categoryCountdown");
        com.google.gson.JsonElement count = items.get(2).getAsJsonObject().remove("itemCount");
        try {
            Theme1MainActivity home = home();
            assertEquals(3, Realm.getDefaultInstance().where(models.TabItem.class).findAll().size());
            CommonShowcaseFragment page = (CommonShowcaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(10, page.sections.size());
            ShowcaseModel carousel = page.sections.get(2);
            Shop.waitFor(() -> !carousel.getItems().isEmpty() && carousel.getItems().get(0).getTargetId() != null);
            assertEquals("gid://shopify/Product/1", carousel.getItems().get(0).getTargetId());
        } finally {
            items.get(2).getAsJsonObject().add("itemCount", count);
            items.get(4).getAsJsonObject().add("categoryCountdown", flag);
            menItems.remove(countdown);
            showcases.remove(empty);
        }
    }

    /** A video row bound again (the list shown anew) releases the player it showed before. */
    @Test
    public void aVideoRowBoundAgainReleasesItsFormerPlayer() {
        Theme1MainActivity home = home();
        CommonShowcaseFragment page = (CommonShowcaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        layout(page.recyclerView);
        com.google.android.exoplayer2.w_2 former = (com.google.android.exoplayer2.w_2)
                ((com.google.android.exoplayer2.ui.PlayerView) row(page, "SHOWCASE_VIDEO").findViewById(R.id.showcase_video_player)).getPlayer();
        page.recyclerView.getAdapter().notifyDataSetChanged();
        layout(page.recyclerView);
        com.google.android.exoplayer2.w_2 player = (com.google.android.exoplayer2.w_2)
                ((com.google.android.exoplayer2.ui.PlayerView) row(page, "SHOWCASE_VIDEO").findViewById(R.id.showcase_video_player)).getPlayer();
        assertTrue(former != player && former.isReleased());
        assertFalse(player.isReleased());
        assertEquals("http://localhost/videos/lookbook.mp4", player.getMediaSource().uri.toString());
    }
}
