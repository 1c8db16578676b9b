/*
 * Posts a PlayerEvent on the default EventBus when a player view is clicked, carrying the media
 * and a position read from the player.
 */
package app.listeners;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belrito.base.model.Media;

import app.model.PlayerEvent;

public final class PlayerMediaClickListener implements View.OnClickListener {

    public final PlayerView playerView;

    public final Media media;

    public final com.google.android.exoplayer2.w_2 player;

    public PlayerMediaClickListener(final PlayerView playerView,
                                    final Media media,
                                    final com.google.android.exoplayer2.w_2 player) {
        super();

        this.playerView = playerView;

        this.media = media;

        this.player = player;
    }

    @Override
    public void onClick(final View v) {
        // The event is tied to this listener's player view through its constructor.
        final PlayerEvent event = new PlayerEvent(this.playerView);

        event.media = this.media;

        // w() is called before P() is read, so the event carries the value P() returns after that
        // call.
        this.player.w();

        event.position = this.player.P();

        EventBus.getDefault().post(event);
    }
}
