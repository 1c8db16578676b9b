// Stand-in for ExoPlayer's ParsableBitArray: reads bits, most significant first, from a byte array.
package mediautil;

public final class BitReader {
    private final byte[] data;
    private int bitPosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    /**
     * Unlike ExoPlayer, no offset check here; overruns fail only on reading.
     */
    public void skipBits(int numBits) {
        bitPosition += numBits;
    }
}
