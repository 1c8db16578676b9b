/*
 * Flips a showcase video's sound on each tap by passing 0 or 1 to the player. It then loads the
 * matching icon into the image view through the collection view's context.
 */
package analytics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrito.R;
import com.google.android.exoplayer2.w_2;

/** A showcase video's volume button: mutes or unmutes the video and shows the matching icon. */
public final class VolumeClickListener implements View.OnClickListener {
    public final w_2 player;
    public final ViewGroup collection;
    public final ImageView icon;

    public VolumeClickListener(w_2 player, ViewGroup collection, ImageView icon) {
        this.player = player;
        this.collection = collection;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        // A above zero means mute, so A = 0.5 sets 0 and shows the mute icon. A = 0 sets 1 and
        // shows the unmute icon.
        boolean mute = player.A > 0.0f;
        player.l0(mute ? 0.0f : 1.0f);
        t.h_2.i(collection.getContext()).i(mute ? R.drawable.video_mute_btn : R.drawable.video_unmute_btn).e(icon);
    }
}
