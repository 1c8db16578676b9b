/*
 * Forwards a service result to the UI thread, where a ServiceCompleteRunnable marks the service
 * done and may fire the page callback. Any extra results in os are ignored.
 */
package app.callbacks4

import analytics.ResultCallback
import com.belrito.base.activity.BaseProductDetailActivity
import holders.CompletionFlag
import app.shopify.ResultListener as ShopifyResultCallback

/**
 * Both flags and the callback are shared holder objects, so a change made on the UI thread is
 * visible to every other holder of the same references.
 */
class ProductServiceCallback(
    private val activity: BaseProductDetailActivity,
    private val serviceCompleteFlag: CompletionFlag,
    private val handleServiceComplete: CompletionFlag,
    private val pageServicesOnComplete: ResultCallback
) : ShopifyResultCallback, requests.ResultCallback {
    override fun onResult(success: Boolean, vararg os: Any?) {
        activity.runOnUiThread(
            ServiceCompleteRunnable(
                success,
                serviceCompleteFlag,
                handleServiceComplete,
                pageServicesOnComplete
            )
        )
    }
}
