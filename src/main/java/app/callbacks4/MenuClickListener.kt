/*
 * Handles two clicks chosen by kind: kind 0 switches the video player's sound and updates the
 * volume button icon, and any other kind opens the login entry of a group menu. holder is the view
 * or view holder that the branch needs.
 */
package app.callbacks4

import android.view.View
import android.widget.ImageView
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.adapter.CommonGroupMenuAdapter
import models.MenuItem
import com.belrito.R

class MenuClickListener(
    val target: Any,
    val holder: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                val activity = this.target as VideoFullscreenActivity
                val volumeBtn = this.holder as ImageView
                // toggles mute and swaps the button icon
                activity.getPlayer().l0(if (activity.getPlayer().A> 0) 0f else 1f)
                val request = t.h_2.j(activity)
                    .j(if (activity.getPlayer().A > 0) R.drawable.video_unmute_btn else R.drawable.video_mute_btn)
                request.B = z.b_2.ALL
                request.e(volumeBtn)

            }
            else -> {
                val adapter = this.target as CommonGroupMenuAdapter
                val holder = this.holder as CommonGroupMenuAdapter.LoginHolder
                // The item at the holder's position is changed in place to type "login" before it
                // is opened, so the adapter's list keeps that type.
                val menuData = adapter.menuItems[holder.itemPosition] as MenuItem
                menuData.type = "login"
                adapter.activity.openMenu(menuData, null, true, 0)

            }
        }
    }
}
