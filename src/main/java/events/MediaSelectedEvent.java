package events;

/** A variant with its own image was chosen: the product gallery turns to that image. */
public class MediaSelectedEvent {
    /**
     * The url of the image to show, taken from the chosen variant.
     */
    public final String mediaUrl;

    public MediaSelectedEvent(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
