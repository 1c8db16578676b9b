/*
 * Dispatches a click by action code on an activity target: 0 opens the basket screen class
 * returned by AppUtils, 1 shows the language list, and any other value rewinds the fullscreen
 * video player.
 */
package app.callbacks4

import android.content.Intent
import android.view.View
import analytics.AppUtils
import com.belrito.base.activity.ChooseVariantActivity
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.activity.VideoFullscreenActivity

class BasketNavigationClickListener(val target: BelritoBaseActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val act = target as ChooseVariantActivity
                act.startActivity(Intent(act, AppUtils.getActivityClass("basket", false)))
            }

            1 -> {
                val act = target as CommonChooseLanguageAndCurrencyActivity
                act.showLanguageList()
            }

            else -> {
                val act = target as VideoFullscreenActivity
                val position = act.player().currentPosition
                // Rewinds 10000 ms from the current position, e.g. 25000 becomes 15000.
                act.player().seekTo(position - 10000)
            }
        }
    }
}
