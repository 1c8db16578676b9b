/*
 * Opens a product detail tab's description on click, passing the title, HTML and optional content
 * given at construction to the activity.
 */
package app.callbacks4

import android.view.View
import com.belrito.base.activity.BaseProductDetailActivity

class TabClickListener(
    val activity: BaseProductDetailActivity,
    val tabTitle: String,
    val htmlDescription: String,
    val content: String?,
) : View.OnClickListener
{

    override fun onClick(v: View?) {

        activity.showTabDescription(
            tabTitle,
            htmlDescription,
            content
        )
    }
}
