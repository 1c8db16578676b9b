// Stand-in for ExoPlayer's ParsableByteArray as written to: a byte buffer that can be reset to a size.
package mediautil;

public final class ByteWriter {
    public byte[] data = new byte[0];
    private int limit;
    private int position;

    /** reset(limit): makes the buffer at least that big and starts over. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public int limit() {
        return limit;
    }

    public int getPosition() {
        return position;
    }
}
