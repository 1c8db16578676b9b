/*
 * Dispatches a click by kind against an untyped target cast at click time. Kind 0 opens the
 * showcase web view's current URL outside the app. Kinds 1 and 2 go back from an activity. Any
 * other kind hands the vendor-type fragment's selected filter to its hosting filters activity.
 */
package app.callbacks4

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.CommonShowcaseUrlActivity
import com.belrito.base.activity.ExternalVideoActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.adapter.CommonBasketAdapter2
import com.belrito.base.fragment.filters.FilterVendorTypeFragment

class NavigationClickListener3(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val activity = target as CommonShowcaseUrlActivity
                // Any exception here is swallowed and the click does nothing. That covers a URL
                // that no installed app can view and a web view with no URL yet.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.webView.url)))
                } catch (e: Exception) {
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ExternalVideoActivity).onBackPressed()
            }
            2 -> {
                // The adapter's context must itself be a BelritoBaseActivity, or this cast throws.
                @Suppress("UNCHECKED_CAST")
                val activity = (target as CommonBasketAdapter2).context as BelritoBaseActivity
                activity.onBackPressed()
            }
            else -> {
                // The fragment must be attached to a CommonFiltersActivity. A null or different
                // host makes the cast throw.
                @Suppress("UNCHECKED_CAST")
                val fragment = target as FilterVendorTypeFragment
                (fragment.getActivity() as CommonFiltersActivity).onFilterSelected(fragment.selectedFilter)
            }
        }
    }
}
