/*
 * A Runnable that has the activity load the given title and HTML at position 0.
 */
package app.callbacks4

import com.belrito.base.activity.DetailTabDescriptionActivity

class TabDescriptionRunnable(
    val activity: DetailTabDescriptionActivity,
    val title: String?,
    val html: String?,
) : Runnable {
    override fun run() {
        activity.loadContent(title, html, 0)
    }
}
