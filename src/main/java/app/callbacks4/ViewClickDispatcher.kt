/*
 * A click listener in which kind decides what data and target are. A kind of 0 opens a LinkItem's
 * URL in the showcase screen; any other value closes a dialog and runs a continuation a little
 * later.
 */
package app.callbacks4

import android.content.Intent
import android.os.Handler
import android.view.View
import analytics.DialogHelper
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.CommonShowcaseUrlActivity
import models.LinkItem

class ViewClickDispatcher(val data : Any, val target : Any?, val kind : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val link = data as LinkItem
                val activity = target as BaseProductDetailActivity
                val url = link.getUrl()
                // A link without a URL does nothing. Otherwise the URL and a "bottom" transition
                // extra are sent to CommonShowcaseUrlActivity.
                if (url != null) {
                    val intent = Intent(activity.getmContext(), CommonShowcaseUrlActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("pendingTransation", "bottom")
                    activity.getmContext().startActivity(intent)
                }
            }
            else -> {
                val dialog = data as DialogHelper
                // The continuation may be null. The dialog is dismissed first, and then the
                // wrapped continuation is posted 500 milliseconds later.
                val continuation = target as Runnable?
                dialog.dialogBuilder.dialog.dismiss()
                // Handler() with no arguments binds to the looper of the thread handling the
                // click.
                Handler().postDelayed(DeferredRunnable(continuation, 2), 500)
            }
        }
    }
}
