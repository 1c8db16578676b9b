/*
 * Tests the product customiser. The test loads the tee into local storage, tags it, and adds an
 * active integration named zakeke with a customizerUrl attribute, so the product page shows its
 * customise row. Raising the quantity to two before tapping that row carries the quantity into the
 * customiser's URL. The customiser registers the product with the backend as customisable. Its
 * bridge's addToCart, given a JSON array of lines, adds those variants to the basket, registers
 * the designed product, opens the basket and finishes the screen.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.google.gson.JsonPrimitive;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.Shop;
import app.shopify.AppBootstrap;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.ApiClient;
import models.AppConfig;
import models.Attribute;
import models.Integration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product tagged for the customiser opens it from the product page with the chosen quantity; the customised line is enabled and added. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeProductDetailActivityTest {
    private static final String TEE = "gid://shopify/Product/1";

    @Test
    public void theCustomisedProductIsEnabledAndItsLineAdded() {
        Shop.start();
        boolean[] loaded = new boolean[1];
        // The product must be in local storage before the transaction below, which edits the
        // stored product through getProduct.
        AppBootstrap.fetchProduct(TEE, ok -> loaded[0] = ok);
        Shop.waitFor(() -> loaded[0]);
        // The tag and the integration are written in one transaction, before the product page
        // reads them in its setup.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            RealmList<String> tags = new RealmList<>();
            tags.add("zakeke-product-tag");
            ProductRepository.getProduct(realm, TEE).setTags(tags);
            AppConfig config = ProductRepository.getAppSettings(realm);
            Integration zakeke = new Integration();
            zakeke.setName("zakeke");
            zakeke.setActive(true);
            Attribute url = new Attribute();
            url.setKey("customizerUrl");
            url.setValue("http://localhost/customizer");
            // The attribute list is created before the url attribute is added to it.
            zakeke.setAttributes(new RealmList<>());
            zakeke.getAttributes().add(url);
            config.getIntegrations().add(zakeke);
        });
        Theme1ProductDetailActivity page = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                new Intent().putExtra("productId", TEE)).setup().get();
        View customize = page.findViewById(R.id.customizeLy);
        // The tag together with the active integration makes the customise row visible.
        assertEquals(View.VISIBLE, customize.getVisibility());
        // One tap on plus takes the quantity from one to two, as the URL below shows.
        page.getPlus().performClick();
        customize.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        CustomizeProductDetailActivity customizer = Robolectric.buildActivity(CustomizeProductDetailActivity.class, intent).setup().get();
        Shop.waitFor(() -> shadowOf(customizer.webView).getLastLoadedUrl() != null);
        // The URL is the configured customizerUrl with the numeric end of the product id, 1, and
        // the quantity, 2.
        assertEquals("http://localhost/customizer?productId=1&quantity=2", shadowOf(customizer.webView).getLastLoadedUrl());
        // Opening the customiser registered product 1 in the backend's customizableProducts list.
        assertTrue(ApiClient.list(ApiClient.shop("demo-shop"), "customizableProducts").contains(new JsonPrimitive("1")));

        // The page's add to cart: its design is product 9 (variant 901), two of them.
        customizer.bridge.addToCart("[{\"productId\":9,\"variantId\":901,\"quantity\":2}]");
        // The add finishes the customiser.
        Shop.waitFor(customizer::isFinishing);
        // The designed product, 9, is registered as customisable as well.
        assertTrue(ApiClient.list(ApiClient.shop("demo-shop"), "customizableProducts").contains(new JsonPrimitive("9")));
        // The variant is stored under its full ProductVariant id with the requested quantity, 2.
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getVariantQuantities().get("gid://shopify/ProductVariant/901"));
        // After adding, the customiser starts the basket activity.
        assertEquals(AppUtils.getActivityClass("basket", false).getName(), shadowOf(customizer).getNextStartedActivity().getComponent().getClassName());
        // The progress dialog shown while adding is closed when the screen finishes.
        assertFalse(customizer.progressDialog.isShowing());
    }
}
