package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.CommonVariant;
import com.belrito.R;

import analytics.ProductRepository;
import app.Shop;
import app.callbacks4.ShowcaseWebViewClientTest;
import analytics.AppUtils;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.base.activity.ExternalVideoActivity;
import com.belrito.base.fragment.CommonNotificationFragment;
import com.belrito.base.fragment.CommonNotificationFragmentTest;
import app.listeners.MediaOpenListener;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import com.google.android.exoplayer2.w_2;
import app.SizeChartService;
import com.belrito.base.activity.SizeGuideActivity;
import io.realm.RealmList;
import models.Attribute;
import models.Integration;
import app.shopify.AppBootstrap;
import io.realm.Realm;
import com.belrito.base.activity.CommonShowPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Product detail, choosing a variant and adding it to the basket, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class Theme1ProductDetailActivityTest {
    private static final String TEE = "gid://shopify/Product/1";

    private static Theme1ProductDetailActivity open(String productId) {
        // The in-memory Realm stand-in outlives a test: start from an empty one.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
        Shop.start();
        boolean[] loaded = new boolean[1];
        AppBootstrap.fetchProduct(productId, ok -> loaded[0] = ok);
        Shop.waitFor(() -> loaded[0]);
        Theme1ProductDetailActivity page = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        Shop.waitFor(() -> true);
        return page;
    }

    /** The tee's page as a user reaches it: the home screen's drawer, Notifications, the "Back in stock" row. */
    static Theme1ProductDetailActivity fromInbox() {
        return CommonNotificationFragmentTest.backInStockPage();
    }

    @Test
    public void showsTheProductWithItsImagesAndVariants() {
        Theme1ProductDetailActivity page = open(TEE);
        assertEquals("Classic Cotton Tee", page.getProductTv().getText().toString());
        assertTrue(page.getSalePrice().getText().toString().contains("19"));
        assertEquals(4, page.galleryAdapter.getCount());
        assertTrue(page.getVariantLayout().getChildCount() > 0);
    }

    /** All options picked selects the matching variant with its sale price; picking a value again clears it. */
    @Test
    public void choosingOptionsSelectsTheMatchingVariantAndItsPrice() {
        Theme1ProductDetailActivity page = open(TEE);
        CommonVariant variant = page.getCommonVariant();
        variant.selectOption("Size", "M");
        assertNull(page.getSelectedVariant());
        variant.selectOption("Color", "Black");
        assertEquals("gid://shopify/ProductVariant/105", page.getSelectedVariant().getId());
        assertTrue(page.getSalePrice().getText().toString().contains("19"));
        assertEquals(View.VISIBLE, page.getPrice().getVisibility());
        assertTrue(page.getPrice().getText().toString().contains("25"));
        assertTrue(page.getAddtoCart().isEnabled());
        variant.selectOption("Color", "Black");
        assertNull(page.getSelectedVariant());
    }

    /** A variant without stock is shown sold out, its value faded, and is not added (the request it offers: Theme1MainActivityTest). */
    @Test
    public void aSoldOutVariantCannotBeAdded() {
        Theme1ProductDetailActivity page = open(TEE);
        CommonVariant variant = page.getCommonVariant();
        variant.selectOption("Color", "White");
        assertFalse(variant.isAvailable("Size", "L"));
        variant.selectOption("Size", "L");
        assertEquals(page.getString(R.string.product_detail_sold_out), page.getAddtoCart().getText().toString());
        page.getAddtoCart().performClick();
        assertFalse(BelritoApplication.instance.getVariantQuantities().containsKey("gid://shopify/ProductVariant/103"));
    }

    /** Add to cart stores the chosen variant and quantity, and plays the animation, which hides once it ends. */
    @Test
    public void addToBasketStoresTheChosenVariantAndQuantityAndTheAnimationEnds() {
        Theme1ProductDetailActivity page = fromInbox();
        page.getCommonVariant().selectOption("Size", "S");
        page.getCommonVariant().selectOption("Color", "White");
        page.getPlus().performClick();
        assertEquals("2", page.getAmount().getText().toString());
        page.getAddtoCart().performClick();
        View animation = page.findViewById(R.id.addToCartAnimation);
        assertEquals(View.VISIBLE, animation.getVisibility());
        Shop.waitFor(() -> animation.getVisibility() == View.GONE);
        BelritoApplication.instance.refresh();
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getVariantQuantities().get("gid://shopify/ProductVariant/101"));
    }

    /** A variant with two left shows its stock, and + stops at two. */
    @Test
    public void aVariantWithFewLeftShowsItsStockAndCapsTheQuantity() {
        Theme1ProductDetailActivity page = fromInbox();
        page.getCommonVariant().selectOption("Size", "L");
        page.getCommonVariant().selectOption("Color", "Black");
        assertEquals(View.VISIBLE, page.findViewById(R.id.variant_quantity_layout).getVisibility());
        assertEquals("2 in stock", page.getCommonVariant().variantQuantityView.getText().toString());
        for (int i = 0; i < 4; i++) page.getPlus().performClick();
        assertEquals("2", page.getAmount().getText().toString());
    }

    @Test
    public void favouriteTogglesAndIsStored() {
        Theme1ProductDetailActivity page = open(TEE);
        page.getFavoriteView().performClick();
        assertTrue(ProductRepository.getProduct(Realm.getDefaultInstance(), TEE).isFavorite());
        page.getFavoriteView().performClick();
        assertFalse(ProductRepository.getProduct(Realm.getDefaultInstance(), TEE).isFavorite());
    }

    /** The share sheet opens once the product image is loaded (here from a file: the test has no network). */
    @Test
    public void shareOpensTheShareSheetWithTheProductLink() throws Exception {
        Theme1ProductDetailActivity page = open(TEE);
        File image = new File(page.getCacheDir(), "tee.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Realm.getDefaultInstance().executeTransaction(r -> page.product.setImageUrl(image.getPath()));
        page.findViewById(R.id.share).performClick();
        Intent[] next = new Intent[1];
        Shop.waitFor(() -> {
            Intent started = shadowOf(page).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) next[0] = started;
            return next[0] != null;
        });
        Intent share = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("classic-cotton-tee"));
    }

    /** Tapping the second photo shows it full screen (here from files: the test has no network); a double tap zooms it. */
    @Test
    public void aGalleryPhotoOpensFullScreenAndZooms() throws Exception {
        Theme1ProductDetailActivity page = fromInbox();
        for (int i = 0; i < 2; i++) {
            File image = new File(page.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(8 + 8 * i, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            int position = i;
            Realm.getDefaultInstance().executeTransaction(r -> page.product.getMediaList().get(position).setUrl(image.getPath()));
        }
        page.getImagePager().getChildAt(1).performClick();
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CommonShowPhotoActivity.class.getName(), intent.getComponent().getClassName());
        CommonShowPhotoActivity photo = Robolectric.buildActivity(CommonShowPhotoActivity.class, intent).setup().get();
        assertEquals(16, ((BitmapDrawable) photo.imageView.getDrawable()).getBitmap().getWidth());
        long now = SystemClock.uptimeMillis();
        for (long at : new long[] {now, now + 100}) {
            photo.imageView.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
            photo.imageView.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2f, photo.imageView.getCurrentZoom(), 0.01f);
        assertFalse(photo.isFinishing());
    }

    /** The recommendations load and the shop's configured info tabs show; a tab opens full screen. */
    @Test
    public void infoTabsShowAndRecommendationsLoad() {
        Theme1ProductDetailActivity page = open(TEE);
        Shop.waitFor(() -> !page.getRecommendedProducts().isEmpty());
        assertFalse(page.getRecommendedProducts().get(0).getId().equals(TEE));
        // The stored config's "Shipping" row opens its text full screen.
        View shipping = tab(page, "Shipping");
        shipping.performClick();
        DetailTabDescriptionActivity tab = Robolectric.buildActivity(DetailTabDescriptionActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Shipping", tab.titleView.getText().toString());
        assertTrue(shadowOf(tab.webView).getLastLoadDataWithBaseURL().data.contains("Free shipping"));
    }

    /** The page's information tab row of the title, once the tabs are shown; null when there is none. */
    private static View tab(Theme1ProductDetailActivity page, String title) {
        Shop.waitFor(() -> page.getProductInfo().getChildCount() > 0);
        for (int i = 0; i < page.getProductInfo().getChildCount(); i++) {
            View row = page.getProductInfo().getChildAt(i);
            android.widget.TextView rowTitle = row.findViewById(R.id.tabTitleTv);
            if (rowTitle != null && title.equals(rowTitle.getText().toString())) return row;
        }
        return null;
    }

    /**
     * The theme's page tabs: the tee shows the FAQ page (by id) and the About us page its
     * metafield names, with the page's text; a product without that metafield shows only the FAQ.
     */
    @Test
    public void theThemesPageTabsShowTheirPages() {
        Theme1ProductDetailActivity page = fromInbox();
        Shop.waitFor(() -> tab(page, "About us") != null);
        assertNotNull(tab(page, "FAQ"));
        tab(page, "About us").performClick();
        DetailTabDescriptionActivity about = Robolectric.buildActivity(DetailTabDescriptionActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(about.webView).getLastLoadDataWithBaseURL().data.contains("We make simple clothes that last."));
        Shop.waitFor(() -> !page.getRecommendedProducts().isEmpty());
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.relatedProductsRecycler);
        com.belrito.base.fragment.CommonShowcaseFragmentTest.layout(rows);
        rows.getChildAt(0).performClick();
        Theme1ProductDetailActivity shirt = Robolectric.buildActivity(Theme1ProductDetailActivity.class, Shop.nextStarted(page)).setup().get();
        Shop.waitFor(() -> tab(shirt, "FAQ") != null);
        assertNull(tab(shirt, "About us"));
    }

    /** A recommended row loads its product and opens its page. */
    @Test
    public void aRecommendedRowOpensItsProduct() {
        Theme1ProductDetailActivity page = fromInbox();
        Shop.waitFor(() -> !page.getRecommendedProducts().isEmpty());
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.relatedProductsRecycler);
        com.belrito.base.fragment.CommonShowcaseFragmentTest.layout(rows);
        rows.getChildAt(0).performClick();
        Theme1ProductDetailActivity next = Robolectric.buildActivity(Theme1ProductDetailActivity.class, Shop.nextStarted(page)).setup().get();
        assertEquals("Linen Shirt", next.getProductTv().getText().toString());
    }

    /**
     * The tee's page from the home screen's inbox, the shop's information tabs switched off so
     * that its description shows on the page itself; the stored product given the handle and HTML.
     */
    private static Theme1ProductDetailActivity descriptionOnPage(String handle, String html) {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        CommonNotificationFragmentTest.tapRow(CommonNotificationFragmentTest.openInbox(home), 1);
        Intent opened = Shop.nextStarted(home);
        Realm.getDefaultInstance().executeTransaction(realm -> {
            ProductRepository.getThemeConfig(realm).setProductInfoTabsEnabled(false);
            ProductRepository.getProduct(realm, TEE).setHandle(handle);
            ProductRepository.getProduct(realm, TEE).setHtmlDescription(html);
        });
        Theme1ProductDetailActivity page = Robolectric.buildActivity(Theme1ProductDetailActivity.class, opened).setup().get();
        Shop.waitFor(() -> shadowOf(page.getInfo()).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    /** The on-page description is the backend's rich text of the product. */
    @Test
    public void theDescriptionIsTheBackendsRichText() {
        Theme1ProductDetailActivity page = descriptionOnPage("classic-cotton-tee", "<p>Stored</p>");
        assertTrue(shadowOf(page.getInfo()).getLastLoadDataWithBaseURL().data.contains("<p>A soft everyday T-shirt in heavyweight cotton.</p>"));
    }

    /** A product the backend does not know shows its stored HTML description instead. */
    @Test
    public void withoutRichTextTheStoredDescriptionShows() {
        Theme1ProductDetailActivity page = descriptionOnPage("gone", "<p>Stored</p>");
        assertTrue(shadowOf(page.getInfo()).getLastLoadDataWithBaseURL().data.contains("<p>Stored</p>"));
    }

    /** In the on-page description a collection link opens its list, a product link its page, a cart link adds to the basket. */
    @Test
    public void onPageDescriptionLinksOpenInTheApp() {
        Theme1ProductDetailActivity page = descriptionOnPage("classic-cotton-tee", "");
        android.webkit.WebViewClient client = shadowOf(page.getInfo()).getWebViewClient();
        client.shouldOverrideUrlLoading(page.getInfo(), ShowcaseWebViewClientTest.request("https://demo-shop.example.com/collections/summer"));
        Intent list = Shop.nextStarted(page);
        assertEquals(ProductRepository.getCategoryByHandle(Realm.getDefaultInstance(), "summer").getCategoryID(), list.getStringExtra("categoryId"));
        client.shouldOverrideUrlLoading(page.getInfo(), ShowcaseWebViewClientTest.request("https://demo-shop.example.com/products/linen-shirt"));
        Theme1ProductDetailActivity shirt = Robolectric.buildActivity(Theme1ProductDetailActivity.class, Shop.nextStarted(page)).setup().get();
        assertEquals("Linen Shirt", shirt.getProductTv().getText().toString());
        client.shouldOverrideUrlLoading(page.getInfo(), ShowcaseWebViewClientTest.request("https://demo-shop.example.com/cart/add?id=2"));
        assertEquals(AppUtils.getActivityClass("basket", false).getName(), Shop.nextStarted(page).getComponent().getClassName());
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getVariantQuantities().get(shirt.product.getVariants().get(0).getId()));
    }

    /** With the Kiwi size chart provider the chart is asked of the setting's host; one is found, so the entry opens the guide. */
    @Test
    public void theSizeChartIsAskedOfTheSettingsHostAndOpens() throws Exception {
        try (SizeChartService kiwi = new SizeChartService("1")) {
            Shop.start();
            Realm.getDefaultInstance().executeTransaction(realm -> {
                Integration sizes = new Integration();
                sizes.setName("sizechart");
                sizes.setActive(true);
                sizes.setAttributes(new RealmList<>());
                for (String[] pair : new String[][]{{"provider", "kiwi"}, {"sizeCharts", "[{\"title\":\"Size chart\"}]"}}) {
                    Attribute attribute = new Attribute();
                    attribute.setKey(pair[0]);
                    attribute.setValue(pair[1]);
                    sizes.getAttributes().add(attribute);
                }
                ProductRepository.getAppSettings(realm).getIntegrations().add(sizes);
            });
            boolean[] loaded = new boolean[1];
            AppBootstrap.fetchProduct(TEE, ok -> loaded[0] = ok);
            Shop.waitFor(() -> loaded[0]);
            Theme1ProductDetailActivity page = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                    new Intent().putExtra("productId", TEE)).setup().get();
            View chart = page.findViewById(R.id.sizeChartLy);
            Shop.waitFor(() -> chart.getVisibility() == View.VISIBLE);
            assertTrue(kiwi.requests.get(0).startsWith("/size?shop="));
            chart.performClick();
            Intent guide = shadowOf(page).getNextStartedActivity();
            assertEquals(SizeGuideActivity.class.getName(), guide.getComponent().getClassName());
            assertTrue(guide.getStringExtra("url").contains("product=1"));
        }
    }

    /**
     * The product's video plays inline, opens full screen where it stopped, and closing hands
     * the position back; its external video opens its page.
     */
    @Test
    public void aVideoPlaysInlineThenFullScreen() {
        String video = "http://localhost/videos/tee.mp4";
        Theme1ProductDetailActivity page = fromInbox();
        page.getImagePager().setCurrentItem(2);
        Shop.waitFor(() -> page.findViewById(R.id.video_fullscreen) != null);
        View fullscreen = page.findViewById(R.id.video_fullscreen);
        ((View) fullscreen.getParent().getParent()).performClick();
        w_2 inline = page.galleryAdapter.players.get(0);
        assertTrue(inline.isPlaying());
        inline.Y(5000);
        fullscreen.performClick();
        assertFalse(inline.g());
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(video, intent.getStringExtra("media"));
        VideoFullscreenActivity full = Robolectric.buildActivity(VideoFullscreenActivity.class, intent).setup().get();
        assertTrue(full.getPlayer().isPlaying());
        assertEquals(5000, full.getPlayer().P());
        full.findViewById(R.id.video_forward).performClick();
        full.findViewById(R.id.video_close).performClick();
        assertEquals(15000, shadowOf(full).getResultIntent().getLongExtra("media_position", 0));

        for (int i = 0; i < page.getImagePager().getChildCount(); i++) {
            if (shadowOf(page.getImagePager().getChildAt(i)).getOnClickListener() instanceof MediaOpenListener) page.getImagePager().getChildAt(i).performClick();
        }
        ExternalVideoActivity external = Robolectric.buildActivity(ExternalVideoActivity.class, Shop.nextStarted(page)).setup().get();
        assertEquals("http://localhost/videos/tee-lookbook", shadowOf(external.webView).getLastLoadedUrl());
    }

    /** A product that is not stored closes its page, also while the Zakeke customiser is on. */
    @Test
    public void aProductNotStoredClosesItsPage() {
        Shop.start();
        app.SearchProvider.enable("zakeke", "hideAddToCart", "false", 2);
        Theme1ProductDetailActivity page = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                new Intent().putExtra("productId", "gid://shopify/Product/404")).setup().get();
        assertTrue(page.isFinishing());
    }

    /** Swiping away from the video page far enough for the gallery to drop it releases its player; back, a new one plays. */
    @Test
    public void aVideoPageDroppedByTheGalleryReleasesItsPlayer() {
        Theme1ProductDetailActivity page = open(TEE);
        page.getImagePager().setCurrentItem(2);
        Shop.waitFor(() -> page.findViewById(R.id.video_fullscreen) != null);
        w_2 former = page.galleryAdapter.players.get(0);
        page.getImagePager().setCurrentItem(0);
        assertTrue(former.isReleased());
        assertTrue(page.galleryAdapter.players.isEmpty());
        page.getImagePager().setCurrentItem(2);
        Shop.waitFor(() -> page.findViewById(R.id.video_fullscreen) != null);
        assertEquals(1, page.galleryAdapter.players.size());
        ((View) page.findViewById(R.id.video_fullscreen).getParent().getParent()).performClick();
        assertTrue(page.galleryAdapter.players.get(0).isPlaying());
    }
}
