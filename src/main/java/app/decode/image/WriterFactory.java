package app.decode.image;

import android.support.constraint.d_2;

import app.decode.image.aztec.AztecWriter;
import app.decode.image.common.BitMatrix;
import app.barcode.qr.QrMatrixWriter;
import app.decode.image.oned.CodabarWriter;
import app.decode.image.oned.Code128Writer;
import app.decode.image.oned.Code39Writer;
import app.decode.image.oned.Ean13Writer;
import app.decode.image.oned.Ean8Writer;
import app.decode.image.oned.ItfWriter;
import app.decode.image.oned.UpcAWriter;
import app.decode.image.pdf417.Pdf417Writer;
import app.decode.image.qrcode.QrCodeWriter;

import bsh.collection.d;

import java.util.Map;

public final class WriterFactory implements Writer {
    private static final short[] encodedChars = {};

    public WriterFactory() {
        super();
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHint, ?> hints) throws WriterException {
        Writer writer;
        switch(format) {
            case AZTEC: {
                writer = new AztecWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case CODABAR: {
                writer = new CodabarWriter();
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
                writer = new QrMatrixWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case EAN_8: {
                writer = new Ean8Writer();
                return writer.encode(contents, format, width, height, hints);
            }
            case EAN_13: {
                writer = new Ean13Writer();
                return writer.encode(contents, format, width, height, hints);
            }
            case ITF: {
                writer = new ItfWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case PDF_417: {
                writer = new Pdf417Writer();
                return writer.encode(contents, format, width, height, hints);
            }
            case QR_CODE: {
                writer = new QrCodeWriter();
                return writer.encode(contents, format, width, height, hints);
            }
            case UPC_A: {
                writer = new UpcAWriter();
                return writer.encode(contents, format, width, height, hints);
            }
        }
        int key = 0x1AB46B ^ d_2.c("");
        throw new IllegalArgumentException(d.d(WriterFactory.encodedChars, 0x1AB6DD ^ d_2.c(""), 0x1ABAFF ^ d_2.c(""), key) + format);
    }
}
