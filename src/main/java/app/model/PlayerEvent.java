/*
 * Event carrying a media item and a playback position; neither constructor sets them, so they
 * start null and zero.
 */
package app.model;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belrito.base.model.Media;

public class PlayerEvent {
    public Media media;
    public long position;
    public PlayerEvent(PlayerView playerView) {
    }

    public PlayerEvent() {
    }
}
