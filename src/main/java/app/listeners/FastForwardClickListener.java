package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.w_2;

/** A showcase video's fast-forward button: 15 s ahead (the player's usual step); callers use kind 1. */
public final class FastForwardClickListener implements View.OnClickListener {
    public static final long STEP_MS = 15000L;
    public final w_2 player;
    public final int kind;

    public FastForwardClickListener(w_2 player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        player.Y(player.P() + STEP_MS);
    }
}
