/*
 * Wraps a ZXing MultiFormatReader that is set up once in the constructor and decodes one Bitmap
 * per call. The constructor enables the 1D, QR and Data Matrix format groups from ScanFormats and
 * adds a character-set hint. decode then runs the image through a HybridBinarizer and returns null
 * when no barcode is found.
 */
package cn.galnenor.android.scanner.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.d_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes the barcodes in a bitmap.
 */
public class BitmapDecoder {
    private static final short[] S_STRINGS = {};

    MultiFormatReader reader;

    public BitmapDecoder(Context context) {
        reader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
        Vector<BarcodeFormat> decodeFormats = null;
        // decodeFormats is null just above, so this branch always runs and the reader always
        // searches all three format groups.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(ScanFormats.oneDFormats);
            decodeFormats.addAll(ScanFormats.qrCodeFormats);
            decodeFormats.addAll(ScanFormats.dataMatrixFormats);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, fr.castorflex.android.verticalviewpager.b_2.d(S_STRINGS, 0x1ac92a ^ d_2.c(""), 0x1ac94d ^ d_2.c(""), 0x1aa155 ^ d_2.c("")));
        reader.setHints(hints);
    }

    /**
     * Returns null for a null bitmap or when the reader throws NotFoundException, and the decoded
     * Result otherwise; the one reader and its hints are reused on every call.
     */
    public Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
