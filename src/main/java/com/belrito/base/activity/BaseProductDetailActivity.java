package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.belrito.R;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.view.BelritoTextView;
import com.google.android.exoplayer2.w_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import analytics.AppUtils;
import analytics.ProductRepository;
import app.callbacks4.ProductDialogCallback;
import app.callbacks4.UriDialogCallback;
import app.callbacks4.UriDialogCallback2;
import app.callbacks4.ViewClickDispatcher;
import app.callbacks4.WebViewLoadCallback;
import app.shopify.AppBootstrap;
import app.shopify.CollectionApi;
import app.shopify.PdpRichTextRequest;
import app.shopify.ProductApi;
import com.belrito.BelritoApplication;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import events.HidePagerIndicatorEvent;
import events.MediaSelectedEvent;
import io.realm.Realm;
import model.Product;
import models.AppConfig;
import models.LinkItem;
import models.Metafield;
import models.ProductDetailConfig;

/** Base of the themes' product detail screens: their shared parts. */
public class BaseProductDetailActivity extends BelritoBaseActivity {
    public View addToCartButton;
    /** The chosen quantity. */
    public TextView amountText;
    public LottieAnimationView addToCartAnimation;
    public NestedScrollView detailScroll;

    public Context getmContext() {
        return this;
    }

