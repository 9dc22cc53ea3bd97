/*
 * Exposes a rectangle of a larger row-major greyscale byte array as a luminance source without
 * copying the array up front. The constructor checks that the rectangle fits on the right and
 * bottom edges, keeps the caller's array, and can mirror each row of the rectangle in that array.
 * getMatrix and getRow copy bytes out using the same offset rule, top * dataWidth + left, and
 * toIntArray makes a half-size ARGB thumbnail from the same region.
 */
package app.decode.image;

import android.support.constraint.d_2;
import android.support.v7.content.res.a_2;

import com.iapp.app.util.ShortStringDecoder;
import com.google.zxing.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {
    private static final short[] encodedChars2 = {};
    /**
     * This is the caller's array itself; reverseHorizontal writes into it, so the caller sees
     * mirrored rows.
     */
    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
        super(width, height);
        // Only the far edges are checked: a 10-wide buffer allows left 6 with width 4, but left 7
        // with width 4 fails since 11 > 10.
        if(left + width > dataWidth || top + height > dataHeight) {
            int key = 0x1AB591 ^ d_2.c("");
            throw new IllegalArgumentException(a_2.d(CroppedLuminanceSource.encodedChars2, 0x1AAB02 ^ d_2.c(""), 0x1AB6CD ^ d_2.c(""), key));
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        if(reverseHorizontal) {
            this.reverseHorizontal(width, height);
        }
    }

    // Mirrors each row of the cropped area in place.
    private void reverseHorizontal(int width, int height) {
        byte[] data = this.data;
        // With dataWidth 10, top 2 and left 3, the first row of the rectangle starts at 2 * 10 + 3
        // = 23.
        int rowStart = this.top * this.dataWidth + this.left;
        for(int y = 0; y < height; ++y) {
            // Swapping stops at the middle so each pair is swapped once; for width 5 the centre
            // byte at index 2 stays put.
            int middle = width / 2 + rowStart;
            int offset = rowStart + width - 1;
            for(int x = rowStart; x < middle; ++x) {
                byte temp = data[x];
                data[x] = data[offset];
                data[offset] = temp;
                --offset;
            }
            // Moves down one full source row, not one rectangle row, since the rectangle sits
            // inside a wider buffer.
            rowStart += this.dataWidth;
        }
    }

    @Override
    public byte[] getMatrix() {
        int y = 0;
        int width = this.getWidth();
        int height = this.getHeight();
        // When the rectangle is the whole buffer the stored array is returned as is, not a copy.
        if(width == this.dataWidth && height == this.dataHeight) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = this.top * this.dataWidth + this.left;
        // Full-width rows lie back to back in the buffer, so one copy of width * height bytes from
        // the first row is enough.
        if(width == this.dataWidth) {
            System.arraycopy(this.data, inputOffset, matrix, 0, area);
            return matrix;
        }
        byte[] source = this.data;
        while(y < height) {
            // Otherwise each row is copied alone: row y goes to y * width in the result while the
            // source moves ahead by dataWidth.
            System.arraycopy(source, inputOffset, matrix, y * width, width);
            inputOffset += this.dataWidth;
            ++y;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        byte[] result = row;
        // Valid rows run from 0 to getHeight() - 1; the message ends with the bad y.
        if(y < 0 || y >= this.getHeight()) {
            int key = 0x1AACB7 ^ d_2.c("");
            throw new IllegalArgumentException(ShortStringDecoder.decode(CroppedLuminanceSource.encodedChars2, 0x1AB68C ^ d_2.c(""), 0x1AAF19 ^ d_2.c(""), key) + y);
        }
        int width = this.getWidth();
        // A caller's array that is long enough is filled and returned; a null or short one is
        // replaced by a new array of exactly width bytes.
        if(row == null || row.length < width) {
            result = new byte[width];
        }
        // Row y of the rectangle begins at (y + top) * dataWidth + left in the buffer, like the
        // offset in getMatrix.
        System.arraycopy(this.data, (y + this.top) * this.dataWidth + this.left, result, 0, width);
        return result;
    }

    public int getHalfHeight() {
        return this.getHeight() / 2;
    }

    public int getHalfWidth() {
        return this.getWidth() / 2;
    }

    // Samples every second pixel into opaque grey ARGB values.
    public int[] toIntArray() {
        int halfWidth = this.getWidth() / 2;
        int halfHeight = this.getHeight() / 2;
        int[] pixels = new int[halfWidth * halfHeight];
        byte[] source = this.data;
        int inputOffset = this.top * this.dataWidth + this.left;
        for(int y = 0; y < halfHeight; ++y) {
            int rowOffset = y * halfWidth;
            for(int x = 0; x < halfWidth; ++x) {
                // Multiplying the byte by 0x10101 copies it into red, green and blue, so 0x80
                // becomes 0xFF808080, an opaque middle grey; each output row reads every second
                // byte of every second source row.
                pixels[rowOffset + x] = 0xFF000000 | (source[x * 2 + inputOffset] & 0xFF) * 0x10101;
            }
            inputOffset += this.dataWidth * 2;
        }
        return pixels;
    }
}
