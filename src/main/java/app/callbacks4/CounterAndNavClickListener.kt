/*
 * Handles eight kinds of clicks on different screens, chosen by the action code passed with the
 * target. The target is cast to the type each branch expects, so a mismatched pair throws
 * ClassCastException. The branches raise a quantity, show currencies, leave the order note, start
 * sign-up, replay a finished video, open a collection's product list and close a dialog. Any other
 * code hands the product detail views to AppUtils.trackProductDetail.
 */
package app.callbacks4

import android.view.View
import analytics.AppUtils
import analytics.DialogHelper
import analytics.ListType
import analytics.ProductRepository
import com.belrito.base.activity.ChooseVariantActivity
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.CommonOrderNoteActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.fragment.AllCollectionType2SubFragment
import com.belrito.theme1.activity.Theme1ProductDetailActivity

class CounterAndNavClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val act = target as ChooseVariantActivity
                // The view must hold an integer or parseInt throws NumberFormatException; e.g. "2"
                // becomes "3", and no upper limit is checked here.
                val count = Integer.parseInt(act.quantityView.text.toString()) + 1
                act.quantityView.text = "$count"
            }

            1 -> {
                val act = target as CommonChooseLanguageAndCurrencyActivity
                act.showCurrencyList()
            }

            2 -> {
                val act = target as CommonOrderNoteActivity
                act.onBackPressed()
            }

            3 -> {
                val act = target as CommonSignUpActivity
                // Loading is shown and the submit button disabled before signUp() begins, so the
                // disabled button ignores further taps.
                act.loadingView.visibility = View.VISIBLE
                act.submitButton.isEnabled = false
                act.signUp()
            }

            4 -> {
                val act = target as VideoFullscreenActivity
                val position = act.player()!!.currentPosition
                val duration = act.player().duration
                // When playback has reached the end, e.g. position 60000 of duration 60000, it
                // restarts from 0; otherwise it resumes where it stopped.
                if (duration <= position) {
                    act.player().seekTo(0)
                }
                act.player().playWhenReady = true
            }

            5 -> {
                val frag = target as AllCollectionType2SubFragment
                // Title of the collection when the name is set and findByName finds it, else null.
                val galleryName = if (frag
                        .collectionName != null && ProductRepository.findByName(frag.collectionName) != null) ProductRepository.findByName(frag.collectionName)
                    .title() else null
                AppUtils.openProductList(
                    frag.hostContext(),
                    "TYPE1",
                    null,
                    galleryName,
                    null,
                    null,
                    ListType.Kind.PRODUCT.toString()
                )
            }

            6 -> {
                (target as DialogHelper).dialogBuilder.dialog.dismiss()
            }

            else -> {
                val act = target as Theme1ProductDetailActivity
                AppUtils.trackProductDetail(
                    act,
                    act.addToCartButton,
                    act.product,
                    act.amountText,
                    act.commonVariant,
                    act.addToCartAnimation,
                    act.detailScroll,
                    act.variantBg,
                    "product_detail_page"
                )
            }
        }
    }
}
