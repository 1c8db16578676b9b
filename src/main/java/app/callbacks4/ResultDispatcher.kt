/*
 * Moves an asynchronous result onto the UI thread, choosing by kind. A kind of 0 treats the target
 * as the multi-store list activity and posts a MultiStoreListUpdater; any other value treats it as
 * a LoyaltyLionFragment.
 */
package app.callbacks4

import app.shopify.ResultListener
import com.belrito.base.activity.CommonMultiStoreListActivity
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment
import tasks.UiUpdateRunnable

class ResultDispatcher(val target: Any, val kind: Int) : ResultListener {
    override fun onResult(success: Boolean, vararg results: Any?) {
        when (kind) {
            0 -> {
                val activity = target as CommonMultiStoreListActivity
                activity.runOnUiThread(MultiStoreListUpdater(success, results, activity))
            }
            else -> {
                val fragment = target as LoyaltyLionFragment
                // A fragment that is no longer attached has a null activity, and in that case the
                // result is dropped.
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread(UiUpdateRunnable(fragment, success, 1))
                }
            }
        }
    }
}
