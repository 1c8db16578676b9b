/*
 * Another click listener dispatched by kind. Kind 0 starts checkout from the basket, 1 goes back
 * from the blog, 2 opens a portrait capture screen from the login preview, 3 shares the current
 * web page URL, and any other kind opens the product filter screen for a category. Each branch
 * casts target to its own screen type, so target and kind must match.
 */
package app.callbacks4

import android.content.Intent
import android.view.View
import com.belrito.base.activity.CaptureActivityPortrait
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonBlogActivity
import com.belrito.base.activity.CommonPreviewLoginActivity
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment
import com.belrito.base.fragment.CommonUrlFragment
import model.FeatureFlags
import com.belrito.theme1.fragment.Theme1CategoryFragment
import analytics.AppUtils
import analytics.ListConstants
import analytics.ProductRepository
import io.realm.Realm

class ClickHandler2(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as CommonBasketActivity
                // Clicks are ignored while the basket's progress layout is visible.
                if (activity.progressLayout.visibility != View.VISIBLE) {
                    // payment options are offered in a bottom sheet when any are configured
                    if ((((ProductRepository.getPaymentSettings(Realm.getDefaultInstance())
                            .getPaymentOptions()) != null) && (!(ProductRepository.getPaymentSettings(Realm.getDefaultInstance())
                            .getPaymentOptions().isEmpty())))
                    ) {
                        // The sheet is stored in the activity's field, made cancelable and shown
                        // with the tag "sad". With a null or empty options list, checkout starts
                        // directly with false.
                        activity.paymentOptionBottomSheet = CheckoutPaymentOptionBottomSheetFragment()
                        activity.paymentOptionBottomSheet.isCancelable = true
                        activity.paymentOptionBottomSheet.show(activity.supportFragmentManager, "sad")
                    } else
                        activity.startCheckout(false)
                }
            }
            1 -> {
                val activity = target as CommonBlogActivity
                activity.onBackPressed()
            }
            2 -> {
                val activity = target as CommonPreviewLoginActivity
                // starts the barcode scanner with the portrait capture screen
                val intentIntegrator = q7.a_2(activity)
                intentIntegrator.c = CaptureActivityPortrait::class.java
                intentIntegrator.d(false)
                intentIntegrator.a()
            }
            3 -> {
                val fragment = target as CommonUrlFragment
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                // The shared text is the web view's current URL, and the system chooser lets the
                // user pick the app that sends it.
                sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.webView.url)
                fragment.startActivity(Intent.createChooser(sendIntent, "Sharing Options"))
            }
            else -> {
                val fragment = target as Theme1CategoryFragment
                // With external search, productFilter is cleared first, so the filter passed below
                // is null whether or not isFilterApplied is true.
                if (FeatureFlags.isExternalSearchEnabled()) {
                    fragment.productFilter = null
                }
                // The screen opens as "TYPE1" for products with the category's collection and
                // sort, and a filter is sent only when one is applied.
                AppUtils.openFilterScreen(
                    fragment.getBaseActivity(),
                    "TYPE1",
                    null,
                    fragment.collectionId,
                    fragment.sortOption,
                    if (fragment.isFilterApplied()) fragment.productFilter else null,
                    ListConstants.ItemType.PRODUCT.toString()
                )
            }
        }
    }

}
