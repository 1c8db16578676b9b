/*
 * A click listener that passes the stored tab title, HTML description and optional info to the
 * product detail activity's showTabDescription whenever its view is tapped.
 */
package app.callbacks4

import android.view.View
import com.belrito.base.activity.BaseProductDetailActivity

class TabHtmlClickListener(val activity: BaseProductDetailActivity, val tabTitle: String, val htmlDescription: String, val info: String?) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.showTabDescription(tabTitle, htmlDescription, info)
    }
}
