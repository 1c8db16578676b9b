/*
 * Handles clicks by action code: 0 lowers the variant quantity, 1 hides the language list, and any
 * other value skips the fullscreen video forward.
 */
package app.callbacks4

import android.view.View
import com.belrito.base.activity.ChooseVariantActivity
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.activity.VideoFullscreenActivity

class QuantityAndSeekClickListener(val target: BelritoBaseActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val act = target as ChooseVariantActivity
                var count = Integer.parseInt(act.quantityView.text.toString())
                // The quantity never drops below 1: "3" becomes "2", "1" stays "1".
                if (count > 1) count--
                act.quantityView.text = "$count"
            }

            1 -> {
                val act = target as CommonChooseLanguageAndCurrencyActivity
                act.hideLanguageList()
            }

            else -> {
                val act = target as VideoFullscreenActivity
                val position = act.player().currentPosition
                // Skips 10000 ms ahead, e.g. 25000 becomes 35000.
                act.player().seekTo(position + 10000)
            }
        }
    }
}
