/*
 * Switches a video card's overlay, thumbnail, cover and state views in response to ExoPlayer
 * listener calls. Of the listener methods, only H and k0 change anything; the rest are empty. When
 * k0 gets true it hides the thumbnail and cover, and every k0 call shows the overlay and state
 * view. H hides the overlay once playback reaches STATE_ENDED, so the overlay's visibility follows
 * whichever of the two ran last.
 */
package app.callbacks4

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

class PlayerVisibilityListener(
    val overlayLayout: RelativeLayout,
    val thumbnailView: ImageView,
    val coverView: ImageView,
    val playerView: PlayerView,
    val stateView: ImageView
) : Player.c {

    override fun O(trackGroups: k4.j0_2, trackSelections: y4.j_2) {
    }

    override fun h(value: Boolean) {
    }

    override fun s(value: Int) {
    }

    override fun k(value: com.google.android.exoplayer2.b0_2) {
    }

    override fun Z(parameters: y4.l_2) {
    }

    override fun i(value: Int) {
    }

    override fun D(player: Player, events: Player.d_2) {
    }

    override fun H(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            // Only the overlay is hidden when playback ends; the state view and the other images
            // are left as they are.
            overlayLayout.visibility = View.GONE
        }
    }

    override fun l(value: Boolean) {
    }

    override fun y(metadata: MediaMetadata) {
    }

    override fun N(timeline: com.google.android.exoplayer2.p_2, reason: Int) {
    }

    override fun q(timeline: com.google.android.exoplayer2.a0_2, reason: Int) {
    }

    override fun b0(parameters: com.google.android.exoplayer2.t_2) {
    }

    override fun C(param: Boolean) {
    }

    override fun f(
        oldPosition: Player.f_2,
        newPosition: Player.f_2,
        reason: Int
    ) {
    }

    override fun Y(value: Boolean, reason: Int) {
    }

    override fun g(value: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun n(error: PlaybackException) {
    }

    override fun m() {
    }

    override fun f0(error: PlaybackException) {
    }

    override fun o(value: Player.b_2) {
    }

    override fun k0(isPlaying: Boolean) {
        if (isPlaying) {
            thumbnailView.visibility = View.GONE
            coverView.visibility = View.GONE
        }
        // controllerHideOnTouch is set on every call, whether the flag is true or false.
        playerView.controllerHideOnTouch = true
        overlayLayout.visibility = View.VISIBLE
        stateView.visibility = View.VISIBLE
    }
}
