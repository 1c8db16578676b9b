/*
 * Runs one of two follow-ups after a result, picked by the constructor used. Mode 0 closes a
 * dialog and may open a category screen. Mode 1 finishes saving a shipping address during
 * checkout: it tracks the address, stores it as the pending address, then either goes back or
 * advances the checkout step. Both modes reuse the same four fields typed as Any and cast them
 * back in run(), so each field's type depends on mode.
 */
package app.callbacks4

import org.greenrobot.eventbus.EventBus
import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import analytics.AnalyticsTracker
import analytics.ProductRepository
import graph.GraphNode
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonCheckoutActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.fragment.CommonShippingFragment
import models.UserModel
import app.model.ShippingStepEvent
import app.callbacks4.ViewOrDialogRunnable as ShippingUpdateRunnable

class ShippingAndCategoryRunnable : Runnable {
    // 0: open a category after the dialog, 1: handle a saved shipping address
    val mode : Int
    /**
     * Holds the activity in mode 0 and the shipping fragment in mode 1.
     */
    val owner : Any
    /**
     * Holds the AlertDialog in mode 0 and the UserModel in mode 1.
     */
    val status : Any
    /**
     * Success flag in both modes; it selects which branch run() takes.
     */
    val previousUserModel : Boolean
    /**
     * The category name, which may be null, in mode 0, and the argument array in mode 1, whose
     * first element is read as the created address.
     */
    val errorMessages : Any?
    constructor(
        addressLevel: BelritoBaseActivity,
        dialog: AlertDialog,
        responseContainEvent: Boolean,
        category: String?
    ) {
        this.mode = 0
        this.owner = addressLevel
        this.status = dialog
        this.previousUserModel = responseContainEvent
        this.errorMessages = category
    }

    constructor(
        shippingFragment: CommonShippingFragment,
        responseContainEvent: Boolean,
        profile: UserModel,
        args: Array<Any>
    ) {
        this.mode = 1
        this.owner = shippingFragment
        this.previousUserModel = responseContainEvent
        this.status = profile
        this.errorMessages = args
    }

    override fun run() {
        when (mode) {
            0 -> {
                val activity = owner as BelritoBaseActivity
                val dialog = status as AlertDialog
                val responseContainEvent = previousUserModel
                val category = errorMessages as String?
                dialog.dismiss()
                // With the flag set, the category is looked up in the default Realm and its id is
                // sent. Otherwise only "all", in any letter case, opens the category screen, and
                // any other name just leaves the dialog dismissed.
                if (responseContainEvent) {
                    val category2 =
                        ProductRepository.findCategory(io.realm.Realm.getDefaultInstance(), category).getId()
                    val categoryIntent = Intent(activity, CommonCategoryActivity::class.java)
                    categoryIntent.putExtra("categoryId", category2)
                    activity.startActivity(categoryIntent)
                } else if ("all".equals(category, ignoreCase = true)) {
                    val categoryIntent = Intent(activity, CommonCategoryActivity::class.java)
                    categoryIntent.putExtra("categoryId", "all")
                    activity.startActivity(categoryIntent)
                }
            }

            else -> {
                val shippingFragment = owner as CommonShippingFragment
                val responseContainEvent = previousUserModel
                val profile = status as UserModel
                val methodName = errorMessages as Array<Any>
                if (responseContainEvent) {
                    // TextUtils.isEmpty treats null and "" alike, so a missing id is reported as
                    // an empty string.
                    val uniqueIdentifier = if (!TextUtils.isEmpty(profile.getId())) profile.getId() else ""
                    AnalyticsTracker.getInstance().trackAddressCreated(uniqueIdentifier)
                    AnalyticsTracker.getInstance()
                        .trackAddressCreatedEvent(methodName[0] as GraphNode.Address?)
                    shippingFragment.checkoutActivity.source = "MY_ACCOUNT"
                    // This is checked before the assignment below, so it tests whether an address
                    // was already pending; every branch stores the new address.
                    if (BelritoApplication.instance.pendingAddress == null) {
                        // With no address pending before, returnToCart decides between going back
                        // and posting a "shipping" step event.
                        if ((shippingFragment.activity as CommonCheckoutActivity?)!!.returnToCart) {
                            BelritoApplication.instance
                                .pendingAddress = methodName[0] as GraphNode.Address?
                            shippingFragment.checkoutActivity.onBackPressed()
                        } else {
                            BelritoApplication.instance
                                .pendingAddress = methodName[0] as GraphNode.Address?
                            EventBus.getDefault()
                                .post(ShippingStepEvent("shipping"))
                        }
                    } else {
                        BelritoApplication.instance
                            .pendingAddress = methodName[0] as GraphNode.Address?
                        shippingFragment.checkoutActivity.onBackPressed()
                    }
                } else {
                    // On failure the fragment and the argument array are handed, with code 3, to a
                    // runnable on the UI thread; this is skipped when the fragment has no
                    // activity.
                    if (shippingFragment.activity != null) {
                        shippingFragment.activity?.runOnUiThread(ShippingUpdateRunnable(
                            shippingFragment, methodName, 3
                        )
                        )
                    }
                    return
                }
                return
            }
        }
    }
}
