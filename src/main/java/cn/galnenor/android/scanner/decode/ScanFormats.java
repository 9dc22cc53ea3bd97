package cn.galnenor.android.scanner.decode;

import android.support.constraint.d_2;

import app.decode.image.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;
import java.util.regex.Pattern;

/**
 * A class encapsulating what types of barcodes we look for.
 */
final class ScanFormats {
    private static final short[] S_STRINGS = {};


    static final Collection<BarcodeFormat> oneDFormats;
    static final Collection<BarcodeFormat> productFormats;
    static final Collection<BarcodeFormat> industrialFormats;
    static final Collection<BarcodeFormat> textFormats;

    static {
        Pattern.compile(android.support.v7.content.res.a_2.d(S_STRINGS, 0x1abe46 ^ d_2.c(""), 0x1ab6e1 ^ d_2.c(""), 0x1aac45 ^ d_2.c("")));
        productFormats = EnumSet.of(BarcodeFormat.l);
        industrialFormats = EnumSet.of(BarcodeFormat.o,
                BarcodeFormat.p,
                BarcodeFormat.h_3,
                BarcodeFormat.g,
                BarcodeFormat.m_3,
                BarcodeFormat.n);
        oneDFormats = EnumSet.of(BarcodeFormat.c_4,
                BarcodeFormat.d_3,
                BarcodeFormat.e,
                BarcodeFormat.i_2,
                BarcodeFormat.b_4);
        oneDFormats.addAll(industrialFormats);
        textFormats = EnumSet.of(BarcodeFormat.f);
    }
}
