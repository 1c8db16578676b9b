/*
 * A fixed-size row of 0 or 1 bytes, filled left to right. writeBits appends count copies of one
 * value at position and advances it, throwing ArrayIndexOutOfBoundsException past maxBits.
 */
package pdf417;

public final class BitRow {
    public final byte[] bits;
    public int position;

    public BitRow(final int maxBits) {
        this.bits = new byte[maxBits];
        this.position = 0;
    }

    public void writeBits(final boolean given, final int count) {
        for (int i = 0; i < count; i++) {
            this.bits[this.position++] = (byte) (given ? 1 : 0);
        }
    }
}
