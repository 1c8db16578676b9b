// Stand-in for ExoPlayer's SimpleExoPlayer under the member names the callers use. Nothing is decoded here: the
// player keeps its media source, play/pause, position, volume and repeat mode, and tells its listeners of state
// changes. A = volume, d = the listener registry (a0 = add), P() = position, Y() = seek, E() = duration (unknown:
// C.TIME_UNSET), s() = set play-when-ready, g() = play-when-ready, l0() = set volume, i0() = set media source.
package com.google.android.exoplayer2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class w_2 implements Player {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** The player's listener registry. */
    public static final class Listeners {
        final List<Player.c> listeners = new CopyOnWriteArrayList<>();

        /** addListener(listener) */
        public void a0(Player.c listener) {
            listeners.add(listener);
        }
    }

    public final Listeners d = new Listeners();
    public float A = 1.0f;
    private final n3.j_2 builder;
    private k4.a0_2 mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode;
    private long positionMs;
    private boolean released;

    public w_2(n3.j_2 builder) {
        this.builder = builder;
    }

    public k4.a0_2 getMediaSource() {
        return mediaSource;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public long E() {
        return TIME_UNSET;
    }

    public long P() {
        return positionMs;
    }

    public void Y(long positionMs) {
        this.positionMs = Math.max(0L, positionMs);
    }

    public boolean g() {
        return playWhenReady;
    }

    public void s(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (Player.c l : d.listeners) {
            l.Y(playWhenReady, 1);
            l.H(playWhenReady, playbackState);
            l.k0(isPlaying());
        }
    }

    // The library's own names for position, duration, seek and play-when-ready.
    public long getCurrentPosition() { return P(); }
    public long getDuration() { return E(); }
    public void seekTo(long positionMs) { Y(positionMs); }
    public boolean getPlayWhenReady() { return g(); }
    public void setPlayWhenReady(boolean playWhenReady) { s(playWhenReady); }

    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    /**
     * Listeners are told even when the mode is unchanged, unlike the library's player.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        for (Player.c l : d.listeners) {
            l.onRepeatModeChanged(repeatMode);
        }
    }

    public void l0(float volume) {
        this.A = Math.max(0f, Math.min(1f, volume));
    }

    public void i0(k4.a0_2 mediaSource) {
        this.mediaSource = mediaSource;
        this.positionMs = 0L;
    }

    /**
     * Goes straight from idle to ready, on the calling thread and with no buffering state between;
     * the library's player reports buffering first.
     */
    public void prepare() {
        setState(mediaSource == null ? STATE_IDLE : STATE_READY);
    }

    /** pause(): stops playing and keeps the position. */
    public void w() {
        s(false);
    }

    public void release() {
        released = true;
        playWhenReady = false;
        setState(STATE_IDLE);
        d.listeners.clear();
    }

    public boolean isReleased() {
        return released;
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Player.c l : d.listeners) {
            l.s(state);
            l.H(playWhenReady, state);
            l.k0(isPlaying());
        }
    }
}
