/*
 * Forwards a result to the UI thread of a notification or shipping fragment, choosing the fragment
 * kind and the task by type.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import app.shopify.ResultListener
import com.belrito.base.fragment.BaseFragment
import com.belrito.base.fragment.CommonNotificationFragment
import com.belrito.base.fragment.CommonShippingFragment

class FragmentCallback(fragment: BaseFragment, val type: Int) : ResultListener {
    val target: BaseFragment = fragment

    override fun onResult(success: Boolean, vararg data: Any?) {
        // Type 0 requires a CommonNotificationFragment and posts to the main looper; any other
        // type requires a CommonShippingFragment and runs through its activity, so nothing runs
        // when that activity is null.
        when (type) {
            0 -> {
                (target as CommonNotificationFragment).run {
                    Handler(Looper.getMainLooper()).post(
                        NotificationUpdateTask(success, this, data),
                    )
                }
            }

            else -> {
                (target as CommonShippingFragment).run {
                    activity?.runOnUiThread(
                        PickupListRefreshTask(
                            this,
                            success,
                            data
                        )
                    )
                }
            }
        }
    }
}
