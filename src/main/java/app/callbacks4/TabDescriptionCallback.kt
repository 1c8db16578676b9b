/*
 * Passes a ToggleCallback result to the UI thread, where TabDescriptionUpdateRunnable receives the
 * activity, the flag, the title, the HTML and the position.
 */
package app.callbacks4

import com.belrito.base.activity.DetailTabDescriptionActivity
import analytics.ToggleCallback

class TabDescriptionCallback(
    val activity: DetailTabDescriptionActivity,
    val title: String?,
    val html: String?,
    val position: Int,
) : ToggleCallback {
    override fun onResult(z: Boolean) {
        activity.runOnUiThread(TabDescriptionUpdateRunnable(activity, z, title, html, position))
    }
}
