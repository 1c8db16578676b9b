/*
 * Drives a showcase WebView screen. For each navigation it decides whether a URL stays in the
 * page, opens a native screen or leaves for another app, and it keeps the back and forward buttons
 * and the loading view in step with the page. Native routing is on when either the shop settings
 * or the activity's handleLinksNatively flag asks for it. shouldOverrideUrlLoading routes taps on
 * web links, while onPageStarted applies similar routing to pages that start loading by other
 * means and closes the activity for login, register and cart. Product and collection URLs already
 * in the activity's openedUrls stay in the WebView.
 */
package app.callbacks4

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import analytics.AppUtils
import analytics.NavigationHelper
import analytics.ProductRepository
import com.belrito.base.activity.CommonShowcaseUrlActivity
import io.realm.Realm
import web.RequestMatcher
import app.listeners.FontHelper
import com.belrito.R

open class ShowcaseWebViewClient(val activity: CommonShowcaseUrlActivity) : WebViewClient() {

    /**
     * This override, like onPageCommitVisible and shouldInterceptRequest, only calls the base
     * class.
     */
    override fun onLoadResource(
        view: WebView?,
        url: String?
    ) {
        super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Hides the loading view that onPageStarted shows as its last step.
        activity.loadingView.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val shopInfoResponse = Realm.getDefaultInstance()
        val currentProduct = ProductRepository.getShopSettings(shopInfoResponse)
        // One specific app needs the camera on this page
        if (currentProduct.getAppId() == "YOUR_APP_ID"
            && (url!!.contains("create-your-lip-product"))) {
            // The CAMERA permission is requested with request code 100 only when it is not already
            // granted. The page keeps loading whatever the answer is.
            var hasPermission =
                activity.checkSelfPermission(Manifest.permission.CAMERA)

            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    100
                )
            }
        }
        // Every routed branch below returns before super.onPageStarted. For those URLs the
        // navigation buttons are not retinted and the loading view is not shown.
        if (ProductRepository.getShopSettings(Realm.getDefaultInstance()).isNativeLinkHandlingEnabled() || activity.handleLinksNatively) {
            // Login, register and cart each open their native screen and then finish this
            // activity, so the showcase closes behind them.
            if (url!!.contains("/account/login")) {
                NavigationHelper.openLogin(activity)
                activity.finish()
                return
            }
            if (url.contains("/account/register")) {
                NavigationHelper.openRegister(activity)
                activity.finish()
                return
            }
            if (url.contains("/cart")) {
                activity.startActivity(
                    Intent(
                        activity,
                        AppUtils.getActivityClass(
                            "basket",
                            false
                        )
                    )
                )
                activity.finish()
                return
            }
            // Only a product URL not yet in openedUrls opens natively. For example,
            // "/products/red-shirt" passes "red-shirt" as the id together with the full url, the
            // list and the webView, with true as the last argument where shouldOverrideUrlLoading
            // passes false.
            if (AppUtils.isUrlOfType(
                    Uri.parse(url),
                    "products"
                ) && !activity.openedUrls.contains(url)
            ) {
                NavigationHelper.openProduct(
                    activity,
                    Uri.parse(url).lastPathSegment,
                    url,
                    activity.openedUrls,
                    activity.webView,
                    true
                )
                return
            }
            if (AppUtils.isUrlOfType(
                    Uri.parse(url),
                    "collections"
                ) && !activity.openedUrls.contains(url)
            ) {
                NavigationHelper.openCollection(
                    activity,
                    Uri.parse(url).lastPathSegment,
                    url,
                    activity.openedUrls,
                    activity.webView,
                    true
                )
                return
            }
            // Blog links go to AppUtils.openBlog with true, and unlike login, register and cart
            // they do not finish the activity.
            if (url.contains("/blogs")) {
                AppUtils.openBlog(
                    Uri.parse(url),
                    activity,
                    true
                )
                return
            }
        }
        super.onPageStarted(view, url, favicon)
        // Each button is tinted color_26 when the history allows that move and base_selected when
        // it does not. The navigation bar is shown whenever either move is possible, but it is
        // never hidden here.
        if (activity.webView.canGoBack()) {
            activity.showNavigationBar()
            activity.backButton.setColorFilter(
                ContextCompat.getColor(
                    activity, R.color.color_26
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            activity.backButton.setColorFilter(
                ContextCompat.getColor(
                    activity, R.color.base_selected
                ), PorterDuff.Mode.SRC_IN
            )
        }

        if (activity.webView.canGoForward()) {
            activity.showNavigationBar()
            activity.forwardButton.setColorFilter(
                ContextCompat.getColor(
                    activity, R.color.color_26
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            activity.forwardButton.setColorFilter(
                ContextCompat.getColor(
                    activity, R.color.base_selected
                ), PorterDuff.Mode.SRC_IN
            )
        }
        // Shown as the last step and hidden again in onPageFinished.
        activity.loadingView.visibility = View.VISIBLE
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // Only http or https links that are not Play Store or Google Maps links reach the routing
        // below. Anything else, such as a tel: or mailto: link, takes the else branch.
        return if (URLUtil.isNetworkUrl(request.url.toString())
            && !request.url.toString().startsWith("https://play.google.com/")
            && !request.url.toString().startsWith("https://maps.app.goo")
            && !request.url.toString().startsWith("https://goo.gl/maps")
            && !request.url.toString().startsWith("https://maps.google.com")) {

            if (ProductRepository.getShopSettings(Realm.getDefaultInstance()).isNativeLinkHandlingEnabled() || activity.handleLinksNatively) {
                // Add-to-cart is tested first because it also contains "/cart". Returning true
                // drops it without loading.
                if (RequestMatcher.urlContains(request, "/cart/add")) {
                    return true
                }
                // A product or collection URL that FontHelper.containsUrl finds in openedUrls
                // skips its route and moves on to the later checks, and then to the base class.
                if (AppUtils.isUrlOfType(
                        request.url,
                        "products"
                    ) && !FontHelper.containsUrl(request, activity.openedUrls)) {
                    NavigationHelper.openProduct(
                        activity,
                        request.url.lastPathSegment,
                        request.url.toString(),
                        activity.openedUrls,
                        activity.webView,
                        false
                    )
                    return true
                }
                if (AppUtils.isUrlOfType(
                        request.url,
                        "collections"
                    ) && !FontHelper.containsUrl(request, activity.openedUrls)) {
                    NavigationHelper.openCollection(
                        activity,
                        request.url.lastPathSegment,
                        request.url.toString(),
                        activity.openedUrls,
                        activity.webView,
                        false
                    )
                    return true
                }
                // Unlike the same routes in onPageStarted, login, register and cart here leave the
                // showcase activity open.
                if (RequestMatcher.urlContains(request, "/account/login")) {
                    NavigationHelper.openLogin(activity)
                    return true
                }
                if (RequestMatcher.urlContains(request, "/account/register")) {
                    NavigationHelper.openRegister(activity)
                    return true
                }
                if (RequestMatcher.urlContains(request, "/cart")) {
                    activity.startActivity(
                        Intent(
                            activity,
                            AppUtils.getActivityClass(
                                "basket",
                                false
                            )
                        )
                    )
                    return true
                }
                if (RequestMatcher.urlContains(request, "/blogs")) {
                    AppUtils.openBlog(
                        request.url,
                        activity,
                        false
                    )
                    return true
                }
            }
            // Reached for web links that no native route matched, or when native routing is off.
            // The base class decides whether the WebView loads them.
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            // Non-web links and store/map links are handed to other apps
            val uri = request.url
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                activity.startActivity(intent)
            } catch (ignored: Exception) {
            }
            true
        }
    }
}
