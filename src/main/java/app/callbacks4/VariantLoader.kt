/*
 * Loads a product variant for a web page bridge. It shows a progress dialog on the bridge's
 * activity, then requests the variant by the encoded product id and hands the dialog and both ids
 * to the result callback. Showing a dialog needs the main thread, so this runnable must run there.
 */
package app.callbacks4

import com.belrito.base.activity.CommonShowcaseUrlActivity
import analytics.AppUtils
import analytics.ProductResultCallback
import app.shopify.AppBootstrap

class VariantLoader(val owner: CommonShowcaseUrlActivity.JavascriptBridge, val productId: String, val variantId: String) : Runnable {
    override fun run() {
        val bridge = owner
        val product = productId
        val variant = variantId
        val activity = bridge.outer
        val progressDialog = AppUtils.createProgressDialog(activity)
        progressDialog.show()
        // The product id is encoded before it is wrapped, and the callback receives the raw
        // variant and product ids together with the kind 1.
        AppBootstrap.fetchVariant(
            graphql.CheckoutIdWrapper(AppUtils.encodeProductId(product)),
            ProductResultCallback(
                activity, progressDialog,
                variant,
                product,
                1
            )
        )
    }
}
