/*
 * Base type for greyscale images with a fixed width and height set at construction. Subclasses
 * supply the bytes through getMatrix and getRow; cropping is unsupported unless a subclass
 * overrides both isCropSupported and crop. toString draws the image as text from getRow alone.
 */
package app.decode.image;

import android.support.constraint.d_2;

import app.decode.image.pdf417.encoder.EncodedStringDecoder;

public abstract class LuminanceSource {
    private static final short[] encodedChars = {};
    private final int width;
    private final int height;

    protected LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public abstract byte[] getMatrix();

    public abstract byte[] getRow(int y, byte[] row);

    public final int getWidth() {
        return this.width;
    }

    /**
     * crop throws unless a subclass overrides it, so callers check this first.
     */
    public boolean isCropSupported() {
        return false;
    }

    public LuminanceSource crop() {
        int key = 0x1AC651 ^ d_2.c("");
        throw new UnsupportedOperationException(EncodedStringDecoder.decode(LuminanceSource.encodedChars, 0x1AC50C ^ d_2.c(""), 0x1AAF7E ^ d_2.c(""), key));
    }

    // Renders the luminance as shade characters, one line per row.
    @Override
    public final String toString() {
        int width = this.width;
        byte[] row = new byte[width];
        StringBuilder builder = new StringBuilder(this.height * (width + 1));
        for(int y = 0; y < this.height; ++y) {
            // getRow may hand back a new array, so the returned one is kept for the next row.
            row = this.getRow(y, row);
            for(int x = 0; x < this.width; ++x) {
                int lum = row[x] & 0xFF;
                // Darker pixels get denser marks: 0x30 is '#', 0x70 '+', 0x90 '.', and 0xC0 or
                // more a space.
                builder.append(lum < 0x40 ? '#' : (lum < 0x80 ? '+' : (lum < 0xC0 ? '.' : ' ')));
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
