/*
 * Passes a ToggleCallback result to the UI thread, where BasketActionRunnable receives the dialog,
 * the flag, the product title, the activity, the image URL and the price.
 */
package app.callbacks4

import android.app.AlertDialog
import com.belrito.base.activity.BaseProductDetailActivity
import analytics.ToggleCallback

class ProductDialogCallback(
    val activity: BaseProductDetailActivity,
    val dialog: AlertDialog?,
    val productTitle: String?,
    val productImageUrl: String?,
    val price: Int,
) : ToggleCallback {
    /**
     * The dialog, title and image URL must be non-null. Any null one throws on the calling thread
     * before anything is posted.
     */
    override fun onResult(z: Boolean) {
        activity.runOnUiThread(
            BasketActionRunnable(
                dialog!!,
                z,
                productTitle!!,
                activity,
                productImageUrl!!,
                price,
            ),
        )
    }
}
