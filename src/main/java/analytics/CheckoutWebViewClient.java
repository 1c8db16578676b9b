/*
 * Drives the checkout web view. It shows a progress bar while a page loads and tints the back and
 * forward buttons by navigation history. When a page finishes it may scroll to a configured
 * element, schedule tasks for Alipay and thank-you pages, close the activity on the cart page, or
 * fetch the current checkout. Taps on links that are not network URLs go to other apps. With
 * native navigation enabled, product, collection, login, register and blog links open native
 * screens instead.
 */
package analytics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;

import app.callbacks4.DeferredRunnable;
import app.listeners.FontHelper;
import app.shopify.CheckoutService;
import org.greenrobot.eventbus.EventBus;
import events.ChatRefreshEvent;
import io.realm.Realm;
import com.belrito.R;
import web.RequestMatcher;

public class CheckoutWebViewClient extends WebViewClient {
    /**
     * The value of scrollCount at which the scroll script is still due; one injection moves the
     * count past it.
     */
    public static final int stepStart = 0;

    public Activity activity;
    public ShopneyProgressBar progressBar;
    public ImageView backButton, forwardButton;
    /**
     * Once true, later page loads stop fetching the checkout, and postCartUpdate does nothing in
     * web-cart mode.
     */
    public boolean redirectDone = false;
    public String cartUrl;
    public int scrollCount = 0;
    public boolean alipayOpened = false;
    public ArrayList<String> ignoredUrls = new ArrayList<String>();


    public CheckoutWebViewClient(Activity activity, ShopneyProgressBar progressBar, ImageView backButton, ImageView forwardButton, LinearLayout footer) {
        this.cartUrl = "https://" + ProductRepository.getShopSettings(Realm.getDefaultInstance()).getDomain() + "/cart";
        this.activity = activity;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
    }

    public final void postCartUpdate() {
        if(ProductRepository.getAppSettings(Realm.getDefaultInstance()).isNativeCartEnabled()) {
            EventBus.getDefault().post(new ChatRefreshEvent());
        } else {
            if (!redirectDone)
                activity.runOnUiThread(new com.appsflyer.internal.q_2(this, 2));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        // Reaching the payment-method step resets scrollCount, so the scroll script runs again on
        // that page.
        if(url.contains("step=payment_method")) {
           scrollCount = 0;
        }

        if(scrollCount == stepStart) {
            String selector = ProductRepository.getAppSettings(Realm.getDefaultInstance()).getScrollSelector();
            // A selector starting with a dot names a class and scrolls to the first element with
            // that class; anything else names an id, with its first # removed. For example,
            // ".summary" becomes getElementsByClassName('summary')[0], and "#total" becomes
            // getElementById('total').
            if (selector != null && !TextUtils.isEmpty(selector)) {
                if (selector.startsWith(".")) {
                    view.loadUrl("javascript:scrollTo(0,document.getElementsByClassName('" + selector.replaceFirst(".", "") + "')[0].offsetTop);");
                } else {
                    view.loadUrl("javascript:scrollTo(0,document.getElementById('" + selector.replaceFirst("#", "") + "').offsetTop);");
                }
                // Counting up stops the script from being injected on later pages until the
                // payment step resets the count.
                scrollCount++;
            }
        }
        if(url.contains("https://mclient.alipay.com")) {
            alipayOpened = true;
            new Handler().postDelayed(new androidx.appcompat.widget.a_2(this, 5), 5000L);
        }
        if(url.equals(cartUrl)) {
            activity.finish();
        }

        // The thank-you page takes precedence: it schedules a task on the main looper 2 seconds
        // later and skips the checkout fetch. Any other page fetches the current checkout by id,
        // with MainThreadCallback forwarding the result, as long as a checkout with an id exists
        // and redirectDone is false.
        if(url.contains("thank_you")) {
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredRunnable(this, 3), 2000L);
        } else if(BelritoApplication.instance.checkout != null && BelritoApplication.instance.checkout.getId() != null && !redirectDone) {
            CheckoutService.fetchProduct(BelritoApplication.instance.checkout.getId(), new MainThreadCallback(this));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, bitmap);

        if (view.canGoBack()) {
            backButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            backButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        if (view.canGoForward()) {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Returning true keeps the web view from loading the URL; the superclass result lets it load.
     * The Alipay scheme and other non-network URLs are checked before the native navigation rules.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returns true afterwards, so the WebView does not try to load the scheme itself.
        if (RequestMatcher.urlContains(request, "alipays://platformapi/startApp") && !alipayOpened) {
            Uri parsedUrl = request.getUrl();
            // If no app can handle the URL, the exception is swallowed and the link still counts
            // as handled.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(parsedUrl);
                activity.startActivity(intent);
            } catch(Exception e) {}
            return true;
        } else if (!URLUtil.isNetworkUrl(request.getUrl().toString())) {
            Uri parsedUrl = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(parsedUrl);
                activity.startActivity(intent);
            } catch(Exception e) {}
            return true;
        } else {
            if (ProductRepository.getAppSettings(Realm.getDefaultInstance()).isNativeNavigationEnabled()) {
                // Product and collection links pass their last path segment to the native screen;
                // for example, a path /products/red-shirt passes red-shirt. A URL listed in
                // ignoredUrls skips these two branches and is tested against the remaining rules.
                if (AppUtils.hasPathSegment(request.getUrl(), "products") && !FontHelper.isIgnoredUrl(request, ignoredUrls)) {
                    //Webview product navigation
                    String pathSegment = request.getUrl().getLastPathSegment();
                    NavigationHelper.openProduct(activity, pathSegment, request.getUrl().toString(), ignoredUrls, null, false);
                    return true;
                } else if (AppUtils.hasPathSegment(request.getUrl(), "collections") && !FontHelper.isIgnoredUrl(request, ignoredUrls)) {
                    //Webview collection navigation
                    String pathSegment = request.getUrl().getLastPathSegment();
                    NavigationHelper.openCollection(activity, pathSegment, request.getUrl().toString(), ignoredUrls, null, false);
                    return true;
                } else if (RequestMatcher.urlContains(request, "/account/login")) {
                    //Opening login screen from shopify login link
                    NavigationHelper.openLogin(activity);
                    return true;
                } else if (RequestMatcher.urlContains(request, "/account/register")) {
                    //Opening signup screen from shopify signup link
                    NavigationHelper.openRegister(activity);
                    return true;
                } else if (RequestMatcher.urlContains(request, "/blogs")) {
                    //Opening blog links
                    AppUtils.openExternalLink(request.getUrl(), activity, Boolean.FALSE);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }
}
