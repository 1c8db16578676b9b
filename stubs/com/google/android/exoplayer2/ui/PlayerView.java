// Stand-in for ExoPlayer's PlayerView: a frame that holds the player shown in it (no video surface here).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean controllerHideOnTouch = true;
    private int resizeMode;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only stored here; ExoPlayer also attaches the player's video output and controls.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public boolean getControllerHideOnTouch() {
        return controllerHideOnTouch;
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /** 0 = fit, 4 = zoom. */
    public void setResizeMode(int resizeMode) {
        // Only stored; ExoPlayer resizes the content frame.
        this.resizeMode = resizeMode;
    }
}
