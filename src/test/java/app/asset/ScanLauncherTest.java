/*
 * Encodes a QR code and an EAN-13 barcode with ZXing's MultiFormatWriter, turns each matrix into
 * opaque black and white pixels, and checks that ScanLauncher decodes them both from an Android
 * Bitmap and from a PNG file path. Each decode returns the text and format, or null for a null
 * bitmap or an image with no code.
 */
package app.asset;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScanLauncherTest {

    /**
     * Row-major order: index i maps to x = i % width and y = i / width; set modules become opaque
     * black, the rest opaque white.
     */
    private static int[] pixels(BitMatrix m) {
        int[] p = new int[m.getWidth() * m.getHeight()];
        for (int i = 0; i < p.length; i++) {
            p[i] = m.get(i % m.getWidth(), i / m.getWidth()) ? 0xff000000 : 0xffffffff;
        }
        return p;
    }

    private static BitMatrix code(String text, BarcodeFormat format) throws Exception {
        // QR codes are requested at 300x300, one-dimensional codes at 300x120.
        return new MultiFormatWriter().encode(text, format, 300, format == BarcodeFormat.QR_CODE ? 300 : 120);
    }

    private static String png(BitMatrix m) throws Exception {
        // The PNG is written with AWT ImageIO, so the path decoder gets a file made outside
        // Android.
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, m.getWidth(), m.getHeight(), pixels(m), 0, m.getWidth());
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    @Test
    public void decodesBitmapsAndImageFiles() throws Exception {
        ScanLauncher launcher = new ScanLauncher(RuntimeEnvironment.getApplication(), null);
        BitMatrix qr = code("HELLO 123", BarcodeFormat.QR_CODE);
        BitMatrix ean = code("5901234123457", BarcodeFormat.EAN_13);

        // The QR matrix comes back at the requested 300x300, so those numbers serve as the bitmap
        // size; the EAN bitmap uses the matrix's own width and height.
        Result r = launcher.decodeBitmap(Bitmap.createBitmap(pixels(qr), 300, 300, Bitmap.Config.ARGB_8888));
        assertEquals("HELLO 123", r.getText());
        assertEquals(BarcodeFormat.QR_CODE, r.getBarcodeFormat());
        r = launcher.decodeBitmap(Bitmap.createBitmap(pixels(ean), ean.getWidth(), ean.getHeight(), Bitmap.Config.ARGB_8888));
        assertEquals("5901234123457", r.getText());
        assertEquals(BarcodeFormat.EAN_13, r.getBarcodeFormat());
        // A null bitmap gives null rather than an exception.
        assertNull(launcher.decodeBitmap(null));

        r = launcher.decodeImagePath(png(qr));
        assertEquals("HELLO 123", r.getText());
        r = launcher.decodeImagePath(png(ean));
        assertEquals(BarcodeFormat.EAN_13, r.getBarcodeFormat());
        assertEquals("5901234123457", r.getText());
        // An all-white 200x200 image holds no code, so the path decoder returns null.
        assertNull(launcher.decodeImagePath(png(new BitMatrix(200, 200))));
    }
}
