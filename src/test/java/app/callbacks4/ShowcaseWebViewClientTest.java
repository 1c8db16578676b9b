/*
 * Builds a showcase URL activity and switches on native link handling. It then feeds link requests
 * to a ShowcaseWebViewClient. Each case is judged by the boolean the client returns and by the
 * intent the activity's shadow reports as started next. A true return means the web view does not
 * load the link itself.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.belrito.base.fragment.CommonShowcaseFragmentTest;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How the HTML showcase page routes its links. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseWebViewClientTest {
    /**
     * Every answer except the URL is fixed: main frame, user gesture, GET, no headers, no
     * redirect. Each check therefore differs only in the link it passes.
     */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void withNativeLinksShopPagesOpenAppScreensAndOtherSchemesOpenOutside() {
        CommonShowcaseFragmentTest.home();
        CommonShowcaseUrlActivity page = Robolectric.buildActivity(CommonShowcaseUrlActivity.class,
                new Intent().putExtra("url", "http://localhost/shop/pages/about")).setup().get();
        // The flag is set on the built activity after setup and before the client is created.
        page.handleLinksNatively = true;
        ShowcaseWebViewClient client = new ShowcaseWebViewClient(page);

        assertTrue(client.shouldOverrideUrlLoading(page.webView, request("http://localhost/shop/account/login")));
        assertEquals(CommonLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Adding to the cart from the page is swallowed: nothing opens.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, request("http://localhost/shop/cart/add?id=1")));
        // getNextStartedActivity removes each intent as it is read; the login intent was already
        // taken, so null here means the cart link started nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
        // A product the storefront does not have either opens as a page of its own, and loads in the page after that.
        String product = "http://localhost/shop/products/unknown";
        assertTrue(client.shouldOverrideUrlLoading(page.webView, request(product)));
        // Shop.nextStarted runs the main looper until an intent arrives, because this intent is
        // not read straight away as the others are.
        assertEquals(product, app.Shop.nextStarted(page).getStringExtra("url"));
        // The same product URL asked a second time returns false, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, request(product)));
        // Other schemes go to another app.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, request("tel:+15550100")));
        // A tel: link leaves the app through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
    }
}
