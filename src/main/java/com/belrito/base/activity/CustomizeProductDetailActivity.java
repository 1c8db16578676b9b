package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belrito.R;

import java.util.ArrayList;

import analytics.AppUtils;
import analytics.DialogHelper;
import analytics.ToggleCallback;
import app.callbacks4.ActivityRunnable;
import app.callbacks4.ProductReviewRunnable;
import app.callbacks4.ShippingFormRunnable;
import app.shopify.AppBootstrap;
import app.shopify.ResultCallback;
import model.FeatureFlags;

/**
 * The product customisation screen: the product is enabled for the app through the backend, then
 * the customiser's web page (the Zakeke integration's "customizerUrl" setting) opens for it; the
 * page hands the customised items back through the "ZakekeBridge" JavaScript bridge, and they are
 * enabled and added to the basket.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    /** Shown while the customised product is enabled or added. */
    public AlertDialog progressDialog;
    /** Add requests still running for the customised items. */
    public int pendingRequests;
    public WebView webView;
    public final CustomizeBridge bridge = new CustomizeBridge();
    /** The quantity chosen on the product page ("quantity" extra), handed to the customiser. */
    public int quantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = AppUtils.createLoadingDialog(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "ZakekeBridge");
        setContentView(webView);
        // The product page passes the numeric product id, the quick-add sheet its storefront id and the chosen variant.
        String productId = getIntent().getStringExtra("productId");
        String variant = getIntent().getStringExtra("chooseVariant");
        // Defaults to 1 when the product page passes no quantity.
        quantity = getIntent().getIntExtra("quantity", 1);
        // Keeps what follows the last '/': "a/b/42" gives 42, and a plain "42" has no '/', so it
        // stays whole. A missing or non-numeric id throws here. A missing or empty variant becomes
        // 0.
        new ProductReviewRunnable(bridge, Long.parseLong(productId.substring(productId.lastIndexOf('/') + 1)),
                TextUtils.isEmpty(variant) ? 0 : Long.parseLong(variant)).run();
    }

    /**
     * Ends the progress and opens the customiser for the enabled product and variant (0: the page
     * lets the customer choose), with the quantity (0: the one chosen on the product page).
     */
    public void loadProductDetail(long productId, long variantId, int quantity) {
        progressDialog.dismiss();
        // Quantity 0 or less falls back to the extra, and then to at least 1. For example, product
        // 42, variant 0, quantity 0 and extra 3 give "?productId=42&quantity=3".
        String url = FeatureFlags.getIntegrationValue("zakeke", "customizerUrl") + "?productId=" + productId
                + (variantId > 0 ? "&variantId=" + variantId : "") + "&quantity=" + Math.max(quantity > 0 ? quantity : this.quantity, 1);
        webView.loadUrl(url);
    }

    /** Shows the products the customiser offers, from the position. */
    public void showProducts(ArrayList products, int position) {
        progressDialog.dismiss();
    }

    /** Adding the customised product failed: the customer is told and can try again. */
    public void retryAddToBasket(long variantId, long productId, int quantity) {
        // Only tells the customer; nothing is resent here.
        showAddFailed();
    }

    public void retryAddItemsToBasket(ArrayList<BasketItem> items, int quantity) {
        showAddFailed();
    }

    private void showAddFailed() {
        new DialogHelper(this).showWarningDialog(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok), null, false);
    }

    /**
     * Enables each customised item's product through the backend (the customiser makes a product
     * per design); callback hears true once all are enabled, false at the first failure.
     */
    public static void applyCustomizations(CustomizeProductDetailActivity activity, ArrayList<BasketItem> items, ToggleCallback callback) {
        // Shown before the empty check, so it is up for an empty list too.
        activity.progressDialog.show();
        if (items == null || items.isEmpty()) {
            callback.onResult(false);
            return;
        }
        // Set to the number of requests started, one for each item.
        activity.pendingRequests = items.size();
        ResultCallback allDone = new ResultCallback() {
            @Override
            public void onComplete(boolean success, Object... results) {
                callback.onResult(success);
            }
        };
        for (BasketItem item : items) {
            // All requests start at once, one per item, even when two items share a product. Each
            // reply reaches the UI thread through ActivityRunnable, together with allDone.
            AppBootstrap.enableProductById(String.valueOf(item.productId), new ResultCallback() {
                @Override
                public void onComplete(boolean success, Object... results) {
                    // Enabling answers off the UI thread.
                    activity.runOnUiThread(new ActivityRunnable(activity, success, allDone, 1));
                }
            });
        }
    }

    /** A customised item to add (from the customiser's JSON): its numeric product and variant ids and quantity. */
    public static class BasketItem {
        public long productId;
        public long variantId;
        public int quantity;

        public static String getVariantId(BasketItem item) {
            return String.valueOf(item.variantId);
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /** The customiser page's bridge to the screen. */
    public class CustomizeBridge {
        public final CustomizeProductDetailActivity outerActivity = CustomizeProductDetailActivity.this;

        /** The page's add to cart: the customised items as JSON, e.g. [{"productId":7,"variantId":70,"quantity":2}]. */
        @JavascriptInterface
        public void addToCart(String itemsJson) {
            // Bridge calls come on a WebView background thread; the JSON is handled on the UI
            // thread.
            outerActivity.runOnUiThread(new ShippingFormRunnable(this, itemsJson, 0));
        }
    }

    /** Loads the products the customiser offers. */
    public class ProductLoader {
        public final CustomizeProductDetailActivity outer = CustomizeProductDetailActivity.this;
        public final CustomizeProductDetailActivity activity = CustomizeProductDetailActivity.this;
    }
}
