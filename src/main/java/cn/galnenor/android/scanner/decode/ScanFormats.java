/*
 * Defines the barcode format groups the scanner can look for; BitmapDecoder and DecodeThread read
 * these groups. They are built once in a static initializer. The 1D group holds the five listed
 * symbologies plus every retail product format.
 */
package cn.galnenor.android.scanner.decode;

import android.support.constraint.d_2;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;
import java.util.regex.Pattern;

/**
 * A class encapsulating what types of barcodes we look for.
 */
final class ScanFormats {
    private static final short[] S_STRINGS = {};


    static final Collection<BarcodeFormat> oneDFormats;
    static final Collection<BarcodeFormat> qrCodeFormats;
    static final Collection<BarcodeFormat> productFormats;
    static final Collection<BarcodeFormat> dataMatrixFormats;

    static {
        Pattern.compile(android.support.v7.content.res.a_2.d(S_STRINGS, 0x1abe46 ^ d_2.c(""), 0x1ab6e1 ^ d_2.c(""), 0x1aac45 ^ d_2.c("")));
        qrCodeFormats = EnumSet.of(BarcodeFormat.QR_CODE);
        productFormats = EnumSet.of(BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E,
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8,
                BarcodeFormat.RSS_14,
                BarcodeFormat.RSS_EXPANDED);
        // EnumSet.of returns a modifiable set, so the product formats can be added next, giving
        // eleven 1D formats in all.
        oneDFormats = EnumSet.of(BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.CODE_128,
                BarcodeFormat.ITF,
                BarcodeFormat.CODABAR);
        oneDFormats.addAll(productFormats);
        dataMatrixFormats = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    }
}
