/*
 * Runs one deferred action chosen by kind. Kinds 0 and 1 press back on a detail screen, kind 2
 * posts a cart item event with false, and any other kind dismisses an AlertDialog. target must be
 * the type its branch casts to.
 */
package app.callbacks4

import org.greenrobot.eventbus.EventBus
import androidx.appcompat.app.AlertDialog
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import models.CartItem
import events.CartItemEvent

class BackRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as BaseProductDetailActivity
               activity.onBackPressed()

            }
            1 -> {
               val activity= target as DetailTabDescriptionActivity
              activity.onBackPressed()
            }
            2 -> {
               val  item=target as CartItem
                EventBus.getDefault().post(CartItemEvent
                    (item,
                        false)
                )
            }
            else -> {
                (target as AlertDialog).dismiss()
            }
        }
    }
}
