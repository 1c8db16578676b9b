/*
 * Decides, for each clicked link and each page start in the fragment's WebView, whether the
 * WebView loads the URL, another app opens it, or NavigationHelper/AppUtils take over, and keeps
 * the back/forward tints and the progress view in step. Both entry points read the store from the
 * default Realm on every call and leave product and collection URLs already in
 * fragment.visitedUrls to the WebView.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import analytics.AppUtils
import analytics.NavigationHelper
import analytics.ProductRepository
import com.appsflyer.internal.h_2
import com.belrito.base.fragment.CommonUrlFragment
import io.realm.Realm
import com.belrito.R
import urls.RequestUrls
import web.RequestMatcher

open class CommonUrlWebViewClient(val fragment: CommonUrlFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // Only http/https URLs that are not Play Store or maps links are handled here; anything
        // else, such as a mailto: link or a maps URL, goes to the outer else, is handed to an
        // outside app, and returns true so the WebView never loads it.
        return if (request.url.toString().run {
                URLUtil.isNetworkUrl(this) && !startsWith("https://play.google.com/") &&
                        !startsWith("https://maps.app.goo") && !startsWith("https://goo.gl/maps")
                        && !startsWith("https://maps.google.com")
            }) {
            val store = ProductRepository.getStore(Realm.getDefaultInstance())
            // Native routing is gated on this store flag; when it is off, every network URL falls
            // through to super, which returns false and lets the WebView load it.
            if (store.isNativeLinkHandlingEnabled()) {
                // This is tested before the plain "/cart" check because "/cart/add" also contains
                // "/cart"; returning true with no other action simply cancels the load.
                if (RequestMatcher.urlContains(request, "/cart/add")) {
                    return true
                } else if (AppUtils.pathContains(request.url, "products") && !(RequestUrls.isListed(request, fragment.visitedUrls))) {
                    NavigationHelper.openProduct(
                        fragment.activity,
                        request.url.lastPathSegment, request.url.toString(),
                        fragment.visitedUrls,
                        fragment.webView,
                        false
                    )
                    return true
                } else if (AppUtils.pathContains(request.url, "collections") && !(RequestUrls.isListed(request, fragment.visitedUrls))) {
                    NavigationHelper.openCollection(
                        fragment.activity,
                        request.url.lastPathSegment, request.url.toString(),
                        fragment.visitedUrls,
                        fragment.webView,
                        false
                    )
                    return true
                } else if (RequestMatcher.urlContains(request, "/account/login")) {
                    NavigationHelper.openLogin(fragment)
                    return true
                } else if (RequestMatcher.urlContains(request, "/account/register")) {
                    NavigationHelper.openRegister(fragment)
                    return true
                } else if (RequestMatcher.urlContains(request, "/cart")) {
                    // A cart URL is answered by passing the "basket" screen intent to h_2.b
                    // instead of loading the web cart.
                    h_2.b(fragment.currentContext(), AppUtils.createScreenIntent("basket", false))
                    return true
                } else if (RequestMatcher.urlContains(request, "/blogs")) {
                    AppUtils.openDeepLink(request.url, fragment.currentContext(), false)
                    return true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            request.url.startWebView()
            true
        }
    }

    /**
     * Sends the URI to any app that handles ACTION_VIEW; any exception from startActivity, for
     * example when no app can take the URI, is caught and dropped, so the tap then has no effect.
     */
    private fun Uri.startWebView() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = this
        try {
            this@CommonUrlWebViewClient.fragment.startActivity(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * Re-checks the routes at page start, which also sees loads that never pass
     * shouldOverrideUrlLoading, such as ones started with loadUrl. Here "/cart" is tested before
     * products with no "/cart/add" exception, and visitedUrls is matched by exact string. Each
     * route returns early, skipping super, the tints and the progress view.
     */
    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        val store = ProductRepository.getStore(Realm.getDefaultInstance())
        if (store.isNativeLinkHandlingEnabled()) {
            if (url.contains("/account/login")) {
                NavigationHelper.openLogin(fragment)
                return
            } else if (url.contains("/account/register")) {
                NavigationHelper.openRegister(fragment)
                return
            } else if (url.contains("/cart")) {
                h_2.b(
                    fragment.currentContext(),
                    AppUtils.createScreenIntent("basket", false)
                )
                return
            } else if (AppUtils.pathContains(Uri.parse(url), "products") && fragment.visitedUrls.contains(url)
                    .not()
            ) {
                NavigationHelper.openProduct(
                    fragment.activity,
                    Uri.parse(url).lastPathSegment,
                    url,
                    fragment.visitedUrls,
                    fragment.webView,
                    false
                )
                return
            } else if (AppUtils.pathContains(Uri.parse(url), "collections") && !fragment.visitedUrls.contains(url)
            ) {
                NavigationHelper.openCollection(
                    fragment.activity,
                    Uri.parse(url).lastPathSegment,
                    url,
                    fragment.visitedUrls,
                    fragment.webView,
                    false
                )
                return
            } else if (url.contains("/blogs")) {
                AppUtils.openDeepLink(Uri.parse(url), fragment.currentContext(), false)
                return
            }
        }
        super.onPageStarted(view, url, favicon)
        // A direction that can be taken is tinted color_26 and one that cannot is tinted
        // base_selected; onNavigationStateChanged runs once per available direction, so twice when
        // both are.
        if (fragment.webView.canGoBack()) {
            fragment.onNavigationStateChanged()
            fragment.backButton.setColorFilter(
                ContextCompat.getColor(
                    fragment.context!!,
                    R.color.color_26
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            fragment.backButton.setColorFilter(
                ContextCompat.getColor(
                    fragment.context!!,
                    R.color.base_selected
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
        if (fragment.webView.canGoForward()) {
            fragment.onNavigationStateChanged()
            fragment.forwardButton.setColorFilter(
                ContextCompat.getColor(
                    fragment.context!!,
                    R.color.color_26
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            fragment.forwardButton.setColorFilter(
                ContextCompat.getColor(
                    fragment.context!!,
                    R.color.base_selected
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
        fragment.progressView.visibility = View.VISIBLE
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        fragment.progressView.visibility = View.GONE
    }
}
