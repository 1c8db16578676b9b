package pdf417;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import reedsolomon.ModulusGf;
import reedsolomon.ModulusPoly;

public class Pdf417Test {

    private static final ModulusGf GF = ModulusGf.GF929;

    /**
     * One codeword per char of the builder, taken as its int value.
     */
    private static int[] codewords(CharSequence s) {
        return s.chars().toArray();
    }

    private static int[] text(String msg, int submode, int expectedEndSubmode) {
        StringBuilder sb = new StringBuilder();
        // Also checks the sub-mode the encoder returns as the one it ends in: 0 is alpha, 2 mixed
        // and 3 punctuation in these cases.
        assertEquals(expectedEndSubmode, Pdf417Compaction.encodeText(msg, 0, msg.length(), sb, submode));
        return codewords(sb);
    }

    private static int[] bytes(String msg, int startMode) {
        StringBuilder sb = new StringBuilder();
        // ISO-8859-1 turns each char up to U+00FF into one byte of the same value, so U+00FF
        // becomes 255.
        byte[] b = msg.getBytes(StandardCharsets.ISO_8859_1);
        Pdf417Compaction.encodeBytes(b, 0, b.length, startMode, sb);
        return codewords(sb);
    }

    private static ModulusPoly poly(int... c) {
        return new ModulusPoly(GF, c);
    }

    @Test
    public void textCompactionUsesStandardSubModeTables() {
        // Whole mixed sub-mode in table order (values 0..24, then space = 26): pairs 30*v1+v2 = 62k+1, last 24*30+26.
        assertArrayEquals(new int[]{1, 63, 125, 187, 249, 311, 373, 435, 497, 559, 621, 683, 746},
                text("0123456789&\r\t,:#-.$/+%*=^ ", 2, 2));
        // Whole punctuation sub-mode in table order (values 0..28): pairs 62k+1, last 28 padded with ps 29 -> 869.
        assertArrayEquals(new int[]{1, 63, 125, 187, 249, 311, 373, 435, 497, 559, 621, 683, 745, 807, 869},
                text(";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'", 3, 3));
        // A ll b sp c as D ml 9 # pl ; @ al Z = 0,27 1,26 2,27 3,28 9,15 25,0 3,29 25,(ps)29.
        assertArrayEquals(new int[]{27, 56, 87, 118, 285, 750, 119, 779}, text("Ab cD9#;@Z", 0, 0));
        // H ll i sp ml 5 ps ! = 7,27 8,26 28,5 29,10 (no pl: '!' is last).
        assertArrayEquals(new int[]{237, 266, 845, 880}, text("Hi 5!", 0, 2));
    }

    @Test
    public void numericCompactionMatchesStandardExample() {
        // ISO 15438 example: "1" + 000213298174000 in base 900.
        StringBuilder sb = new StringBuilder();
        // Offset 1 and length 15 skip the leading x, so only the 15 digits are encoded.
        Pdf417Compaction.encodeNumeric("x000213298174000", 1, 15, sb);
        assertArrayEquals(new int[]{1, 624, 434, 632, 282, 200}, codewords(sb));
    }

    @Test
    public void byteCompactionLatchesAndPacksSixBytesIntoFiveCodewords() {
        // ISO 15438 example: "alcool" as a 48-bit number in base 900, after latch 924 (multiple of 6).
        assertArrayEquals(new int[]{924, 163, 238, 432, 766, 244}, bytes("alcool", 2));
        // Not a multiple of 6: latch 901, leftover bytes one codeword each.
        assertArrayEquals(new int[]{901, 163, 238, 432, 766, 244, 33}, bytes("alcool!", 2));
        // A single byte from start mode 2 latches with 901, not the 913 shift used from text mode
        // below.
        assertArrayEquals(new int[]{901, 255}, bytes("\u00ff", 2));
        // Single byte from text compaction (mode 0): shift 913.
        assertArrayEquals(new int[]{913, 255}, bytes("\u00ff", 0));
    }

