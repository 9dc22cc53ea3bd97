/*
 * Holds a grid of bytes in a row-major array indexed [y][x], so callers pass the column x before
 * the row y although storage is by row. Cells are written either as ints narrowed to a byte or as
 * booleans stored as 1 and 0. They are read back one at a time or as the whole backing array. The
 * text form writes one short string per cell, chosen by whether the cell holds 0, 1 or any other
 * value, and ends each row with a newline.
 */
package app.qrcode.encoder;

import android.support.constraint.d_2;

import app.decode.image.common.util.strings.ShortArrayDecoder;

import cn.galnenor.android.scanner.h_2;

/**
 * A class which wraps a 2D array of bytes. The default usage is signed. If you want to use it as a
 * unsigned container, it's up to you to do byteValue &amp; 0xff at each location.
 */
public final class ByteMatrix {
    private static final short[] emptyShorts = {};

    /**
     * Outer length is height and each inner array has width entries, so cells[y][x] addresses
     * column x of row y.
     */
    private final byte[][] cells;
    private final int width;
    private final int height;

    public ByteMatrix(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                cells[y][x] = value;
            }
        }
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    /**
     * Returns the backing array itself, not a copy, so writes through it change this matrix;
     * PenaltyScorer reads cells this way.
     */
    public byte[][] getArray() {
        return cells;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The int is narrowed to its low byte, so 255 is stored as -1 and 256 as 0.
     */
    public void set(int x, int y, int value) {
        cells[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Capacity is 2 * width * height + 2, which is 10 for a 2x2 matrix; the builder grows past
        // it if the per-cell strings need more room.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                String repr;
                int key;
                // Values other than 0 and 1, such as -1, all fall to the default case and share
                // one representation.
                switch (cells[y][x]) {
                    case 0:
                        key = d_2.c("") ^ 0xd2e3;
                        repr = ShortArrayDecoder.decode(ByteMatrix.emptyShorts, d_2.c("") ^ 0x1ac5a1, d_2.c("") ^ 0x1ac52e, key);
                        break;
                    case 1:
                        key = d_2.c("") ^ 0x1acfd2;
                        repr = h_2.c(ByteMatrix.emptyShorts, d_2.c("") ^ 0x1ab244, d_2.c("") ^ 0x1ac1ab, key);
                        break;
                    default:
                        key = d_2.c("") ^ 0x1ac1d4;
                        repr = android.support.v4.graphics.drawable.b_2.b(ByteMatrix.emptyShorts, d_2.c("") ^ 0x1abdca, d_2.c("") ^ 0x1aa7e2, key);
                        break;
                }
                result.append(repr);
            }
            result.append('\n');
        }
        return result.toString();
    }
}