    /** Opens the detail of the next product, saying where it was opened from. */
    public void openProductDetail(String fromPage, String productId, int requestCode) {
        Intent intent = new Intent(this, AppUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", productId);
        intent.putExtra("from", fromPage);
        startActivityForResult(intent, requestCode);
    }

    public Context getActivityContext() {
        return this;
    }

    /** Shows a product tab full screen; type "url" means content is a link to load. */
    public void showTabDescription(String title, String content, String type) {
        Intent intent = new Intent(this, DetailTabDescriptionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", content);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /** Opens a stored product's detail. */
    public void openProduct(Product product) {
        Intent intent = new Intent(this, AppUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getId());
        startActivity(intent);
    }

    /** Opens a link the app does not handle itself in another app. */
    public void openUri(Uri uri) {
        // With no app to open the link, the exception is swallowed and the tap does nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
    }

    /** Opens a category's product list; "all" lists every product. */
    public void openCategory(String categoryId) {
        Intent intent = new Intent(this, CommonCategoryActivity.class);
        intent.putExtra("categoryId", categoryId);
        startActivity(intent);
    }

    /**
     * Shows the product's description in webView, which is added to container when one is given:
     * the backend's rich text of it, or its HTML description when that request fails. Its links
     * open in the app.
     */
    public void loadDescription(Product product, WebView webView, ViewGroup container) {
        // The callback holds the HTML description and shows it when the rich text result is false.
        WebViewLoadCallback callback = new WebViewLoadCallback(webView, product.getHtmlDescription());
        try {
            ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(BelritoApplication.instance.apiClient);
            api.a.l(BelritoApplication.instance.authToken);
            api.convertShopifyPdpRichTextAsync(product.getHandle(), new PdpRichTextRequest(product.getHandle(), product.getId(), callback));
        } catch (ApiException e) {
            // A request that cannot even be started falls back to the HTML description, the same
            // as a failed one.
            callback.onResult(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            /**
             * Routes links as the tab page does: with native link handling, a collection, product or
             * cart link (/cart/add?id=<product number>) is loaded behind a progress dialog, then
             * its list or page opens or the product goes into the basket; other links open outside.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String handle = uri.getLastPathSegment();
                // A dialog is made on every tap but shown only in the branches that load
                // something. Each of their callbacks receives it.
                AlertDialog dialog = AppUtils.createProgressDialog(BaseProductDetailActivity.this);
                if (!ProductRepository.getShopSettings(Realm.getDefaultInstance()).isNativeLinkHandlingEnabled()) {
                    openUri(uri);
                } else if (uri.toString().contains("/cart/add")) {
                    // The cart link's id query parameter is turned into the product id that
                    // fetchProduct takes.
                    String productId = AppUtils.encodeProductId(uri.getQueryParameter("id"));
                    dialog.show();
                    AppBootstrap.fetchProduct(productId, new ProductDialogCallback(BaseProductDetailActivity.this, dialog, productId, "description", 0));
                } else if (AppUtils.isUrlOfType(uri, "products")) {
                    dialog.show();
                    ProductApi.fetchProduct(handle, new UriDialogCallback2(BaseProductDetailActivity.this, dialog, handle, uri));
                } else if (AppUtils.isUrlOfType(uri, "collections")) {
                    dialog.show();
                    CollectionApi.fetchCollection(handle, new UriDialogCallback(BaseProductDetailActivity.this, dialog, handle, uri));
                } else {
                    openUri(uri);
                }
                // Returning true in every case keeps the WebView from navigating itself. Every
                // link goes through the branches above.
                return true;
            }
        });
        // Without a container, the caller places the WebView itself.
        if (container != null) {
            container.addView(webView);
        }
    }

    /** A configured tab's "title", "link" or "description". */
    public String getTabValue(Product product, ProductDetailConfig.Tab tab, String field) {
        // Any field other than "title" or "link" gives the description.
        switch (field) {
            case "title":
                return tab.getTitle();
            case "link":
                return tab.getLink();
            default:
                return tab.getDescription();
        }
    }

    /** The queue of the page's own web requests (the Kiwi size chart service), made on its first request. */
    public RequestQueue requestQueue;

    /** The page's @Subscribe handlers (variant, media and basket events) get the bus's events. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handlers stop once the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (galleryAdapter != null) {
            // Players are only paused in onPause and onStop; they are released here.
            for (w_2 player : galleryAdapter.players) {
                player.release();
            }
        }
        super.onDestroy();
    }

    /** The product's gallery (R.id.image_pager with its indicator R.id.titles), made once the screen is built. */
    public ProductDetailImagePagerAdapter galleryAdapter;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewPager pager = findViewById(R.id.image_pager);
        Product product = ProductRepository.getProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
        // A theme that already gave the pager an adapter keeps it, and so does a product not found
        // in Realm under the "productId" extra. No gallery is built in either case.
        if (pager == null || product == null || pager.getAdapter() != null) {
            return;
        }
        galleryAdapter = new ProductDetailImagePagerAdapter(this, product);
        pager.setAdapter(galleryAdapter);
        ScrollingPagerIndicator indicator = findViewById(R.id.titles);
        if (indicator != null) {
            indicator.attachToPager(pager, new ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher());
        }
        // With one page or none there is nothing to page through, so the indicator is asked to
        // hide.
        if (galleryAdapter.getCount() < 2) {
            EventBus.getDefault().post(new HidePagerIndicatorEvent());
        }
    }

    /** Product videos stop when the screen is covered or left. */
    @Override
    protected void onPause() {
        if (galleryAdapter != null) {
            galleryAdapter.pausePlayers();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (galleryAdapter != null) {
            galleryAdapter.pausePlayers();
        }
        super.onStop();
    }

    /** An inline video's full-screen button: the video opens full screen from where it stopped (VideoFullscreenEvent). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(app.model.PlayerEvent event) {
        if (event.media != null) {
            // The playback position travels with the url so the full screen player resumes there.
            EventBus.getDefault().post(new events.VideoFullscreenEvent(event.media.getUrl(), event.position));
        }
    }

    /** A chosen variant's image: the gallery turns to the page with that image (urls compared without their query). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryMediaSelected(MediaSelectedEvent event) {
        ViewPager pager = findViewById(R.id.image_pager);
        if (galleryAdapter == null || pager == null || TextUtils.isEmpty(event.mediaUrl) || galleryAdapter.mediaList == null) {
            return;
        }
        // "shirt.jpg?width=600" and "shirt.jpg?v=2" match, since only the part before the first
        // "?" is compared. The first matching page wins.
        String wanted = event.mediaUrl.split("\\?")[0];
        for (int i = 0; i < galleryAdapter.mediaList.size(); i++) {
            String url = galleryAdapter.mediaList.get(i).getUrl();
            if (url != null && wanted.equals(url.split("\\?")[0])) {
                pager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Finds the views the shared add-to-cart action works on (button, quantity, animation, scroll)
     * and makes the toolbar's cart button open the basket.
     */
    public void setupBaseViews() {
        // These views may be missing from a theme's layout and are then null. Only the cart button
        // is checked here.
        addToCartButton = findViewById(R.id.addtoCart);
        amountText = findViewById(R.id.amount);
        addToCartAnimation = findViewById(R.id.addToCartAnimation);
        detailScroll = findViewById(R.id.detail_scroll);
        View cartButton = findViewById(R.id.cart_button);
        if (cartButton != null) {
            cartButton.setOnClickListener(v -> startActivity(
                    new Intent(this, AppUtils.getActivityClass("basket", false))));
        }
    }

    /** Without information tabs the description is shown on its own. */
    public void setupProductInfo(Product product, WebView webView, ViewGroup container) {
        loadDescription(product, webView, container);
    }

    /**
     * The shop's instalment (pay later) box under the price: its title and image, opening its
     * link on tap. Hidden when the shop has none switched on or there is no price.
     */
    public void setupInstalment(LinearLayout layout, Double price, String currencyCode,
                                BelritoTextView title, ImageView image) {
        if (layout == null) {
            return;
        }
        AppConfig config = ProductRepository.getAppSettings(Realm.getDefaultInstance());
        LinkItem instalment = config == null ? null : config.getInstalment();
        // With no price there is nothing to split into instalments, so the box is hidden as when
        // the shop has none.
        if (instalment == null || !instalment.isActive() || price == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (title != null) {
            title.setText(instalment.getTitle());
        }
        if (image != null) {
            // Without an image url the image view is hidden and only the title shows.
            if (TextUtils.isEmpty(instalment.getImageUrl())) {
                image.setVisibility(View.GONE);
            } else {
                t.h_2.i(this).k(instalment.getImageUrl()).e(image);
            }
        }
        layout.setOnClickListener(new ViewClickDispatcher(instalment, this, 0));
    }

    /** The page id a product metafield (namespace.key) refers to; "" when the product has none. */
    public String getPageIdFromMetafield(Product product, String namespace, String key) {
        if (product.getMetafields() != null) {
            for (Metafield metafield : product.getMetafields()) {
                // Metafields with no value are skipped, so a later one with the same namespace and
                // key can still be returned.
                if (metafield != null && namespace.equals(metafield.getNamespace())
                        && key.equals(metafield.getKey()) && metafield.getValue() != null) {
                    return metafield.getValue();
                }
            }
        }
        return "";
    }

    /** The values joined with commas, "" for none. */
    public String toCommaSeparated(List<String> values) {
        // A null list and an empty list both give "".
        return values == null ? "" : TextUtils.join(",", values);
    }

    /** Told when the product's information tabs can be shown. */
    public interface ProductDetailReadyListener {
        void onProductDetailReady(boolean available);
    }

    /** Told whether the size chart service has a chart for the product. */
    public interface KiwiCallback {
        void onProductDetailReady(boolean available);
    }
}
