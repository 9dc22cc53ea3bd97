/*
 * Wraps a Binarizer and answers size, row and matrix questions by passing them on to it. Only the
 * full black matrix is kept, computed on first request and reused after that. The constructor
 * rejects a null binarizer, so every later call can dereference it.
 */
package app.decode.image;

import android.support.constraint.d_2;
import android.support.graphics.drawable.g;

import com.google.zxing.Binarizer;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public final class BinaryBitmap {
    private static final short[] encodedChars = {};
    /**
     * Null until getBlackMatrix first succeeds; a NotFoundException leaves it null so the next
     * call tries again.
     */
    private BitMatrix cachedMatrix;
    private final Binarizer binarizer;

    public BinaryBitmap(Binarizer binarizer) {
        // Failing here keeps a null binarizer from surfacing later as a NullPointerException in
        // some other method.
        if(binarizer == null) {
            int key = 0x1AC17B ^ d_2.c("");
            throw new IllegalArgumentException(g.d(BinaryBitmap.encodedChars, 0x1AAF3B ^ d_2.c(""), 0x1AA801 ^ d_2.c(""), key));
        }
        this.binarizer = binarizer;
    }

    public BitMatrix getBlackMatrix() throws NotFoundException {
        // The binarizer is asked only once; later calls return the same BitMatrix object, so
        // callers that change it change the cached copy.
        if(this.cachedMatrix == null) {
            this.cachedMatrix = this.binarizer.getBlackMatrix();
        }
        return this.cachedMatrix;
    }

    public BitArray getBlackRow(int y, BitArray backing) throws NotFoundException {
        // Rows are not cached: each call goes to the binarizer, which may fill backing.
        return this.binarizer.getBlackRow(y, backing);
    }

    public int getHeight() {
        return this.binarizer.getHeight();
    }

    public int getWidth() {
        return this.binarizer.getWidth();
    }

    public boolean isRotateSupported() {
        return this.binarizer.getLuminanceSource().isCropSupported();
    }

    public BinaryBitmap rotateCounterClockwise() {
        this.binarizer.getLuminanceSource().rotateCounterClockwise();
        throw null;
    }

    @Override
    public String toString() {
        try {
            // Prints the cached black matrix, or an empty string when no matrix can be found.
            return this.getBlackMatrix().toString();
        }
        catch(NotFoundException ignored) {
            return "";
        }
    }
}
