/*
 * Checks WriterFactory's output for each format and provides the image and encode helpers that the
 * reader tests use. QR and the one-dimensional codes fill the 200 by 80 size asked with white
 * margins, and the bars run the full height. Data Matrix ignores the size and comes out one pixel
 * a module, square, with its solid left and bottom edges and alternating top and right edges.
 */
package app.decode.image;

import static org.junit.Assert.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class WriterFactoryTest {
    // The matrix drawn s pixels a module with a white border of q modules.
    public static RGBLuminanceSource image(BitMatrix m, int s, int q) {
        // For example, a 10 by 10 matrix at s 2 and q 1 becomes (10+2)*2 = 24 pixels a side.
        int w = (m.getWidth() + 2 * q) * s, h = (m.getHeight() + 2 * q) * s;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                // Integer division maps a pixel to its module; subtracting q makes border pixels
                // negative or past the size, so they draw white.
                int mx = x / s - q, my = y / s - q;
                boolean on = mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
                // Opaque black for set modules and opaque white elsewhere, in ARGB.
                px[y * w + x] = on ? 0xFF000000 : 0xFFFFFFFF;
            }
        return new RGBLuminanceSource(w, h, px);
    }

    public static BitMatrix encode(String text, BarcodeFormat f) throws Exception {
        return new WriterFactory().encode(text, f, 200, 80, null);
    }

    @Test
    public void encodesEachFormat() throws Exception {
        BitMatrix qr = encode("hello qr", BarcodeFormat.QR_CODE);
        assertEquals(200, qr.getWidth());
        assertEquals(80, qr.getHeight());
        // The QR code is scaled into 200 by 80 with a white corner, yet some module is set.
        assertFalse(qr.get(0, 0));
        assertNotNull(qr.getTopLeftOnBit());

        for (BarcodeFormat f : new BarcodeFormat[] {BarcodeFormat.EAN_13, BarcodeFormat.CODE_128}) {
            BitMatrix bars = encode(f == BarcodeFormat.EAN_13 ? "5901234123457" : "HELLO-128", f);
            assertEquals(200, bars.getWidth());
            assertEquals(80, bars.getHeight());
            // The middle of the left edge is white, so the bars start after a margin.
            assertFalse(bars.get(0, 40));
            // Each column matches in the top and bottom rows, so every bar spans the full height.
            for (int x = 0; x < 200; x++) assertEquals(bars.get(x, 0), bars.get(x, 79));
        }

        // Data Matrix: one pixel a module, whatever the size asked, with its finder pattern
        BitMatrix dm = encode("DM-42", BarcodeFormat.DATA_MATRIX);
        // Data Matrix comes out n by n whatever size was asked.
        int n = dm.getWidth();
        assertEquals(n, dm.getHeight());
        assertTrue(n >= 10 && n < 20);
        // Left column and bottom row are solid; the top row is dark on even x and the right column
        // dark on odd y.
        for (int i = 0; i < n; i++) {
            assertTrue(dm.get(0, i));
            assertTrue(dm.get(i, n - 1));
            assertEquals(i % 2 == 0, dm.get(i, 0));
            assertEquals(i % 2 == 1, dm.get(n - 1, i));
        }
    }
}
