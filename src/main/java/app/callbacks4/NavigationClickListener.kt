/*
 * Sends a click to one of six navigation actions chosen by actionId, and casts target to the
 * activity or fragment that action works on. Most branches are a single step: going back, stepping
 * back in a WebView that has history, opening a preview web screen, or hiding sort views. Action 3
 * gathers the list fragment's filter state into an Intent and opens the filters screen for a
 * result with request code 100.
 */
package app.callbacks4

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.CommonPreviewWebViewActivity
import com.belrito.base.activity.CommonWebCheckoutActivity
import com.belrito.base.fragment.BaseListFragment
import com.belrito.base.fragment.CommonUrlFragment
import com.belrito.theme1.fragment.Theme1CategoryFragment
import model.FeatureFlags
import java.io.Serializable
import analytics.AppUtils

class NavigationClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (target as CommonCategoryActivity).onBackPressed()
            1 -> {
                val activity = target as CommonPreviewWebViewActivity
                val intent = Intent(activity, CommonPreviewWebViewActivity::class.java)
                intent.putExtra("from", "create_push_notification")
                // Request code 1 marks this preview's result when it returns to the activity.
                activity.startActivityForResult(intent, 1)
            }
            2 -> {
                val activity = target as CommonWebCheckoutActivity
                // canGoBack guards the call, so a click on a WebView with no history does nothing
                // instead of leaving the screen.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack()
                }
            }
            3 -> {
                val baseListFragment = target as BaseListFragment
                val intent2 = Intent(baseListFragment.context, CommonFiltersActivity::class.java)
                if (baseListFragment.shopifyFilterList != null) {
                    // The filter list is sent as Serializable only when it is present, and its
                    // runtime type must really be Serializable or the cast fails.
                    intent2.putExtra("allShopifyFilterList", baseListFragment.shopifyFilterList as Serializable)
                }
                if (FeatureFlags.isPriceFilterEnabled()) {
                    // The maximum price is worked out from the filter list only once. Clearing the
                    // flag makes later clicks reuse the stored value while the price filter stays
                    // enabled.
                    if (baseListFragment.shouldCalculateMaxPrice) {
                        baseListFragment.maxPrice = AppUtils.getMaxPrice(baseListFragment.shopifyFilterList)
                    }
                    baseListFragment.shouldCalculateMaxPrice = false
                    val f = baseListFragment.maxPrice
                    // Only a positive maximum is sent, so a null or 0 price leaves maxValue out.
                    if (f != null && f > 0f) {
                        intent2.putExtra("maxValue", baseListFragment.maxPrice)
                    }
                }
                if (!TextUtils.isEmpty(baseListFragment.categoryId)) {
                    intent2.putExtra("categoryId", baseListFragment.categoryId)
                }
                if (!TextUtils.isEmpty(baseListFragment.categoryName)) {
                    intent2.putExtra("categoryName", baseListFragment.categoryName)
                }
                if (baseListFragment.selectedFilterList != null) {
                    intent2.putExtra("selectedFilterList", baseListFragment.selectedFilterList)
                }
                if (baseListFragment.selectedSortKey != null) {
                    intent2.putExtra("selectedSortKey", baseListFragment.selectedSortKey)
                }
                // The filter response is cached in shared preferences in its toString form under
                // "responseObject", and apply writes it asynchronously.
                if (FeatureFlags.isFilterResponseCacheEnabled() && baseListFragment.filterResponse != null) {
                    BelritoApplication.instance.sharedPreferences.edit()
                        .putString("responseObject", baseListFragment.filterResponse.toString())
                        .apply()
                }
                if (!TextUtils.isEmpty(baseListFragment.categoryId)) {
                    // This uses the same key as the plain id above, so the encoded form replaces
                    // it and is what the filters screen receives.
                    intent2.putExtra("categoryId", AppUtils.encodeCategoryId(baseListFragment.categoryId))
                }
                baseListFragment.startActivityForResult(intent2, 100)
            }
            4 -> {
                val commonUrlFragment = target as CommonUrlFragment
                if (commonUrlFragment.webView.canGoBack()) {
                    commonUrlFragment.webView.goBack()
                }
            }
            else -> (target as Theme1CategoryFragment).hideSortViews()
        }
    }
}
