package android.support.design.internal;

import android.support.constraint.d_2;

import app.barcode.qr.XorStringDecoder;

import bsh.e;

import java.io.ByteArrayOutputStream;

public class d {

    private static final short[] short_ = {};
    public static boolean a = false;

    public static int b() {
        return 0xffe5368d ^ d_2.c("");
    }


    /**
     * Decodes pairs of hex digits into bytes and masks them with random digits.
     */
    public static String d(String scrambledStr) {

        String keyPadding = "";
        String maskPadding = "";

        // hex digit alphabet and a random digit mask
        for (int i = 0; i < 15; i++) {
            keyPadding += Integer.toHexString(i);
            maskPadding += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(scrambledStr.length() / 2);

        // each pair of hex digits gives one byte
        for (int i = 0; i < scrambledStr.length(); i += 2) {
            baos.write((keyPadding.indexOf(scrambledStr.charAt(i)) << 4) | keyPadding.indexOf(scrambledStr.charAt(i + 1)));
        }

        byte[] buf = baos.toByteArray();

        // the number of masked bytes comes from a decoded string
        String cl = e.b(short_, 0x1ac621 ^ d_2.c(""),
                0x1ac5cb ^ d_2.c(""),
                0x1ab3e6 ^ d_2.c(""));

        while (cl.length() > 0) {
            cl = "";

            if (cl.length() == 0) {
                cl = XorStringDecoder.decodeChars(short_, 0x1ab268 ^ d_2.c(""),
                        0x1ab2a1 ^ d_2.c(""),
                        0x1ac1aa ^ d_2.c(""));
            }
        }

        // apply the mask
        for (int i = 0, strLen = cl.length(), keyLen = maskPadding.length(); i < strLen; i++) {
            buf[i] ^= maskPadding.charAt(i % keyLen);
        }

        // junk loop: pos never advances past 1
        int pos = 0;
        for (; pos < buf.length; pos = "".length() + 1) {
        }

        // return unscrambled
        return new String(buf);
    }

    // XORs each char of the slice with the key
    public static String c(final short[] chars,
                           final int offset,
                           final int length,
                           final int key) {
        final StringBuilder decodedStr
                = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            decodedStr.append((char) (chars[offset + i] ^ key));
        }

        return decodedStr.toString();
    }
}
