package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.w_2;

/** A showcase video's rewind button: 5 s back (the player's usual step), not before the start; callers use kind 1. */
public final class RewindClickListener implements View.OnClickListener {
    public static final long STEP_MS = 5000L;
    public final w_2 player;
    public final int kind;

    public RewindClickListener(w_2 player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        player.Y(Math.max(0L, player.P() - STEP_MS));
    }
}
