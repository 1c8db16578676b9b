/*
 * Click listener that uses kind to pick the target held in v. Kind 0 dismisses a CartView, kind 1
 * calls onBackPressed on a checkout activity, and any other value hides the sort views of a
 * category fragment. Only the CartView path is wrapped in ExceptionReporter's crash check and
 * reporting.
 */
package app.callbacks5

import android.view.View
import com.belrito.base.activity.CommonWebCheckoutActivity
import com.belrito.theme1.fragment.Theme1CategoryFragment
import crashguard.ExceptionReporter

class ClickDispatcher(
    private val v: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val cartView = v as CartView
                if (!ExceptionReporter.hasCrashed(
                        CartView::class.java
                    )
                ) {
                    try {
                        cartView.dismiss()
                    } catch (exception: Throwable) {
                        ExceptionReporter.report(
                            exception,
                            CartView::class.java
                        )
                    }
                }
            }

            1 -> {
                val activity = v as CommonWebCheckoutActivity
                activity.onBackPressed()
            }

            else -> {
                val fragment = v as Theme1CategoryFragment
                fragment.hideSortViews()
            }
        }
    }
}
