// Stand-in for ExoPlayer's TrackGroup: a group of formats (tracks) that present the same content.
package common;

import com.google.android.exoplayer2.l_2;

public final class RendererGroup {
    public final l_2[] formats;

    public RendererGroup(l_2... formats) {
        this.formats = formats;
    }
}
