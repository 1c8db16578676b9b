/*
 * Holds one BitRow per barcode row, with currentIndex pointing at the row being written, and
 * expands the rows into a scaled byte matrix. Callers advance currentIndex from its start of -1
 * before using getCurrentBlock. They then call toByteMatrix, which repeats each row barHeight
 * times, stretches each bit barWidth times and reverses the row order.
 */
package pdf417;

public final class BlockGrid {
    public final BitRow[] blocks;
    public final int blockWidth;
    public final int blocksPerRow;
    public int currentIndex;

    public BlockGrid(final int blocksPerRow, final int blockWidthBeforeNormalization) {
        this.blocks = new BitRow[blocksPerRow];
        final int blocksLength = this.blocks.length;
        for (int i = 0; i < blocksLength; i++) {
            // 17 modules per codeword, plus one trailing module
            this.blocks[i] = new BitRow((blockWidthBeforeNormalization + 4) * 17 + 1);
        }

        this.blockWidth = 17 * blockWidthBeforeNormalization;
        this.blocksPerRow = blocksPerRow;
        // Starts before the first row, so getCurrentBlock throws until the index is advanced.
        this.currentIndex = -1;
    }

    public BitRow getCurrentBlock() {
        return this.blocks[this.currentIndex];
    }

    public byte[][] toByteMatrix(final int barWidth, final int barHeight) {
        final int totalBms_1 = this.blocksPerRow * barHeight
                - 1;
        final int newBlockWidthBits = this.blockWidth * barWidth;
        // Each preallocated row is replaced below by an array of the row's own scaled length,
        // bits.length × barWidth; for example, 120 bits at barWidth 2 gives 240.
        final byte[][] newGrid = new byte[totalBms_1 + 1][newBlockWidthBits];
        for (int row = 0; row <= totalBms_1; row++) {
            // Rows are written bottom-up
            final int newRow = totalBms_1 - row;
            // Integer division repeats each source row barHeight times. With 2 rows and barHeight
            // 3, output rows 5, 4 and 3 come from row 0, and rows 2, 1 and 0 come from row 1.
            final int actualRow = row / barHeight;
            final BitRow currBlock = this.blocks[actualRow];
            final int currWidthBits = currBlock.bits.length;
            final int newWidthBits = currWidthBits * barWidth;
            final byte[] newRowArr = new byte[newWidthBits];
            for (int b = 0; b < newWidthBits; b++) {
                final int actualBit = b / barWidth;
                newRowArr[b] = currBlock.bits[actualBit];
            }
            newGrid[newRow] = newRowArr;
        }
        return newGrid;
    }

}
