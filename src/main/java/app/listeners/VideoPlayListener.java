/*
 * Starts media from a product page on click. External videos open in ExternalVideoActivity with
 * their URL. Any other media plays in the given player after a PlaybackEvent is posted on the
 * default EventBus.
 */
package app.listeners;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.ExternalVideoActivity;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.model.Media;

import events.PlaybackEvent;

public class VideoPlayListener implements View.OnClickListener {
    public final ProductDetailImagePagerAdapter adapter;
    public final Media media;
    public final com.google.android.exoplayer2.w_2 player;

    public VideoPlayListener(final ProductDetailImagePagerAdapter adapter,
                             final Media media,
                             final com.google.android.exoplayer2.w_2 player) {
        super();

        this.adapter = adapter;
        this.media = media;
        this.player = player;
    }

    @Override
    public void onClick(final View v) {
        // A null type falls through to the player branch; only the exact string EXTERNAL_VIDEO
        // opens the separate activity.
        if (this.media.getType() != null
            && this.media.getType().equals("EXTERNAL_VIDEO")) {
            final Intent intent = new Intent(
                this.adapter.activity,
                ExternalVideoActivity.class
            );

            intent.putExtra("url", this.media.getUrl());

            this.adapter.activity.startActivity(intent);
        } else {
            this.player.prepare();

            EventBus.getDefault().post(new PlaybackEvent());

            // Y(0L) runs only when E() is not greater than P(), after prepare and the event post;
            // s(true) follows in either case.
            if (this.player.E() <= this.player.P()) {
                this.player.Y(0L);
            }

            this.player.s(true);
        }
    }
}