    @Test
    public void blockGridScalesRowsAndWritesThemBottomUp() {
        BlockGrid grid = new BlockGrid(2, 1);
        // currentIndex starts one before the first row, so each increment moves to the next block
        // before writing and blocks[0] gets 1101.
        grid.currentIndex++;
        grid.getCurrentBlock().writeBits(true, 2);
        grid.getCurrentBlock().writeBits(false, 1);
        grid.getCurrentBlock().writeBits(true, 1);
        grid.currentIndex++;
        grid.getCurrentBlock().writeBits(false, 1);
        grid.getCurrentBlock().writeBits(true, 1);
        assertEquals(4, grid.blocks[0].position);

        // Each module is 2 wide and each row 3 tall, so 2 rows x 3 = 6 matrix rows, with the first
        // block in the bottom three.
        byte[][] m = grid.toByteMatrix(2, 3);
        assertEquals(6, m.length);
        byte[] first = {1, 1, 1, 1, 0, 0, 1, 1, 0};
        byte[] second = {0, 0, 1, 1, 0};
        for (int r = 0; r < 6; r++) {
            // each row holds the whole (1 + 4) * 17 + 1 = 86-module block, every module twice
            assertEquals(172, m[r].length);
            byte[] expected = r >= 3 ? first : second;
            for (int i = 0; i < expected.length; i++) {
                assertEquals("row " + r + " col " + i, expected[i], m[r][i]);
            }
        }
    }

    @Test
    public void fieldArithmeticIsModulo929() {
        // 900 + 100 = 1000, minus 929 is 71; 5 - 10 = -5 wraps to 924.
        assertEquals(71, GF.add(900, 100));
        assertEquals(924, GF.subtract(5, 10));
        assertEquals(5, GF.subtract(5, 0));
        assertEquals(265, GF.multiply(400, 500)); // 200000 mod 929
        assertEquals(0, GF.multiply(0, 500));
        assertEquals(310, GF.inverse(3)); // 3 * 310 = 930
        assertEquals(1, GF.inverse(1));
        // 929 is prime, so every nonzero element has an inverse.
        for (int a = 1; a < 929; a++) {
            assertEquals(1, GF.multiply(a, GF.inverse(a)));
        }
    }

    @Test(expected = ArithmeticException.class)
    public void zeroHasNoInverse() {
        GF.inverse(0);
    }

    @Test
    public void polynomialArithmetic() {
        ModulusPoly p = poly(1, 2);   // x + 2
        ModulusPoly q = poly(1, 927); // x - 2
        ModulusPoly product = p.multiply(q);
        assertArrayEquals(new int[]{1, 0, 925}, product.coefficients); // x^2 - 4
        assertEquals("x^2 + 925", product.toString());
        assertArrayEquals(new int[]{1, 6, 8}, poly(1, 2, 3).add(poly(4, 5)).coefficients);
        assertArrayEquals(new int[]{7}, p.add(poly(928, 5)).coefficients); // x terms cancel, trimmed
        assertTrue(p.subtract(p).isZero());
        assertArrayEquals(new int[]{928, 927}, p.negate().coefficients);
        assertArrayEquals(new int[]{2, 4}, p.multiplyByScalar(2).coefficients);
        // Coefficients run from the highest power down, so 5x^2 is [5, 0, 0].
        assertArrayEquals(new int[]{5, 0, 0}, GF.buildMonomial(2, 5).coefficients);
        assertTrue(p.multiply(GF.zero).isZero());
        // Evaluate x^2 - 4 at 0 (constant), 1 (sum) and 3 (Horner).
        assertEquals(925, product.evaluateAt(0));
        // 1 - 4 = -3, which wraps to 926.
        assertEquals(926, product.evaluateAt(1));
        assertEquals(5, product.evaluateAt(3));
    }
}
