/*
 * Decodes Data Matrix symbols written by QrMatrixWriter through QrMatrixReader, drawn with the
 * image helper of WriterFactoryTest. Without hints the reader detects the symbol and returns four
 * corner points. The PURE_BARCODE hint gives the same text and raw bytes but no points. In pure
 * mode a blank image, or a black band reaching the right edge, throws NotFoundException.
 */
package app.barcode.qr;

import static app.decode.image.WriterFactoryTest.image;
import static org.junit.Assert.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class QrMatrixReaderTest {
    /**
     * A single hint map, shared by every pure-barcode decode in this class.
     */
    private static final Map<DecodeHintType, ?> PURE = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    /**
     * s is the pixels per module and q the width of the white border in modules.
     */
    private static BinaryBitmap bitmap(BitMatrix m, int s, int q) {
        return new BinaryBitmap(new HybridBinarizer(image(m, s, q)));
    }

    @Test
    public void decodesDataMatrixWithAndWithoutPureBarcode() throws Exception {
        String text = "Data Matrix 2024";
        BitMatrix dm = new QrMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0, null);
        QrMatrixReader reader = new QrMatrixReader();

        Result found = reader.decode(bitmap(dm, 5, 4), null);
        assertEquals(text, found.getText());
        assertEquals(BarcodeFormat.DATA_MATRIX, found.getBarcodeFormat());
        assertEquals(4, found.getResultPoints().length);

        Result pure = reader.decode(bitmap(dm, 5, 4), PURE);
        assertEquals(text, pure.getText());
        assertEquals(0, pure.getResultPoints().length);
        assertArrayEquals(found.getRawBytes(), pure.getRawBytes());
    }

    @Test
    public void pureBarcodeNeedsBlackModules() {
        QrMatrixReader reader = new QrMatrixReader();
        // A 20 by 20 all-white matrix, drawn at 3 pixels a module with no border.
        BitMatrix blank = new BitMatrix(20, 20);
        assertThrows(NotFoundException.class, () -> reader.decode(bitmap(blank, 3, 0), PURE));
        // a black run up to the right edge gives no module size
        BitMatrix bar = new BitMatrix(20, 20);
        // Fills rows 5 to 14 across the whole width, so at scale 3 the black band spans x 0 to 59
        // and meets the image edge.
        bar.setRegion(0, 5, 20, 10);
        assertThrows(NotFoundException.class, () -> reader.decode(bitmap(bar, 3, 0), PURE));
    }
}
