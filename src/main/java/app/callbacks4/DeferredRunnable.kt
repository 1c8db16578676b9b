/*
 * Runs deferred UI and checkout steps chosen by kind. Kinds 0 and 1 end a busy state by
 * re-enabling a button and hiding a progress layout. Kind 2 runs target as a runnable, and any
 * other kind re-queries the current checkout for a checkout web view client. Only kind 2 accepts a
 * null target; the other kinds cast it to a non-null type.
 */
package app.callbacks4

import android.view.View
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonCheckoutActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.fragment.CommonShippingFragment
import analytics.ReadyStateChecker
import analytics.ResultStateHandler
import analytics.CheckoutWebViewClient
import querydefs.CheckoutNodeQuery
import java.util.concurrent.TimeUnit

class DeferredRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as CommonSignUpActivity
                activity.signUpButton.setEnabled(true)
                activity.progressLayout.setVisibility(View.GONE)
            }
            1 -> {
                val fragmentHolder = target as CommonShippingFragment.ShippingUpdateCallback
                // The fragment is reached through the callback's outer reference, and its activity
                // must be a CommonCheckoutActivity for the progress layout to be hidden.
                fragmentHolder.outer.continueButton.isEnabled = true
                val context = fragmentHolder.outer.activity
                (context as CommonCheckoutActivity).progressLayout.visibility = View.GONE
            }
            2 ->{
                (target as Runnable?)?.run()
            }
            else -> {

                val activity = target as CheckoutWebViewClient
                // Without a checkout, or a checkout without an id, nothing is sent.
                if (BelritoApplication.instance.checkout!=null&&BelritoApplication.instance.checkout.getId() != null
                ) {
                    // re-queries the checkout, retrying up to 3 times with a growing delay
                    val checkoutId = graph.GraphNode.query(CheckoutNodeQuery.instance)
                    val shopifyClient = BelritoApplication.instance.getGraphClient().c(checkoutId)
                    (shopifyClient as graph.GraphCall).a(
                        null,
                        graph.RetryPolicy(
                            3,
                            TimeUnit.MILLISECONDS.toMillis(1000),
                            1.2f,
                            { result -> ReadyStateChecker.INSTANCE.invoke(result) as Boolean },
                            null
                        ),
                        // A checkout with its order ends the page, as the pick-up page's check does.
                        { result -> if (androidx.core.widget.d_2.hasOrder(result)) ResultStateHandler(activity).invoke(result) }
                    )
                }
            }
        }
    }
}
