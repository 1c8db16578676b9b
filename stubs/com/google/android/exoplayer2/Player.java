// Stand-in for ExoPlayer's Player under the member names the callers use: the playback states, the listener (c)
// with no-op defaults, and the small event types.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player.Listener: every callback does nothing unless overridden. */
    interface c {
        default void C(boolean isLoading) {}
        default void D(Player player, d_2 events) {}
        default void H(boolean playWhenReady, int playbackState) {}
        default void N(p_2 mediaItem, int reason) {}
        default void O(k4.j0_2 trackGroups, y4.j_2 trackSelections) {}
        default void Y(boolean playWhenReady, int reason) {}
        default void Z(y4.l_2 parameters) {}
        default void b0(t_2 playbackParameters) {}
        default void f(f_2 oldPosition, f_2 newPosition, int reason) {}
        default void f0(PlaybackException error) {}
        default void g(int reason) {}
        default void h(boolean shuffleModeEnabled) {}
        default void i(int playbackSuppressionReason) {}
        default void k(b0_2 tracksInfo) {}
        default void k0(boolean isPlaying) {}
        default void l(boolean enabled) {}
        default void m() {}
        default void n(PlaybackException error) {}
        default void o(b_2 availableCommands) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void q(a0_2 timeline, int reason) {}
        default void s(int playbackState) {}
        default void y(MediaMetadata mediaMetadata) {}
    }

    /** Player.Commands */
    final class b_2 {
    }

    /** Player.Events */
    final class d_2 {
    }

    /** Player.PositionInfo */
    final class f_2 {
        public final long positionMs;

        public f_2(long positionMs) {
            this.positionMs = positionMs;
        }
    }
}
