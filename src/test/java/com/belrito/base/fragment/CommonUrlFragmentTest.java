package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.belrito.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonBlogActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import analytics.ProductRepository;
import app.Shop;
import app.callbacks4.ShowcaseWebViewClientTest;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A URL menu item opens its address in the web view; with native link handling on, shop links open the app's screens (a product or collection not held yet once loaded). */
@RunWith(RobolectricTestRunner.class)
public class CommonUrlFragmentTest {

    @Test
    public void theUrlItemLoadsItsPageAndShopLinksOpenTheAppsScreens() throws Exception {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        home.openMenuItem(Shop.menuItem("URL"), null, false, null);
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonUrlFragment);
        CommonUrlFragment page = (CommonUrlFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("http://localhost/shop/blogs/journal", shadowOf(page.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        shadowOf(home).clearNextStartedActivities();
        // The shop data turns native link handling on: shop links open the app's screens.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, ShowcaseWebViewClientTest.request("http://localhost/shop/cart")));
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(page.webView, ShowcaseWebViewClientTest.request("http://localhost/shop/blogs/journal")));
        Intent blog = Shop.nextStarted(home);
        assertEquals(CommonBlogActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("gid://shopify/Blog/2", blog.getStringExtra("blogId"));
        assertEquals("Journal", blog.getStringExtra("blogName"));
        // A product the app does not hold yet is loaded from the storefront, then its page opens.
        assertNull(ProductRepository.getProductByHandle(Realm.getDefaultInstance(), "leather-belt"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, ShowcaseWebViewClientTest.request("http://localhost/shop/products/leather-belt")));
        Intent product = Shop.nextStarted(home);
        assertEquals(ProductRepository.getProductByHandle(Realm.getDefaultInstance(), "leather-belt").getId(), product.getStringExtra("productId"));
        // So is a collection (no showcase names it, and no collection is stored at start), then its list opens.
        assertNull(ProductRepository.getCategoryByHandle(Realm.getDefaultInstance(), "accessories"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, ShowcaseWebViewClientTest.request("http://localhost/shop/collections/accessories")));
        CommonCategoryActivity list = Robolectric.buildActivity(CommonCategoryActivity.class, Shop.nextStarted(home)).setup().get();
        assertEquals("Accessories", list.titleView.getText().toString());
        Theme1CategoryFragment products = (Theme1CategoryFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Shop.waitFor(() -> products.itemList.size() == 3);
        assertEquals("Wool Beanie", products.itemList.get(0).getTitle());
    }

    @Test
    public void aFileChosenForThePagesFileInputReachesThePage() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        CommonUrlFragment page = openPage(home);
        Uri[][] got = new Uri[1][];
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, files -> got[0] = files, anyFile());
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/photo.jpg")));
        assertEquals("content://files/photo.jpg", got[0][0].toString());
    }

    /** Scrolling the page down slides its bar out, and the bar goes; the page's progress is left as it was. */
    @Test
    public void scrollingDownHidesTheBarAndLeavesTheProgress() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        CommonUrlFragment page = openPage(home);
        int progress = page.progressView.getVisibility();
        page.webView.scrollTo(0, 200);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(android.view.View.GONE, page.bottomBar.getVisibility());
        assertEquals(progress, page.progressView.getVisibility());
    }

    /** The drawer's URL item opened on the home screen. */
    public static CommonUrlFragment openPage(Theme1MainActivity home) {
        Shop.tapMenu(home, "URL");
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonUrlFragment);
        return (CommonUrlFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A page's file input that takes any file: its chooser is a content pick. */
    public static WebChromeClient.FileChooserParams anyFile() {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        };
    }
}
