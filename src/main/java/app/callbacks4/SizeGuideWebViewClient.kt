/*
 * Runs the WebView on the size-guide screen. A dialog is shown when each page starts and dismissed
 * when it finishes. Links are routed to native screens only when the shop settings turn native
 * link handling on. onPageStarted routes login, register, cart, product and collection URLs,
 * finishing the activity for login and register. shouldOverrideUrlLoading routes tapped links and
 * also covers add-to-cart and blogs. Product and collection URLs already in the activity's
 * openedUrls are left to the WebView.
 */
package app.callbacks4

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import analytics.AppUtils
import analytics.NavigationHelper
import analytics.ProductRepository
import app.listeners.FontHelper
import com.appsflyer.internal.h_2
import com.belrito.base.activity.SizeGuideActivity
import com.belrito.base.view.ObservableWebView
import io.realm.Realm
import web.RequestMatcher

/**
 * The caller supplies the dialog and the ObservableWebView. The webView is what gets passed to the
 * navigation helper, rather than the view argument of each callback.
 */
open class SizeGuideWebViewClient(val activity: SizeGuideActivity, val loadingDialog: AlertDialog, val webView: ObservableWebView) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        loadingDialog.dismiss()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // The dialog is shown before any routing, on every page start.
        loadingDialog.show()
        if (ProductRepository.getShopSettings(Realm.getDefaultInstance()).isNativeLinkHandlingEnabled()) {
            // Login and register open their native screen and then finish this activity; the cart
            // branch leaves it open.
            if (url!!.contains("/account/login")) {
                NavigationHelper.openLogin(activity)
                activity.finish()
                return
            } else if (url.contains("/account/register")) {
                NavigationHelper.openRegister(activity)
                activity.finish()
                return
            } else if (url.contains("/cart")) {
                val context = activity.getmContext()
                // Passes the context and the class that AppUtils resolves for "basket" to h_2.b.
                h_2.b(context, AppUtils.getActivityClass("basket", false))
                return
            } else if (AppUtils.isUrlOfType(
                    Uri.parse(
                        url
                    ), "products"
                ) && !activity.openedUrls.contains(url)
            ) {
                // For example, "/products/red-shirt" opens product "red-shirt" with the full url.
                // A URL already in openedUrls skips this branch and loads in the WebView.
                NavigationHelper.openProduct(
                    activity,
                    Uri.parse(url).lastPathSegment,
                    url,
                    activity.openedUrls,
                    webView,
                    false
                )
                return
            } else if (AppUtils.isUrlOfType(
                    Uri.parse(
                        url
                    ), "collections"
                ) && !activity.openedUrls.contains(url)
            ) {
                NavigationHelper.openCollection(
                    activity,
                    Uri.parse(url).lastPathSegment,
                    url,
                    activity.openedUrls,
                    webView,
                    false
                )
                return
            }
        }
        // Reached only when no route returned, so the base callback runs just for pages that stay
        // in the WebView.
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        if (ProductRepository.getShopSettings(Realm.getDefaultInstance()).isNativeLinkHandlingEnabled()) {
            // Tested first because add-to-cart URLs also contain "/cart". Returning true drops the
            // navigation.
            if (RequestMatcher.urlContains(
                    request,
                    "/cart/add"
                )
            ) {
                return true
            } else if (AppUtils.isUrlOfType(
                    request.url,
                    "products"
                ) && !FontHelper.containsUrl(request, activity.openedUrls)
            ) {
                NavigationHelper.openProduct(
                    activity,
                    request.url.lastPathSegment,
                    request.url.toString(),
                    activity.openedUrls,
                    webView,
                    false
                )
                return true
            } else if (AppUtils.isUrlOfType(
                    request.url,
                    "collections"
                ) && !FontHelper.containsUrl(request, activity.openedUrls)
            ) {
                NavigationHelper.openCollection(
                    activity,
                    request.url.lastPathSegment,
                    request.url.toString(),
                    activity.openedUrls,
                    webView,
                    false
                )
                return true
            } else if (RequestMatcher.urlContains(request, "/account/login")) {
                NavigationHelper.openLogin(activity)
                return true
            } else if (RequestMatcher.urlContains(request, "/account/register")) {
                NavigationHelper.openRegister(activity)
                return true
            } else if (RequestMatcher.urlContains(request, "/cart")) {
                val context = activity.getmContext()
                h_2.b(context, AppUtils.getActivityClass("basket", false))
                return true
            } else if (RequestMatcher.urlContains(request, "/blogs")) {
                AppUtils.openBlog(
                    request.url,
                    activity,
                    false
                )
                return true
            }
        }
        // Native handling is off, or no route matched, so the base class decides how the link
        // loads.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
