package com.belrito.base.activity;

import com.google.android.exoplayer2.w_2;

/** A product video shown full screen; its player set-up comes with the product detail job (J11). */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    private w_2 player;

    public w_2 player() {
        return player;
    }

    public w_2 getPlayer() {
        return player;
    }
}
