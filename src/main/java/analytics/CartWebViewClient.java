/*
 * Drives an in-app checkout web view. Each finished page hides the progress bar, scrolls once to a
 * configured element, and asks CheckoutService for the current checkout until checkoutSent is set;
 * notifyCartReady, which CartResultHandler calls, posts a CartReadyEvent when the cart setting is
 * on. Link clicks go to external apps for non-web schemes, to native product, collection, login,
 * register and blog screens when routing is enabled, or to the web view itself. Reaching the
 * shop's cart URL closes the activity.
 */
package analytics;

import org.greenrobot.eventbus.EventBus;
import android.view.View;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;

import app.listeners.FontHelper;
import app.callbacks.ShippingCallbackRunnable;
import graph.GraphNode.Basket;
import h9.CartReadyEvent;
import web.RequestMatcher;
import app.shopify.CheckoutService;
import app.shopify.VolleyResponseCallback;


public class CartWebViewClient extends WebViewClient {
    public static final int INITIAL_STATE;
    public Activity activity;
    public ShopneyProgressBar progressBar;
    /**
     * Set once the cart-ready event is posted; while it is true, onPageFinished stops fetching the
     * checkout.
     */
    public boolean checkoutSent = false;
    public String cartUrl = new StringBuilder("https://").append(ProductRepository.getShopSettings(io.realm.Realm.getDefaultInstance()).getDomain()).append("/cart").toString();
    /**
     * Counts scroll injections: the scroll runs only while this is zero, and a payment_method step
     * resets it, so each such page scrolls again.
     */
    public int scrollCount = 0;
    /**
     * Set when an Alipay page starts loading; it gates the first branch of
     * shouldOverrideUrlLoading.
     */
    public boolean alipayOpened = false;
    public ArrayList<String> excludedUrls = new ArrayList();

    static {
        INITIAL_STATE = 0;
    }

    public CartWebViewClient(Activity activity, ShopneyProgressBar shopneyProgressBar) {
        this.activity = activity;
        this.progressBar = shopneyProgressBar;
    }

    /**
     * With the cart setting on, posts CartReadyEvent and sets checkoutSent so later page loads
     * skip the checkout fetch; otherwise checkoutSent stays false and a ShippingCallbackRunnable
     * runs on the UI thread.
     */
    public final void notifyCartReady() {
        if (ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).isCartEnabled()) {
            EventBus.getDefault().post(new CartReadyEvent());
            this.checkoutSent = true;
            return;
        }
        this.activity.runOnUiThread(new ShippingCallbackRunnable(this, 1));
    }

    /**
     * Shows the progress bar, if there is one, and posts a task built from this client to the main
     * looper two seconds later.
     */
    public final void showProgressBriefly() {
        RelativeLayout relativeLayout = this.progressBar;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.core.widget.d_2(this, 4), 2000);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        RelativeLayout relativeLayout = this.progressBar;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // Example: a URL containing step=payment_method sets the count back to 0, so the scroll
        // below runs on that step even after earlier pages used it up.
        if (str.contains("step=payment_method")) {
            this.scrollCount = 0;
        }
        if (this.scrollCount == 0) {
            String scrollSelector = ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).getScrollSelector();
            String idSuffix = "').offsetTop);";
            String classSuffix = "')[0].offsetTop);";
            if (scrollSelector != null && !TextUtils.isEmpty(scrollSelector)) {
                // replaceFirst takes a regex, so '.' removes the first character, which here is
                // the leading dot. Example: '.order-summary' yields
                // scrollTo(0,document.getElementsByClassName('order-summary')[0].offsetTop);
                if (scrollSelector.startsWith(".")) {
                    StringBuilder stringBuilder = new StringBuilder("javascript:scrollTo(0,document.");
                    stringBuilder.append("getElementsByClassName('");
                    stringBuilder.append(scrollSelector.replaceFirst(".", ""));
                    stringBuilder.append(classSuffix);
                    webView.loadUrl(stringBuilder.toString());
                } else {
                    StringBuilder stringBuilder2 = new StringBuilder("javascript:scrollTo(0,document.");
                    stringBuilder2.append("getElementById('");
                    stringBuilder2.append(scrollSelector.replaceFirst("#", ""));
                    stringBuilder2.append(idSuffix);
                    webView.loadUrl(stringBuilder2.toString());
                }
                this.scrollCount++;
            }
        }
        // Thank-you pages show the progress bar briefly and return before the checkout fetch.
        if (str.contains("thank_you") || str.contains("thank-you")) {
            showProgressBriefly();
            return;
        }
        Basket basket = BelritoApplication.instance.checkout;
        // Fetches only while a checkout with an id exists and the cart-ready event has not been
        // sent.
        if (basket != null && basket.getId() != null && !this.checkoutSent) {
            CheckoutService.fetchProduct(BelritoApplication.instance.checkout.getId(), new VolleyResponseCallback(this));
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Marks the Alipay page as open and posts a task five seconds later on a Handler bound to
        // the current thread's looper.
        if (str.contains("https://mclient.alipay.com")) {
            this.alipayOpened = true;
            new Handler().postDelayed(new androidx.core.widget.c(this, 3), 5000);
        }
        // Exact string match only, so a cart URL with a query string or a trailing slash does not
        // close the activity.
        if (str.equals(this.cartUrl)) {
            this.activity.finish();
        }
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returns true afterwards, so the web view does not try to load the scheme itself.
        if (RequestMatcher.urlContains(webResourceRequest, "alipays://platformapi/startApp") && !this.alipayOpened) {
            // Launch failures, such as no app handling the scheme, are swallowed, and the request
            // still counts as handled.
            Uri url = webResourceRequest.getUrl();
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(url);
                this.activity.startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        } else if (!URLUtil.isNetworkUrl(webResourceRequest.getUrl().toString())) {
            Uri externalUrl = webResourceRequest.getUrl();
            try {
                Intent externalIntent = new Intent("android.intent.action.VIEW");
                externalIntent.setData(externalUrl);
                this.activity.startActivity(externalIntent);
            } catch (Exception ignored) {
            }
            return true;
        } else if (ProductRepository.getAppSettings(io.realm.Realm.getDefaultInstance()).isRoutingEnabled()) {
            if (AppUtils.matchesPath(webResourceRequest.getUrl(), "products") && !FontHelper.isUrlAllowed(webResourceRequest, this.excludedUrls)) {
                NavigationHelper.openProduct(this.activity, webResourceRequest.getUrl().getLastPathSegment(), webResourceRequest.getUrl().toString(), this.excludedUrls, null, false);
                return true;
            } else if (AppUtils.matchesPath(webResourceRequest.getUrl(), "collections") && !FontHelper.isUrlAllowed(webResourceRequest, this.excludedUrls)) {
                NavigationHelper.openCollection(this.activity, webResourceRequest.getUrl().getLastPathSegment(), webResourceRequest.getUrl().toString(), this.excludedUrls, null, false);
                return true;
            } else if (RequestMatcher.urlContains(webResourceRequest, "/account/login")) {
                NavigationHelper.openLogin(this.activity);
                return true;
            } else if (RequestMatcher.urlContains(webResourceRequest, "/account/register")) {
                NavigationHelper.openRegister(this.activity);
                return true;
            } else if (RequestMatcher.urlContains(webResourceRequest, "/blogs")) {
                AppUtils.openBlog(webResourceRequest.getUrl(), this.activity, Boolean.FALSE);
                return true;
            }
        }
        // Everything else, including every web URL when routing is off, is left to the default
        // handling.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
