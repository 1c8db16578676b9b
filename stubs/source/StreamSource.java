// Stand-in for ExoPlayer's ProgressiveMediaSource as a period's listener: told the stream's refreshed info.
package source;

public interface StreamSource {
    void onInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
}
