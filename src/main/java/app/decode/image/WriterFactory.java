/*
 * Encodes text as a barcode by handing the whole request to the writer for the chosen format. Both
 * encode overloads end in the five-argument one, which switches on the format, builds a new writer
 * for that one call and returns its BitMatrix unchanged. A format with no case here, such as UPC_E
 * or MAXICODE, reaches the IllegalArgumentException at the end, whose message ends with the format
 * name.
 */
package app.decode.image;

import android.support.constraint.d_2;

import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import app.barcode.qr.QrMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import bsh.collection.d;

import java.util.Map;

public final class WriterFactory implements Writer {
    private static final short[] encodedChars = {};

    public WriterFactory() {
        super();
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // Passes null for hints, so this call goes through the same switch as the full form.
        return this.encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        Writer writer;
        // A null format throws NullPointerException from the switch before any writer is made.
        switch(format) {
            // Each case builds a fresh writer, so no writer state carries from one call to the
            // next and this class keeps no fields.
            case AZTEC: {
                writer = new AztecWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case CODABAR: {
                writer = new CodaBarWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case CODE_39: {
                writer = new Code39Writer();
                return writer.encode(contents, format, width, height, hints);
            }
            case CODE_128: {
                writer = new Code128Writer();
                return writer.encode(contents, format, width, height, hints);
            }
            case DATA_MATRIX: {
                // DATA_MATRIX goes to QrMatrixWriter, the writer imported here for that format.
                writer = new QrMatrixWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case EAN_8: {
                writer = new EAN8Writer();
                return writer.encode(contents, format, width, height, hints);
            }
            case EAN_13: {
                writer = new EAN13Writer();
                return writer.encode(contents, format, width, height, hints);
            }
            case ITF: {
                writer = new ITFWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case PDF_417: {
                writer = new PDF417Writer();
                return writer.encode(contents, format, width, height, hints);
            }
            case QR_CODE: {
                writer = new QRCodeWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case UPC_A: {
                writer = new UPCAWriter();
                return writer.encode(contents, format, width, height, hints);
            }
        }
        // Reached only when no case matched; the format is appended to the decoded message.
        int key = 0x1AB46B ^ d_2.c("");
        throw new IllegalArgumentException(d.d(WriterFactory.encodedChars, 0x1AB6DD ^ d_2.c(""), 0x1ABAFF ^ d_2.c(""), key) + format);
    }
}
