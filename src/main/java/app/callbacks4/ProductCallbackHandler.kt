/*
 * Bridges two result callbacks to the UI thread: onResult posts a ProductDialogRunnable through a
 * main-looper Handler, and onResult2 passes its result to a CategoryTitleRunnable through the
 * activity's runOnUiThread. The three constructor fields are typed as Any and cast differently in
 * each callback, so the objects stored must match the callback that will fire.
 */
package app.callbacks4

import analytics.ResultCallback
import analytics.ToggleCallback
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import app.listeners.ProductDialogRunnable
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.view.BelritoTextView
import holders.CounterHolder

class ProductCallbackHandler(
    val dialog: Any, val adapter: Any,
    val productId: Any
) : ResultCallback, ToggleCallback {
    override fun onResult(result: Boolean) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(
            ProductDialogRunnable(
                dialog as AlertDialog,
                adapter as NotificationAdapter, productId as CounterHolder
            )
        )
    }

    override fun onResult2(result: Boolean) {
        val activity = dialog as CommonCategoryActivity
        activity.runOnUiThread(
            CategoryTitleRunnable(
                result,
                adapter as String, productId as BelritoTextView
            )
        )
    }
}
