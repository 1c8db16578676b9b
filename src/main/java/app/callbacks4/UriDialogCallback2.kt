/*
 * Passes a ToggleCallback result to the UI thread, where ProductOpenRunnable receives the dialog,
 * the skip-app-selection flag, the activity, the key and the URI.
 */
package app.callbacks4

import android.app.AlertDialog
import android.net.Uri
import com.belrito.base.activity.BaseProductDetailActivity
import analytics.ToggleCallback

class UriDialogCallback2(
    val activity: BaseProductDetailActivity,
    val dialog: AlertDialog?,
    val analyticKey: String?,
    val analyticUri: Uri,
) : ToggleCallback {
    /**
     * The dialog must be non-null. A null one throws on the calling thread before the runnable is
     * posted.
     */
    override fun onResult(skipAppSelection: Boolean) {
        activity.runOnUiThread(
            ProductOpenRunnable(
                dialog!!,
                skipAppSelection,
                activity,
                analyticKey,
                analyticUri,
            ),
        )
    }
}
