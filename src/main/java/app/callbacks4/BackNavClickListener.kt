/*
 * Routes a click by the action code paired with the target: 0 and 1 trigger back navigation on the
 * target activity or the fragment's host activity. Any other value opens the main screen's
 * start-side drawer and records a menu screen view.
 */
package app.callbacks4

import android.view.View
import androidx.core.view.GravityCompat
import analytics.AnalyticsManager
import com.belrito.base.activity.DetailTabDescriptionActivity
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment
import com.belrito.theme1.activity.Theme1MainActivity

class BackNavClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The target must be the type each action expects, or the cast throws
                // ClassCastException.
                val act = target as DetailTabDescriptionActivity
                act.onBackPressed()
            }

            1 -> {
                val frag = target as FilterHierarchyTypeFragment
                frag.activity!!.onBackPressed()
            }

            else -> {
                val act = target as Theme1MainActivity
                act.drawerLayout.openDrawer(GravityCompat.START)
                AnalyticsManager.getInstance()
                    .trackScreenView(AnalyticsManager.PageType.MENU.toString())
            }
        }
    }
}
