/*
 * Tests the web-page screen opened from a showcase banner on the home page. journal lays out the
 * home page's showcase list, clicks the first image of the banner row and builds the web screen
 * from the intent the home screen started; every test starts from it. The tests then call the web
 * view's clients, and the JavaScript interface registered as "Android", directly, as a loaded page
 * would. They check the intents started, the basket quantities and the product kept in Realm.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.Shop;
import app.callbacks4.ShowcaseWebViewClientTest;
import com.belrito.BelritoApplication;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;
import io.realm.Realm;

import com.belrito.R;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.fragment.CommonShowcaseFragmentTest;
import com.belrito.base.fragment.CommonUrlFragmentTest;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A showcase link opens its web page; its links and bridge. */
@RunWith(RobolectricTestRunner.class)
public class CommonShowcaseUrlActivityTest {
    /** The home page's journal banner tapped: the web page it opens. */
    static CommonShowcaseUrlActivity journal(Theme1MainActivity home) {
        // The home screen's container is expected to hold the showcase fragment at this point.
        CommonShowcaseFragment page = (CommonShowcaseFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Measuring 480 wide with up to 20000 high lets the list create enough rows for the banner
        // row to exist and be clicked.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        page.recyclerView.layout(0, 0, 480, 20000);
        View banner = CommonShowcaseFragmentTest.row(page, "SHOWCASE_BANNER");
        ((ViewGroup) banner.findViewById(R.id.imageLy)).getChildAt(0).findViewById(R.id.item_layout).performClick();

        // The banner tap must start the web-page screen, and its intent carries the link.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonShowcaseUrlActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(CommonShowcaseUrlActivity.class, opened).setup().get();
    }

    @Test
    public void aBannerLinkOpensItsPageInTheWebView() {
        CommonShowcaseUrlActivity web = journal(CommonShowcaseFragmentTest.home());
        // The banner's link is loaded as a URL, not as data.
        assertEquals("http://localhost/shop/blogs/journal", shadowOf(web.webView).getLastLoadedUrl());
    }

    /** The shop's native links on (shop data): a product link opens its page, a stored collection's link its list, whose rows open their products. */
    @Test
    public void nativeLinksOpenTheProductPageAndTheCollectionList() {
        Theme1MainActivity home = CommonShowcaseFragmentTest.home();
        CommonShowcaseUrlActivity web = journal(home);
        // The client is taken from the shadow, so links can be fed to it as if they were tapped on
        // the page.
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        // A product link is intercepted and starts the product page with that product's id.
        client.shouldOverrideUrlLoading(web.webView, ShowcaseWebViewClientTest.request("http://localhost/shop/products/classic-cotton-tee"));
        assertEquals("gid://shopify/Product/1", Shop.nextStarted(web).getStringExtra("productId"));
        // A collection link is intercepted too and starts the category list for that collection.
        client.shouldOverrideUrlLoading(web.webView, ShowcaseWebViewClientTest.request("http://localhost/shop/collections/summer"));
        CommonCategoryActivity list = Robolectric.buildActivity(CommonCategoryActivity.class, Shop.nextStarted(web)).setup().get();
        // The list's title is the collection's name.
        assertEquals("Summer", list.titleView.getText().toString());
        Theme1CategoryFragment page = (Theme1CategoryFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        // The collection's three products must load before a row can be tapped.
        Shop.waitFor(() -> page.itemList.size() == 3);
        // Rows get view holders only after measure and layout. Position 1 is the Linen Shirt.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The product page built from the list's intent shows the tapped product.
        Theme1ProductDetailActivity product = Robolectric.buildActivity(Theme1ProductDetailActivity.class, Shop.nextStarted(list)).setup().get();
        assertEquals("Linen Shirt", product.getProductTv().getText().toString());
    }

    /** The page's bridge adds the product's variant to the basket and opens it; the stored product stays whole. */
    @Test
    public void theBridgeAddsTheVariantAndKeepsTheStoredProduct() {
        CommonShowcaseUrlActivity web = journal(CommonShowcaseFragmentTest.home());
        ((CommonShowcaseUrlActivity.JavascriptBridge) shadowOf(web.webView).getJavascriptInterface("Android")).addToCart("1", "106");
        // Adding from the bridge also opens the basket activity.
        assertEquals(AppUtils.getActivityClass("basket", false).getName(), Shop.nextStarted(web).getComponent().getClassName());
        // The variant is stored under its full ProductVariant id with quantity 1.
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getVariantQuantities().get("gid://shopify/ProductVariant/106"));
        // The title of the product stored in Realm is unchanged after the add.
        assertEquals("Classic Cotton Tee", ProductRepository.getProduct(Realm.getDefaultInstance(), "gid://shopify/Product/1").getTitle());
    }

    /** A file picked for the page's file input reaches the page. */
    @Test
    public void aFileChosenForThePagesFileInputReachesThePage() {
        CommonShowcaseUrlActivity web = journal(CommonShowcaseFragmentTest.home());
        // Single-slot holder so the callback lambda can store the Uris it receives.
        Uri[][] got = new Uri[1][];
        // The chrome client's file chooser is called directly, with a callback that records the
        // chosen Uris.
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, files -> got[0] = files, CommonUrlFragmentTest.anyFile());
        // The chooser is started for a result, and its intent is what the result below answers.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK with a data Uri must pass exactly that Uri on to the page's
        // callback.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/photo.jpg")));
        assertEquals("content://files/photo.jpg", got[0][0].toString());
    }
}
