/*
 * Checks that QrMatrixWriter's Data Matrix output follows the DATA_MATRIX_SHAPE hint. With null
 * hints the symbol is square, and with FORCE_RECTANGLE it is wider than tall.
 */
package app.barcode.qr;

import static org.junit.Assert.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Collections;

import org.junit.Test;

public class QrMatrixWriterTest {
    @Test
    public void shapeHintChoosesTheSymbol() {
        QrMatrixWriter writer = new QrMatrixWriter();
        BitMatrix square = writer.encode("shape", BarcodeFormat.DATA_MATRIX, 0, 0, null);
        assertEquals(square.getWidth(), square.getHeight());

        BitMatrix rect = writer.encode("shape", BarcodeFormat.DATA_MATRIX, 0, 0,
                Collections.singletonMap(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_RECTANGLE));
        assertTrue(rect.getWidth() > rect.getHeight());
    }
}
