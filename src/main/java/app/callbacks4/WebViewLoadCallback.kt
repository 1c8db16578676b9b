/*
 * Fills a WebView from a result. On success, the results go to a WebViewResultRunnable posted on
 * the main looper with mode 1. On failure, the plain description is shown instead.
 */
package app.callbacks4

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import analytics.AppUtils
import analytics.ProductRepository
import io.realm.Realm
import app.shopify.ResultListener as ShopifyResultListener
import web.WebViewResultRunnable

class WebViewLoadCallback(
    private val webView: WebView,
    private val description: String?
) : ShopifyResultListener {
    override fun onResult(success: Boolean, vararg results: Any?) {
        if (success) {
            Handler(Looper.getMainLooper()).post(WebViewResultRunnable(webView, results, 1))
        } else {
            // The base URL is https plus the shop domain from the default Realm, and newlines
            // become <br/> before wrapping, so "a\nb" becomes "a<br/>b".
            webView.loadDataWithBaseURL(
                "https://${ProductRepository.getShopSettings(Realm.getDefaultInstance()).getDomain()}",
                AppUtils.wrapHtml(description?.replace("\n", "<br/>")),
                "text/html",
                "utf-8",
                null
            )
        }
    }
}
