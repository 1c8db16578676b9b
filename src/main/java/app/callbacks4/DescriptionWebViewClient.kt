/*
 * Intercepts link taps inside a product description WebView and sends them to native screens
 * instead of loading them in place. When the shop settings enable native link handling, the URL is
 * tested in a fixed order: add-to-cart, product, collection, blog, login, register, cart, and
 * anything else goes to an external viewer. A product or collection already stored in Realm opens
 * at once; otherwise the loading view is shown and the item is fetched with a callback bound to
 * the activity and id. With native handling off, only a type of "url" lets the WebView load links
 * itself.
 */
package app.callbacks4

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import analytics.AppUtils
import analytics.ProductRepository
import app.shopify.CollectionApi
import app.shopify.ProductApi
import com.appsflyer.internal.h_2
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import io.realm.Realm
import helpers.ProductFetchCallback
import app.callbacks4.ErrorAwareCallback as CollectionFetchCallback

/**
 * The type decides the fallback when native handling is off: "url" keeps links in the WebView, and
 * any other value sends them outside the app.
 */
class DescriptionWebViewClient(val activity: DetailTabDescriptionActivity, val type: String) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The settings flag is forced with !!. Every branch inside this block returns true, so
        // while the flag is set the WebView never loads a tapped link itself.
        if (ProductRepository.getShopSettings(Realm.getDefaultInstance()).isNativeLinkHandlingEnabled()!!) {
            // This test must come before the general "/cart" test, because an add-to-cart URL also
            // contains "/cart". Returning true simply drops the navigation.
            if (request!!.url.toString().contains("/cart/add")) {
                return true
            }
            if (AppUtils.isUrlOfType(request.url, "products")) {
                // The last path segment is the handle, for example "/products/red-shirt" gives
                // "red-shirt". An empty or null segment skips both the lookup and the fetch, but
                // the tap is still consumed.
                val productId = request.url.lastPathSegment
                if (!TextUtils.isEmpty(productId)) {
                    val product = ProductRepository.findProduct(Realm.getDefaultInstance(), productId)
                    if (product == null) {
                        // The loading view is made visible before the asynchronous fetch starts.
                        // The ProductFetchCallback receives the activity and the id so it can
                        // continue once the product arrives.
                        activity.getLoadingView().visibility = View.VISIBLE
                        ProductApi.fetchProduct(productId, ProductFetchCallback(activity, productId))
                    } else {
                        activity.showProduct(product)
                    }
                }
                return true
            }
            if (AppUtils.isUrlOfType(
                    request.url,
                    "collections"
                )
            ) {
                val categoryId = request.url.lastPathSegment
                if (!TextUtils.isEmpty(categoryId)) {
                    val category = ProductRepository.findCategory(Realm.getDefaultInstance(), categoryId)
                    if (category == null) {
                        activity.getLoadingView().visibility = View.VISIBLE
                        CollectionApi.fetchCollection(categoryId, CollectionFetchCallback(activity, categoryId))
                    } else {
                        // The category's stored id, not the URL segment, goes into the
                        // "categoryId" extra.
                        val storedCategoryId = category.getCategoryID()
                        val categoryIntent = Intent(activity, CommonCategoryActivity::class.java)
                        categoryIntent.putExtra("categoryId", storedCategoryId)
                        activity.startActivity(categoryIntent)
                    }
                }
                return true
            }
            if (request.url.toString().contains("/blogs")) {
                AppUtils.openBlog(
                    request.url,
                    activity,
                    false
                )
                return true
            }
            if (request.url.toString().contains("/account/login")) {
                // Login uses request code 600 and sign-up uses 500, so the activity can tell the
                // two results apart. Both mark their origin as "loyalty".
                val loginIntent = Intent(activity.getmContext(), CommonLoginActivity::class.java)
                loginIntent.putExtra("from", "loyalty")
                activity.startActivityForResult(loginIntent, 600)
                return true
            }

            if (request.url.toString().contains("/account/register")) {
                val signUpIntent = Intent(activity.getmContext(), CommonSignUpActivity::class.java)
                signUpIntent.putExtra("from", "loyalty")
                activity.startActivityForResult(signUpIntent, 500)
                return true
            }

            if (request.url.toString().contains("/cart")) {
                val context = activity.getmContext()
                // Passes the context and the class that AppUtils resolves for "basket" to h_2.b.
                h_2.b(context, AppUtils.getActivityClass("basket", false))
                return true
            }
            // Any other URL is handed to whichever app handles ACTION_VIEW. A failure to start
            // that app is swallowed, and the link is still consumed.
            val uri = request.url
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                activity.startActivity(intent)
            } catch (ignored: Exception) {
            }
            return true
        } else if ("url" != type) {
            // Content that is not a loaded url opens its links outside the app
            val uri = request!!.url
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                activity.startActivity(intent)
            } catch (ignored: Exception) {
            }
            return true
        }
        // Native handling is off and the type is "url", so returning false lets the WebView load
        // the link.
        return false
    }
}
