/*
 * Encodes QR, EAN-13, Code 128 and Data Matrix with WriterFactory, draws them with
 * WriterFactoryTest.image and reads them back with MultiReader. POSSIBLE_FORMATS limits which
 * readers run, and decodeWithState reuses the readers of the last decode call. TRY_HARDER is
 * passed through, and a format list that no reader covers falls back to every reader. A blank
 * image throws NotFoundException.
 */
package app.decode.image;

import static app.decode.image.WriterFactoryTest.encode;
import static app.decode.image.WriterFactoryTest.image;
import static org.junit.Assert.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

public class MultiReaderTest {
    private static BinaryBitmap bitmap(BitMatrix m, int s, int q) {
        return new BinaryBitmap(new HybridBinarizer(image(m, s, q)));
    }

    /**
     * TRY_HARDER is set only when asked and POSSIBLE_FORMATS only when formats are given, so
     * hints(false) is an empty map.
     */
    private static Map<DecodeHintType, Object> hints(boolean tryHarder, BarcodeFormat... formats) {
        Map<DecodeHintType, Object> h = new EnumMap<>(DecodeHintType.class);
        if (tryHarder) h.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (formats.length > 0) h.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(formats));
        return h;
    }

    private static void assertRead(Result r, String text, BarcodeFormat f) {
        assertEquals(text, r.getText());
        assertEquals(f, r.getBarcodeFormat());
    }

    @Test
    public void readsBackWhatWriterFactoryWrote() throws Exception {
        // QR at 1 pixel a module and the bar codes at 2; Data Matrix gets 6 pixels and a 3-module
        // border because its encoder output is one pixel a module.
        BinaryBitmap qr = bitmap(encode("hello qr", BarcodeFormat.QR_CODE), 1, 0);
        BinaryBitmap ean = bitmap(encode("5901234123457", BarcodeFormat.EAN_13), 2, 0);
        BinaryBitmap code = bitmap(encode("HELLO-128", BarcodeFormat.CODE_128), 2, 0);
        BinaryBitmap dm = bitmap(encode("DM-42", BarcodeFormat.DATA_MATRIX), 6, 3);

        MultiReader reader = new MultiReader();
        assertRead(reader.decodeWithState(qr), "hello qr", BarcodeFormat.QR_CODE);
        assertRead(reader.decodeWithState(ean), "5901234123457", BarcodeFormat.EAN_13);
        assertRead(reader.decodeWithState(code), "HELLO-128", BarcodeFormat.CODE_128);
        assertRead(reader.decodeWithState(dm), "DM-42", BarcodeFormat.DATA_MATRIX);
        assertRead(reader.decode(code, hints(true)), "HELLO-128", BarcodeFormat.CODE_128);

        // the formats asked for choose the readers, and decodeWithState keeps them
        assertRead(reader.decode(qr, hints(false, BarcodeFormat.QR_CODE)), "hello qr", BarcodeFormat.QR_CODE);
        // The QR-only decode just before left decodeWithState with only the QR reader, so the EAN
        // image is not found.
        assertThrows(NotFoundException.class, () -> reader.decodeWithState(ean));
        // Restricted to the Code 128 reader, the QR image cannot be read even when trying harder.
        assertThrows(NotFoundException.class, () -> reader.decode(qr, hints(true, BarcodeFormat.CODE_128)));
        assertRead(reader.decode(code, hints(false, BarcodeFormat.CODE_128)), "HELLO-128", BarcodeFormat.CODE_128);

        // one-dimensional reader last when trying harder
        Map<DecodeHintType, Object> h = hints(true, BarcodeFormat.EAN_13, BarcodeFormat.DATA_MATRIX);
        assertRead(reader.decode(dm, h), "DM-42", BarcodeFormat.DATA_MATRIX);
        // The readers kept from the EAN_13 and DATA_MATRIX call include the one-dimensional
        // reader, so the EAN image now decodes.
        assertRead(reader.decodeWithState(ean), "5901234123457", BarcodeFormat.EAN_13);

        // no reader for the formats asked: every reader
        assertRead(reader.decode(dm, hints(false, BarcodeFormat.UPC_EAN_EXTENSION)), "DM-42", BarcodeFormat.DATA_MATRIX);
    }

    @Test
    public void blankImageIsNotFound() {
        // A 60 by 60 white matrix at 2 pixels a module gives a 120 by 120 white image.
        BinaryBitmap blank = bitmap(new BitMatrix(60, 60), 2, 0);
        assertThrows(NotFoundException.class, () -> new MultiReader().decodeWithState(blank));
        assertThrows(NotFoundException.class, () -> new MultiReader().decode(blank, hints(true)));
    }
}
