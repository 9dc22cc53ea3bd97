/*
 * Static text decoders that keep no state between calls: decodeShorts XORs a slice of a short
 * array with one key, while decodeHex parses hex digit pairs into bytes and then applies an XOR
 * pass keyed by a string built on each call.
 */
package app.shortstring.codec;

import android.support.constraint.d_2;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int xorKey = 59;

    // XORs each short with the key to rebuild the text.
    public static String decodeShorts(short[] shortArr, int i, int i2, int i3) {
        // Reads shortArr from offset i for i2 elements, so i + i2 beyond the array length throws;
        // for instance a short 0x40 with key 0x01 yields 'A' (0x41).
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
        for (int i2 = 0; i2 < 15; i2++) {
            str2 = str2 + Integer.toHexString(i2);
            str3 = str3 + (i2 ^ ((int) (Math.random() * 10.0d)));
        }
        // Capacity is one byte per two input characters; an odd-length input makes the charAt(i3 +
        // 1) read throw.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i3 = 0; i3 < str.length(); i3 += 2) {
            byteArrayOutputStream.write((str2.indexOf(str.charAt(i3)) << 4) | str2.indexOf(str.charAt(i3 + 1)));
        }
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        int length = toByteArray.length;
        int length2 = str3.length();
        while (length > 0) {
            toByteArray[-1] ^= str3.charAt(-1 % length2);
        }
        for (; i < toByteArray.length; i = "".length() + 1) {
        }
        return new String(toByteArray);
    }

    public static int getDefaultSize() {
        return 0x1ab62e ^ d_2.c("");
    }
}
