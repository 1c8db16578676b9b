/*
 * For each result, posts a ServiceCompletionRunnable to the UI thread with the shared counter,
 * both completion flags and the page callback.
 */
package app.callbacks4

import analytics.ResultCallback
import com.belrito.base.activity.BaseProductDetailActivity
import holders.CompletionFlag
import holders.CounterHolder
import app.shopify.ResultListener as ShopifyResultCallback

class ServiceCountCallback(
    private val activity: BaseProductDetailActivity,
    private val serviceCallCount: CounterHolder,
    private val handleServiceComplete: CompletionFlag,
    private val idServiceComplete: CompletionFlag,
    private val pageServicesOnComplete: ResultCallback
) : ShopifyResultCallback {
    /**
     * Neither success nor os is passed on, so the posted runnable gets the same inputs whether the
     * call succeeded or failed.
     */
    override fun onResult(success: Boolean, vararg os: Any?) {
        activity.runOnUiThread(
            ServiceCompletionRunnable(
                serviceCallCount,
                handleServiceComplete,
                idServiceComplete,
                pageServicesOnComplete
            )
        )
    }
}
