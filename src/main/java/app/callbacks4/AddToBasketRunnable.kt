/*
 * Finishes an add-to-basket request on the detail screen by first hiding the loading view. On
 * success it adds the product found by id in the given quantity, posts a BasketUpdatedEvent so
 * subscribers refresh, and opens the basket activity. On failure it passes the handle, id and
 * quantity back to the activity.
 */
package app.callbacks4

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.view.View
import analytics.AppUtils
import com.belrito.BelritoApplication
import com.belrito.base.activity.DetailTabDescriptionActivity
import events.BasketUpdatedEvent

class AddToBasketRunnable(
    private val activity: DetailTabDescriptionActivity,
    private val flag: Boolean,
    private val productId: String?,
    private val fallbackHandle: String?,
    private val quantity: Int
) : Runnable {
    override fun run() {
        activity.getLoadingView().visibility = View.GONE

        if (flag) {
            // Adds the chosen quantity of the product.
            BelritoApplication.instance.addToBasket(AppUtils.getProductById(productId), quantity)
            EventBus.getDefault().post(BasketUpdatedEvent())
            val c = AppUtils.getActivityClass("basket", false)
            activity.startActivity(Intent(activity.getContext(), c))
        } else {
            activity.onAddToBasketFailed(fallbackHandle, productId, quantity)
        }
    }
}
