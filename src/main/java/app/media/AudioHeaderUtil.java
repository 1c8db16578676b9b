/*
 * Reads and writes frame sync headers. writeSampleHeader fills a 7-byte header for a given size,
 * and parseSyncInfo reads a header bit by bit to get the total frame size, sample rate and samples
 * per frame. Fields are read strictly in stream order, so the reader must start at the sync word
 * and each branch must consume exactly the bits it reads.
 */
package app.media;

import mediautil.BitReader;
import mediautil.ByteWriter;

public final class AudioHeaderUtil {
    /**
     * Samples per frame, indexed by the 4-bit frame rate index; a 4-bit value can reach 15, so
     * indexes 14 and 15 are outside the table and give a count of 0.
     */
    public static final int[] SAMPLE_COUNTS = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    // Writes a 7-byte sync header carrying the given frame size.
    public static void writeSampleHeader(int size, ByteWriter byteWriter) {
        byteWriter.reset(7);
        byte[] data = byteWriter.data;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        // Stores the size as a 24-bit big-endian value; for example, 1000 = 0x0003E8 gives 0x00,
        // 0x03, 0xE8, and any bits above 24 are dropped.
        data[4] = (byte) (size >> 16 & 0xff);
        data[5] = (byte) (size >> 8 & 0xff);
        data[6] = (byte) (size & 0xff);
    }

    public static SyncInfo parseSyncInfo(BitReader bitReader) {
        int syncWord = bitReader.readBits(16);
        int frameSize = bitReader.readBits(16);
        int headerSize;
        // An all-ones 16-bit size is an escape: the real size follows in 24 bits and the header
        // grows from 4 to 7 bytes. A size of 1000 gives 1004 in total, and an escape followed by
        // 70000 gives 70007.
        if (frameSize == 65535) {
            frameSize = bitReader.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        // A sync word of 0xAC41 means the frame is followed by a 2-byte CRC.
        int size = syncWord == 44097 ? totalSize + 2 : totalSize;
        int bitstreamVersion = bitReader.readBits(2);
        int sampleCount = 0;
        // Trace: reading 1 with the flag clear gives version 3 + 1 = 4. Reading 2 with the flag
        // set makes value (2+1)<<2 = 12, and then reading 0 with the flag clear gives 3 + 12 = 15.
        if (bitstreamVersion == 3) {
            // The version is extended by a variable-length value.
            int value = 0;
            while (true) {
                int next = bitReader.readBits(2) + value;
                if (!bitReader.readBit()) {
                    bitstreamVersion += next;
                    break;
                }
                next++;
                value = next << 2;
            }
        }
        int sequenceCounter = bitReader.readBits(10);
        // An optional field: when its flag bit is set and the following 3-bit value is non-zero, 2
        // more bits are skipped.
        if (bitReader.readBit() && bitReader.readBits(3) > 0) {
            bitReader.skipBits(2);
        }
        int sampleRate;
        if (bitReader.readBit()) {
            sampleRate = 48000;
        } else {
            sampleRate = 44100;
        }
        int frameRateIndex = bitReader.readBits(4);
        // At 44100 Hz only index 13 has a count; any other index leaves 0.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = SAMPLE_COUNTS[frameRateIndex];
        } else {
            adjust: {
                if (sampleRate == 48000) {
                    int[] counts = SAMPLE_COUNTS;
                    if (frameRateIndex < counts.length) {
                        sampleCount = counts[frameRateIndex];
                        // Some frame rates alternate sample counts across the sequence.
                        int remainder = sequenceCounter % 5;
                        // Adjusts by sequenceCounter % 5. Remainder 1 or 3 adds 1 for index 3 or
                        // 8; remainder 2 adds 1 for index 8 or 11; remainder 4 adds 1 for index 3,
                        // 8 or 11; remainder 0 adds nothing. For example, index 8 with counter 7
                        // gives 800 + 1 = 801.
                        if (remainder != 1) {
                            if (remainder == 2) {
                                if (frameRateIndex != 8 && frameRateIndex != 11) {
                                    break adjust;
                                }
                                sampleCount++;
                                break adjust;
                            }
                            if (remainder != 3) {
                                if (remainder != 4 || frameRateIndex != 3 && frameRateIndex != 8 && frameRateIndex != 11) {
                                    break adjust;
                                }
                                sampleCount++;
                                break adjust;
                            }
                        }
                        if (frameRateIndex == 3 || frameRateIndex == 8) {
                            sampleCount++;
                        }
                    }
                }
            }
        }
        // The channel count is always passed as 2.
        return new SyncInfo(bitstreamVersion, 2, sampleRate, size, sampleCount);
    }

    public static final class SyncInfo {
        public final int sampleRate;
        public final int frameSize;
        public final int sampleCount;

        public SyncInfo(int bitstreamVersion, int channelCount, int sampleRate, int frameSize, int sampleCount) {
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
        }
    }
}
