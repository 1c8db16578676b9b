/*
 * Runs once a progress dialog's work is finished: it closes the dialog and then either adds one
 * unit of the product to the basket, announces the change on the EventBus and opens the basket
 * screen, or opens the product detail screen with the given label and request code.
 */
package app.callbacks4

import org.greenrobot.eventbus.EventBus
import android.app.AlertDialog
import android.content.Intent
import com.belrito.BelritoApplication
import com.belrito.base.activity.BaseProductDetailActivity
import events.BasketUpdatedEvent
import analytics.AppUtils

class BasketActionRunnable(
    val progressDialog: AlertDialog,
    val addToBasket: Boolean,
    val productId: String,
    val activity: BaseProductDetailActivity,
    val label: String,
    val requestCode: Int
) : Runnable {

    override fun run() {
        progressDialog.dismiss()
        if (addToBasket) {
            // The quantity is fixed at 1, and the basket id comes from AppUtils.toBasketItemId
            // rather than from productId as it stands.
            BelritoApplication.instance.addToBasket(AppUtils.toBasketItemId(productId), 1)
            EventBus.getDefault().post(BasketUpdatedEvent())
            val basketActivityClass = AppUtils.getActivityClass("basket", false)
            val intent = Intent(activity.getActivityContext(), basketActivityClass)
            activity.startActivity(intent)
        } else {
            activity.openProductDetail(label, productId, requestCode)
        }
    }
}
