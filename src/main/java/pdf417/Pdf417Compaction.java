/*
 * Turns a message into PDF417 codeword values appended to a StringBuilder as chars, with one
 * encoder per compaction. Bytes are packed in base 900, digits are converted with BigInteger, and
 * text is packed as two 30-value symbols per codeword across four submodes. The two text tables,
 * and the reverse indexes built from them in the static block, drive the text encoder and the
 * character tests. encodeText returns the submode it ends in, so a caller can pass it back as
 * initialSubmode for the next segment.
 */
package pdf417;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Pdf417Compaction {

    public static final byte[] TEXT_TABLE_A = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 38, 13, 9, 44, 58, 35, 45, 46, 36, 47, 43, 37, 42, 61, 94, 0, 32, 0, 0, 0};
    public static final byte[] TEXT_TABLE_B = new byte[]{59, 60, 62, 64, 91, 92, 93, 95, 96, 126, 33, 13, 9, 44, 58, 10, 45, 46, 36, 47, 34, 124, 42, 40, 41, 63, 123, 125, 39, 0};

    /**
     * Reverse lookups from a character code below 128 to its index in the matching table, or -1
     * when the character is absent.
     */
    public static final byte[] textIndexA = new byte[128];
    public static final byte[] textIndexB = new byte[128];

    public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;


    static {
        // Filling with -1 first marks absent characters. Table entries of 0 are skipped, so
        // character 0 never maps to an index.
        Arrays.fill(textIndexA, (byte) -1);
        for (int i = 0; i < TEXT_TABLE_A.length; i++) {
            if (TEXT_TABLE_A[i] > 0) {
                textIndexA[TEXT_TABLE_A[i]] = (byte) i;
            }
        }

        Arrays.fill(textIndexB, (byte) -1);
        for (int i = 0; i < TEXT_TABLE_B.length; i++) {
            if (TEXT_TABLE_B[i] > 0) {
                textIndexB[TEXT_TABLE_B[i]] = (byte) i;
            }
        }
    }

    public static void encodeBytes(byte[] bytes, int startPos, int count, int startMode, StringBuilder msg) {
        // The leading mode codeword depends on the count: one value for a single byte when
        // startMode is 0, another when count is a multiple of six, and a third otherwise.
        if (count == 1 && startMode == 0) {
            msg.append('\u0391');
        } else if (count % 6 == 0) {
            msg.append('\u039c');
        } else {
            msg.append('\u0385');
        }

        int idx = startPos;
        long num900 = 900L;
        if (count >= 6) {
            char[] chars = new char[5];

            // Each group of six bytes becomes five base-900 codewords
            while (startPos + count - idx >= 6) {
                // The six bytes form a 48-bit big-endian number, which is below 900^5, so five
                // base-900 digits always hold it. For example, bytes 0,0,0,0,0,1 give t = 1 and
                // codewords 0,0,0,0,1.
                long t = 0L;

                int i;
                for (i = 0; i < 6; ++i) {
                    t <<= 8;
                    t += bytes[idx + i] & 255;
                }

                // Digits come out least significant first, so the next loop appends them in
                // reverse.
                for (i = 0; i < 5; ++i) {
                    chars[i] = (char) (t % num900);
                    t /= num900;
                }

                for (i = 4; i >= 0; --i) {
                    msg.append(chars[i]);
                }

                idx += 6;
            }
        }

        // Bytes left after the last full group, or all bytes when count is under six, become one
        // codeword each holding the byte value 0 to 255. For example, count 14 gives two groups of
        // five codewords plus two single codewords.
        for (; idx < startPos + count; ++idx) {
            msg.append((char) (bytes[idx] & 255));
        }

    }

    /**
     * Converts count digits starting at startPos, chunk by chunk, each chunk becoming its base-900
     * digits most significant first. The characters must be decimal digits, or BigInteger throws
     * NumberFormatException.
     */
    public static void encodeNumeric(String msg, int startPos, int count, StringBuilder sb) {
        int idx = 0;
        StringBuilder tmp = new StringBuilder(count / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900);
        BigInteger num0 = BigInteger.valueOf(0);

        while (idx < count) {
            tmp.setLength(0);
            int j = Math.min(count - idx, 44); // Encode counts of 44 at a time
            StringBuilder digitsMsg = new StringBuilder(1 + j);
            // The prefixed 1 keeps leading zeros: "000" becomes 1000, which is 1 × 900 + 100,
            // giving codewords 1 and 100.
            digitsMsg.append('1');
            for (int i = startPos + idx; i < startPos + idx + j; i++) {
                digitsMsg.append(msg.charAt(i));
            }
            BigInteger t = new BigInteger(digitsMsg.toString());
            do {
                tmp.append((char) t.mod(num900).intValue());
                t = t.divide(num900);
            } while (!t.equals(num0));
            for (int i = tmp.length() - 1; i >= 0; i--) {
                sb.append(tmp.charAt(i));
            }
            idx += j;
        }
    }

    /**
     * Maps each character to a 0–29 value in the current submode: 0 uses isUpperAlpha, 1
     * isLowerAlpha, 2 the textIndexA set, and any other the textIndexB set. It appends latch or
     * shift values when a character needs another submode, then packs the values in pairs into sb
     * and returns the final submode.
     */
    public static int encodeText(CharSequence msg, int startPos, int count, StringBuilder sb, int initialSubmode) {
        StringBuilder tmp = new StringBuilder(count);
        int submode = initialSubmode;
        int idx = 0;
        while (true) {
            // Each continue leaves idx unchanged, so after a latch the same character is encoded
            // again in the new submode.
            char c = msg.charAt(startPos + idx);
            switch (submode) {
                case 0:
                    if (isUpperAlpha(c)) {
                        if (c == ' ') {
                            tmp.append((char) 26); // space
                        } else {
                            // Letters map by offset, so 'C' (67) becomes 2. Space is handled first
                            // because isUpperAlpha also accepts it.
                            tmp.append((char) (c - 65));
                        }
                        break;
                    }
                    if (isLowerAlpha(c)) {
                        submode = 1;
                        tmp.append((char) 27); // ll
                        continue;
                    } else if (isTextA(c)) {
                        submode = 2;
                        tmp.append((char) 28); // ml
                        continue;
                    } else {
                        tmp.append((char) 29); // ps
                        tmp.append((char) textIndexB[c]);
                        break;
                    }
                case 1:
                    if (isLowerAlpha(c)) {
                        if (c == ' ') {
                            tmp.append((char) 26); // space
                        } else {
                            tmp.append((char) (c - 97));
                        }
                        break;
                    }
                    if (isUpperAlpha(c)) {
                        // Shifts for one uppercase letter without leaving submode 1, so the next
                        // character is still read in submode 1.
                        tmp.append((char) 27); // as
                        tmp.append((char) (c - 65));
                        // space cannot happen here, it is also in "Lower"
                        break;
                    } else if (isTextA(c)) {
                        submode = 2;
                        tmp.append((char) 28); // ml
                        continue;
                    } else {
                        tmp.append((char) 29); // ps
                        tmp.append((char) textIndexB[c]);
                        break;
                    }
                case 2:
                    if (isTextA(c)) {
                        tmp.append((char) textIndexA[c]);
                        break;
                    } else {
                        if (isUpperAlpha(c)) {
                            submode = 0;
                            tmp.append((char) 28); // ul
                            continue;
                        }
                        if (isLowerAlpha(c)) {
                            submode = 1;
                            tmp.append((char) 27); // ll
                            continue;
                        } else if ((startPos + idx + 1) < count && textIndexB[msg.charAt(startPos + idx + 1)] != -1) {
                            // latch to punctuation if the next character is punctuation too
                            submode = 3;
                            tmp.append((char) 25); // pl
                            continue;
                        } else {
                            tmp.append((char) 29); // ps
                            tmp.append((char) textIndexB[c]);
                        }
                        break;
                    }
                default:
                    // Punctuation submode
                    if (textIndexB[c] == -1) {
                        tmp.append((char) 29);
                        submode = 0;
                        continue;
                    }
                    tmp.append((char) textIndexB[c]);
                    break;
            }
            // Packing starts only after the last character; count is measured from startPos.
            if (++idx < count) {
                continue;
            }
            int h = 0;
            int len = tmp.length();
            // Pairs combine as first × 30 + second, so values 7 and 4 give 214.
            for (int i = 0; i < len; i++) {
                boolean odd = (i % 2) != 0;
                if (odd) {
                    h = (h * 30) + tmp.charAt(i);
                    sb.append((char) h);
                } else {
                    h = tmp.charAt(i);
                }
            }
            // An odd number of values is padded with 29, so a final 5 gives 5 × 30 + 29 = 179.
            if (len % 2 != 0) {
                sb.append((char) ((h * 30) + 29)); // ps
            }
            return submode;
        }
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * The character is used directly as an array index, so it must be below 128 for the lookup to
     * stay in range.
     */
    public static boolean isTextA(char ch) {
        return textIndexA[ch] != -1;
    }

    public static boolean isUpperAlpha(final char ch) {
        // Space counts as both upper and lower alpha, so it never forces a latch between submodes
        // 0 and 1.
        return ch == ' ' || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isLowerAlpha(final char ch) {
        return ch == ' ' || (ch >= 'a' && ch <= 'z');
    }

}
