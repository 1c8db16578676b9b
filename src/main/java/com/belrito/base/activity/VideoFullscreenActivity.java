/*
 * Builds a player for the "media" URL, moves it to "media_position" (0, the start, when absent)
 * and shows it in a full-screen PlayerView. A bottom row of five image controls sits over the
 * video; each click listener receives this activity. The player is prepared only after the views
 * are attached. onPause calls into the player before the activity pauses, and onDestroy releases
 * it.
 */
package com.belrito.base.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrito.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

import app.callbacks4.ActionClickListener;
import app.callbacks4.BasketNavigationClickListener;
import app.callbacks4.CounterAndNavClickListener;
import app.callbacks4.MenuClickListener;
import app.callbacks4.QuantityAndSeekClickListener;

/**
 * A product video full screen (the "media" url), playing from "media_position"; closing hands the
 * position back to the product page. Controls: play, 10 s back and forward, mute, close.
 */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    private w_2 player;

    /**
     * Both accessors return the same player, which stays null until onCreate runs.
     */
    public w_2 player() {
        return player;
    }

    public w_2 getPlayer() {
        return player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new w_2(null);
        player.i0(new k4.a0_2.b_2(new z4.m_2(this, a5.g0_2.x(this, "ExoPlayer")))
                .a(Uri.parse(getIntent().getStringExtra("media"))));
        player.Y(getIntent().getLongExtra("media_position", 0L));
        FrameLayout root = new FrameLayout(this);
        PlayerView playerView = new PlayerView(this);
        playerView.setPlayer(player);
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout controls = new LinearLayout(this);
        controls.addView(control(R.id.video_rewind, new BasketNavigationClickListener(this, 2)));
        controls.addView(control(R.id.video_play, new CounterAndNavClickListener(this, 4)));
        controls.addView(control(R.id.video_forward, new QuantityAndSeekClickListener(this, 2)));
        // Made without a listener at first because its MenuClickListener needs this ImageView
        // itself.
        ImageView volume = control(R.id.video_volume, null);
        volume.setOnClickListener(new MenuClickListener(this, volume, 0));
        controls.addView(volume);
        controls.addView(control(R.id.video_close, new ActionClickListener(this, 4)));
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        setContentView(root);
        player.prepare();
        player.s(true);
    }

    private ImageView control(int id, android.view.View.OnClickListener listener) {
        ImageView button = new ImageView(this);
        button.setId(id);
        button.setOnClickListener(listener);
        // The size is 120 by 120 in raw pixels, so the controls' on-screen size changes with
        // screen density.
        button.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
        return button;
    }

    @Override
    protected void onPause() {
        player.w();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; nothing may use the player after this.
        player.release();
        super.onDestroy();
    }
}
