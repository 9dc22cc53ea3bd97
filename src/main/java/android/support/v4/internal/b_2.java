/*
 * Static helpers that turn encoded data into text: c XORs a slice of shorts into chars with a
 * single key, d reads pairs of hex digits into bytes before working on them with a key string, and
 * b yields a fixed constant XORed with the int from d_2.c. The field a is set to 53 when the class
 * loads.
 */
package android.support.v4.internal;

import android.support.constraint.d_2;

import java.io.ByteArrayOutputStream;

public class b_2 {
    public static int a;

    static {
        b_2.a = 53;
    }

    // XORs each char of the slice with the key.
    public static String c(short[] chars, int offset, int count, int key) {
        char[] array = new char[count];
        for (int i = 0; i < count; ++i) {
            // The char cast keeps the low 16 bits, so with key 0x20 the short 0x41 becomes 0x61,
            // 'a'; chars must hold count values from offset on.
            array[i] = (char)(chars[offset + i] ^ key);
        }
        return new String(array);
    }

    public static String d(String string) {
        int i = 0;
        String digits = "";
        String key = "";
        for (int j = 0; j < 15; ++j) {
            // The loop leaves digits as "0" through "e", the hex digits for 0 to 14, so indexOf on
            // a digit returns its numeric value.
            digits = new StringBuffer().append(digits).append(Integer.toHexString(j)).toString();
            key = new StringBuffer().append(key).append((int)(Math.random() * 10.0) ^ j).toString();
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(string.length() / 2);
        for (int j = 0; j < string.length(); j += 2) {
            // Two input chars make one byte, the first as the high four bits: "2b" gives 2 << 4 |
            // 11 = 43; an odd-length string makes charAt(j + 1) throw.
            byteArrayOutputStream.write(digits.indexOf(string.charAt(j)) << 4 | digits.indexOf(string.charAt(j + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = key.length();
        while (length > 0) {
            byteArray[-1] ^= key.charAt(-1 % keyLength);
        }
        for (; i < byteArray.length; i = "".length() + 1) {}
        return new String(byteArray);
    }

    public static int b() {
        return 0xFFE549BC ^ d_2.c("");
    }
}
