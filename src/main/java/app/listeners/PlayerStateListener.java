/*
 * Keeps a media page's poster, loading view and controls in step with the player by implementing
 * Player.c. Only two overrides act. H shows the loading view and hides the controls when the state
 * is Player.STATE_ENDED. k0 hides the poster and loading view when playing, and shows the controls
 * every time it runs. All other overrides have empty bodies.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;

public class PlayerStateListener implements Player.c {

    /**
     * These are the views given by the caller; they are never replaced, and only their visibility
     * and controller setting change.
     */
    public final ImageView loadingView;
    public final RelativeLayout controlsLayout;
    public final ImageView posterView;
    public final PlayerView playerView;

    public PlayerStateListener(ProductDetailImagePagerAdapter adapter,
                               ImageView loadingView,
                               RelativeLayout controlsLayout,
                               ImageView posterView, PlayerView playerView) {
        this.loadingView = loadingView;
        this.controlsLayout = controlsLayout;
        this.posterView = posterView;
        this.playerView = playerView;
    }

    @Override
    public void H(boolean playWhenReady, int playbackState) {
        // Only Player.STATE_ENDED is handled; every other state value leaves the views as they
        // are.
        if(playbackState == Player.STATE_ENDED) {
            loadingView.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void k0(boolean isPlaying) {
        // The poster and loading view are hidden only when isPlaying is true; a false value leaves
        // them as they were.
        if(isPlaying) {
            posterView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }

        // These two calls run for both true and false, so the controls become visible and the
        // controller is set to hide on touch whatever the flag.
        playerView.setControllerHideOnTouch(true);
        controlsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This override and the ones after it have empty bodies, so those callbacks change nothing in
     * the views.
     */
    @Override
    public void C(boolean b) {

    }

    @Override
    public void D(Player player, Player.d_2 events) {

    }

    @Override
    public void y(MediaMetadata mediaMetadata) {

    }

    @Override
    public void s(int i) {

    }

    @Override
    public void f0(PlaybackException error) {

    }

    @Override
    public void q(com.google.android.exoplayer2.a0_2 timeline, int reason) {

    }

    @Override
    public void Y(boolean b, int i) {

    }

    @Override
    public void i(int i) {

    }

    @Override
    public void g(int i) {

    }

    @Override
    public void N(com.google.android.exoplayer2.p_2 mediaItem, int reason) {

    }

    @Override
    public void O(k4.j0_2 trackGroups, y4.j_2 trackSelections) {

    }

    @Override
    public void b0(com.google.android.exoplayer2.t_2 metadata) {

    }

    @Override
    public void Z(y4.l_2 parameters) {

    }

    @Override
    public void m() {

    }

    @Override
    public void n(PlaybackException error) {

    }

    @Override
    public void o(Player.b_2 availableCommands) {

    }

    @Override
    public void l(boolean b) {

    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void h(boolean b) {

    }

    @Override
    public void f(Player.f_2 oldPosition, Player.f_2 newPosition, int reason) {

    }

    @Override
    public void k(com.google.android.exoplayer2.b0_2 playbackParameters) {

    }
}
