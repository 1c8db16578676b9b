// Stand-in for ExoPlayer's PlaybackInfo (the player's state handed to listeners): its playback parameters, playback
// state and error.
package playback;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.t_2;

public final class PlayerState {
    public final t_2 playbackState;
    public final int parameters;
    public final PlaybackException value;

    public PlayerState(t_2 playbackState, int parameters, PlaybackException value) {
        this.playbackState = playbackState;
        this.parameters = parameters;
        this.value = value;
    }
}
