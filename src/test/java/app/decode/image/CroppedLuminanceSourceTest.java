/*
 * Checks CroppedLuminanceSource's rows, matrix and thumbnail on a small frame whose bytes count
 * up, so every value names the pixel it came from. A mirrored crop taken from a noisy frame is
 * then decoded through HybridBinarizer and MultiReader. Mirroring reverses each row of the crop
 * only and leaves the rest of the buffer alone.
 */
package app.decode.image;

import static org.junit.Assert.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

public class CroppedLuminanceSourceTest {
    /**
     * Byte i holds i, so in a 6-wide frame a value v sits at row v / 6, column v % 6.
     */
    private static byte[] counting(int n) {
        byte[] data = new byte[n];
        for (int i = 0; i < n; i++) data[i] = (byte) i;
        return data;
    }

    @Test
    public void cropsRowsAndMatrix() {
        // 6x4 frame holding 0..23, crop 3x2 at (2,1)
        CroppedLuminanceSource crop = new CroppedLuminanceSource(counting(24), 6, 4, 2, 1, 3, 2, false);
        // Crop row 1 is frame row 2: offset 2*6+2 = 14, giving 14, 15, 16.
        assertArrayEquals(new byte[] {14, 15, 16}, crop.getRow(1, null));
        byte[] big = new byte[5];
        // A row buffer longer than the crop is reused and returned; only its first 3 bytes are
        // written and the last two stay 0.
        assertSame(big, crop.getRow(0, big));
        assertArrayEquals(new byte[] {8, 9, 10, 0, 0}, big);
        assertArrayEquals(new byte[] {8, 9, 10, 14, 15, 16}, crop.getMatrix());

        byte[] whole = counting(24);
        // A crop covering the whole frame returns the very same array without copying.
        assertSame(whole, new CroppedLuminanceSource(whole, 6, 4, 0, 0, 6, 4, false).getMatrix());
        // A full-width crop copies rows 2 and 3 as one block, bytes 12 to 23.
        assertArrayEquals(new byte[] {12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23},
                new CroppedLuminanceSource(whole, 6, 4, 0, 2, 6, 2, false).getMatrix());

        // mirror only the cropped area
        byte[] data = counting(24);
        // Crop x 1..4, y 1..2, so row 0 holds 7..10, which mirroring turns into 10, 9, 8, 7.
        CroppedLuminanceSource mirrored = new CroppedLuminanceSource(data, 6, 4, 1, 1, 4, 2, true);
        assertArrayEquals(new byte[] {10, 9, 8, 7}, mirrored.getRow(0, null));
        assertArrayEquals(new byte[] {16, 15, 14, 13}, mirrored.getRow(1, null));
        // Bytes 6, 11 and 1 sit outside the crop and keep their values.
        assertEquals(6, data[6]);
        assertEquals(11, data[11]);
        assertEquals(1, data[1]);

        // every second pixel of every second row, as opaque grey
        assertArrayEquals(new int[] {0xFF0A0A0A, 0xFF080808}, mirrored.toIntArray());
    }

    @Test
    public void mirroredCropFeedsHybridBinarizer() throws Exception {
        // a QR code drawn mirrored inside a noisy frame
        RGBLuminanceSource qr = WriterFactoryTest.image(new WriterFactory().encode("crop me", BarcodeFormat.QR_CODE, 160, 160, null), 1, 0);
        // At scale 1 with no border, each module is one byte of code.
        byte[] code = qr.getMatrix();
        // The frame is 70 wider and 50 taller than the code, which starts at column 40, row 30.
        int n = qr.getWidth(), m = qr.getHeight(), w = n + 70, h = m + 50, left = 40, top = 30;
        byte[] data = new byte[w * h];
        // i*37 mod 251 fills the frame with noise rather than a flat colour.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 37 % 251);
        // Each code row is copied reversed (column x goes to left+n-1-x), so the mirrored crop
        // restores the original code.
        for (int y = 0; y < m; y++)
            for (int x = 0; x < n; x++) data[(top + y) * w + left + n - 1 - x] = code[y * n + x];

        CroppedLuminanceSource crop = new CroppedLuminanceSource(data, w, h, left, top, n, m, true);
        MultiReader reader = new MultiReader();
        assertEquals("crop me", reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(crop))).getText());

        // toIntArray halves both sides, so the thumbnail is n/2 by m/2 and must still decode.
        RGBLuminanceSource thumb = new RGBLuminanceSource(n / 2, m / 2, crop.toIntArray());
        assertEquals("crop me", reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(thumb))).getText());
    }
}
