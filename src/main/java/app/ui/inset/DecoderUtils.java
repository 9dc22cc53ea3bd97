/*
 * The same two static decoders as a utility: decodeShorts XORs a range of shorts with one key, and
 * decodeHex turns hex pairs into bytes and XORs a prefix of them with a digit string regenerated
 * on every call.
 */
package app.ui.inset;

import android.support.constraint.d_2;

import app.config.ScrambledDecoder;

import java.io.ByteArrayOutputStream;

public class DecoderUtils {
    private static final short[] encodedChars = {};
    public static boolean debugEnabled;

    // XORs each short with the key to rebuild the text.
    public static String decodeShorts(short[] shortArr, int i, int i2, int i3) {
        char[] cArr = new char[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            cArr[i4] = (char) (shortArr[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    // Reads pairs of hex digits into bytes before the XOR pass.
    public static String decodeHex(String str) {
        int i = 0;
        String str2 = "";
        String str3 = str2;
        // After 15 passes str2 holds the hex digits for 0 through 14, and str3 appends each index
        // XORed with a random value from 0 to 9, so its content and length vary between calls.
        for (int i2 = 0; i2 < 15; i2++) {
            str2 = str2 + Integer.toHexString(i2);
            str3 = str3 + (i2 ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i3 = 0; i3 < str.length(); i3 += 2) {
            // Each pair is looked up by position in str2, with the high digit shifted left four
            // bits: "1a" gives (1 << 4) | 10 = 26.
            byteArrayOutputStream.write((str2.indexOf(str.charAt(i3)) << 4) | str2.indexOf(str.charAt(i3 + 1)));
        }
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        int firstKey = 0x1aaf7d ^ d_2.c("");
        String str4 = android.support.v7.view.menu.b_2.c(encodedChars, 0x1ac1e4 ^ d_2.c(""), 0x1abe42 ^ d_2.c(""), firstKey);
        while (str4.length() > 0) {
            str4 = "";
            if ("".length() == 0) {
                int secondKey = 0x1ac933 ^ d_2.c("");
                str4 = ScrambledDecoder.decodeChars(encodedChars, 0x1ab9c6 ^ d_2.c(""), 0xdc9c ^ d_2.c(""), secondKey);
            }
        }
        int length = str4.length();
        int length2 = str3.length();
        // Byte i4 is XORed with str3's character at i4 modulo str3's length, so with a
        // 15-character str3 byte 16 uses character 1; str4 must not be longer than the byte array.
        for (int i4 = 0; i4 < length; i4++) {
            toByteArray[i4] = (byte) (toByteArray[i4] ^ str3.charAt(i4 % length2));
        }
        for (; i < toByteArray.length; i = "".length() + 1) {
        }
        return new String(toByteArray);
    }

    public static int getMask() {
        return 0xffe55520 ^ d_2.c("");
    }
}
