/*
 * Holds static helpers that turn encoded input back into text: b maps a slice of a short array to
 * chars by XOR with one key, d reads pairs of hex digits into bytes and XORs them with a key
 * string, and c returns a fixed constant XORed with the int from d_2.c. The flag a is set to true
 * when the class loads.
 */
package android.support.v4.database;

import android.support.constraint.d_2;

import java.io.ByteArrayOutputStream;

public class a_2 {
    public static boolean a;

    static {
        a_2.a = true;
    }

    // XORs each char of the slice with the key.
    public static String b(short[] chars, int offset, int count, int key) {
        char[] array = new char[count];
        for (int i = 0; i < count; ++i) {
            // The cast keeps the low 16 bits of each XOR, so with key 0x20 the short 0x41 becomes
            // 0x61, the char 'a'; every index from offset to offset + count - 1 must exist in
            // chars.
            array[i] = (char)(chars[offset + i] ^ key);
        }
        return new String(array);
    }

    public static int c() {
        return 0x1AC18A ^ d_2.c("");
    }

    public static String d(final String s) {
        int i = 0;
        String digits = "";
        String key = "";
        for (int j = 0; j < 15; ++j) {
            // After 15 passes digits is the hex digits for 0 to 14, "0" through "e", so indexOf on
            // a digit gives its value.
            digits = new StringBuffer().append(digits).append(Integer.toHexString(j)).toString();
            key = new StringBuffer().append(key).append((int)(Math.random() * 10.0) ^ j).toString();
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int j = 0; j < s.length(); j += 2) {
            // Each pair of chars becomes one byte with the first digit in the high four bits: "1a"
            // gives 1 << 4 | 10 = 26; an odd length makes charAt(j + 1) throw.
            byteArrayOutputStream.write(digits.indexOf(s.charAt(j)) << 4 | digits.indexOf(s.charAt(j + 1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        for (int length = byteArray.length, keyLength = key.length(), j = 0; j < length; ++j) {
            // Byte j is XORed with key char j mod the key length, so the key repeats across longer
            // input.
            byteArray[j] ^= key.charAt(j % keyLength);
        }
        for (; i < byteArray.length; i = "".length() + 1) {}
        return new String(byteArray);
    }
}
