/*
 * Posts a CategoryOpenRunnable2 to the UI thread with the dialog, the result, the handle, the
 * activity and the uri.
 */
package app.callbacks4

import android.app.AlertDialog
import android.net.Uri
import analytics.ResultCallback
import com.belrito.base.activity.BaseProductDetailActivity

class UriDialogCallback(
    private val activity: BaseProductDetailActivity,
    private val dialog: AlertDialog?,
    private val handle: String?,
    private val uri: Uri
) : ResultCallback {
    override fun onResult2(success: Boolean) {
        // dialog!! throws if this callback was built with a null dialog.
        activity.runOnUiThread(CategoryOpenRunnable2(dialog!!, success, handle, activity, uri))
    }
}
