/*
 * Handles a click by casting the stored target to the type its mode expects. Mode 0 sends back
 * navigation to the detail screen. Mode 1 applies the fragment's selected filter to its host
 * activity and then closes the fragment. Any other mode opens the activity class looked up for the
 * "basket" key.
 */
package app.callbacks4

import android.content.Intent
import android.view.View
import analytics.AppUtils
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment
import com.belrito.theme1.activity.Theme1MainActivity

/**
 * target must have the type its mode expects, or the cast throws ClassCastException when the click
 * happens.
 */
class ActivityClickListener(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = target as DetailTabDescriptionActivity
                activity.onBackPressed()
            }

            1 -> {
                val fragment = target as FilterHierarchyTypeFragment
                (fragment.activity as CommonFiltersActivity).applyFilter(fragment.selectedFilter)
                fragment.closeFragment()
            }

            else -> {
                val activity = target as Theme1MainActivity
                val cls = AppUtils.getActivityClass("basket", false)
                activity.startActivity(Intent(activity, cls))
            }
        }
    }
}
