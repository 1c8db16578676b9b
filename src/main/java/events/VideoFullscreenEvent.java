package events;

/** A product video asks to be shown full screen: its url and the playback position in ms. */
public class VideoFullscreenEvent {
    public final String media;
    /**
     * The position in milliseconds, so full screen can resume where the inline player was.
     */
    public final long position;

    public VideoFullscreenEvent(String media, long position) {
        this.media = media;
        this.position = position;
    }
}
