package g9;

/** A picture attached to a review, as a data URI with its file name. */
public class EncodedImage {
    /**
     * The picture as a data URI string, sent with its file name.
     */
    public final String data;
    public final String fileName;

    public EncodedImage(String data, String fileName) {
        this.data = data;
        this.fileName = fileName;
    }
}
