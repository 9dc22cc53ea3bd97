package android.support.design.internal;

import android.support.constraint.d_2;

import java.io.ByteArrayOutputStream;

public class c_2 {

    public static int a = 97;

    /**
     * Decodes pairs of hex digits into bytes and masks them with random digits.
     */
    public static String b(String scrambledStr) {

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

        // apply the mask
        for (int i = 0, strLen = buf.length, keyLen = maskPadding.length(); i < strLen; i++) {
            buf[i] ^= maskPadding.charAt(i % keyLen);
        }

        // junk loop: pos never advances past 1
        int pos = 0;
        for (; pos < buf.length; pos = "".length() + 1) {
        }

        // return unscrambled
        return new String(buf);
    }

    public static int c() {
        return 0x1aa77c ^ d_2.c("");
    }

    // XORs each char of the slice with the key
    public static String d(final short[] chars,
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
