/*
 * Opens the PAGE menu item on a home screen built from Shop.start and waits for CommonPageFragment
 * to fill the container and get its title. It then checks the shell's title and the HTML and base
 * URL last loaded into the fragment's web view.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrito.R;
import com.belrito.theme1.activity.Theme1MainActivity;

import analytics.ProductRepository;
import app.Shop;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** A page menu item shows the storefront's page under its title. */
@RunWith(RobolectricTestRunner.class)
public class CommonPageFragmentTest {

    @Test
    public void thePageItemShowsThePageAndItsTitle() {
        Theme1MainActivity home = Robolectric.buildActivity(Theme1MainActivity.class, Shop.start()).setup().get();
        home.openMenuItem(Shop.menuItem("PAGE"), null, false, null);
        Shop.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonPageFragment);
        CommonPageFragment page = (CommonPageFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The title is checked, and the web view read, only after page.title is set; the test
        // takes that as the sign the page has been shown.
        Shop.waitFor(() -> page.title != null);
        assertEquals("FAQ", home.titleTv.getText().toString());
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        assertTrue(shown.data.contains("Orders ship within two days."));
        assertEquals("https://" + ProductRepository.getShopSettings(Realm.getDefaultInstance()).getDomain(), shown.baseUrl);
    }
}
