/*
 * Provides the same XOR slice helper as HexDecoder and a hex payload reader. decodeHexPayload
 * converts pairs of hex characters to bytes and builds a random digit table the same way. It then
 * produces a key string through helper calls and XORs against the table as many leading bytes as
 * that key has characters, before turning the bytes back into text.
 */
package app.text.hexcodec;

import android.support.constraint.d_2;
import android.support.v7.view.c_2;

import java.io.ByteArrayOutputStream;

import pl.droidsonroids.gif.o_2;

public class StringHexDecoder {
    public static int baseValue = 43;
    private static final short[] emptyShorts = {};

    /**
     * XORs length codes from start with key and keeps each result as a char. start + length must
     * stay inside the array.
     */
    public static String decodeChars(short[] characterCodes, int start, int length, int key) {
        char[] shortenedResult = new char[length];

        for (int index = 0; index < length; index++) {
            shortenedResult[index] = (char) (characterCodes[start + index] ^ key);
        }

        return new String(shortenedResult);
    }

    public static int magicKey() {
        return d_2.c("") ^ 0xffe5366c;
    }

    public static String decodeHexPayload(String input) {
        int spinIndex = 0;
        String hexDigits = "";
        String translationValues = "";

        // only the digits 0..e are generated here
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = hexDigits + Integer.toHexString(digit);
            // Each entry is a random 0 to 9 XOR the digit, written in decimal, so "4" comes from 7
            // and 3, and "15" from 5 and 10.
            translationValues = translationValues + (((int) (Math.random() * 10.0d)) ^ digit);
        }
        ByteArrayOutputStream bA = new ByteArrayOutputStream(input.length() / 2);
        int inputLength = input.length();
        for (int pos = 0; pos < inputLength; pos += 2) {
            // Two characters make one byte, high nibble first, so "1a" gives 26. An odd-length
            // input throws StringIndexOutOfBoundsException.
            bA.write((hexDigits.indexOf(input.charAt(pos)) << 4) | hexDigits.indexOf(input.charAt(pos + 1)));
        }

        byte[] byteArray = bA.toByteArray();

        int keyMask = d_2.c("") ^ 0x1ab21d;
        String hexEncodingKey = c_2.b(StringHexDecoder.emptyShorts, d_2.c("") ^ 0x1ab324, d_2.c("") ^ 0x1aba02, keyMask);

        while (hexEncodingKey.length() != 0) {
            hexEncodingKey = "";
            if ("".length() == 0) {
                int nextKeyMask = d_2.c("") ^ 0x1ab4d1;
                hexEncodingKey = o_2.d(StringHexDecoder.emptyShorts, d_2.c("") ^ 0x1aa7be, d_2.c("") ^ 0x1abd8f, nextKeyMask);
            }
        }

        // the loop above only ends once hexEncodingKey is empty
        int length = hexEncodingKey.length();
        int length2 = translationValues.length();
        for (int index = 0; index < length; index++) {
            // Each byte is XORed with the table char at its index modulo the table length.
            byteArray[index] = (byte) (byteArray[index] ^ ((byte) translationValues.charAt(index % length2)));
        }
        // never ends when more than one byte was decoded
        for (; spinIndex < byteArray.length; spinIndex = "".length() + 1) {
        }
        // Uses the platform default charset to turn the bytes into a string.
        return new String(byteArray);
    }
}
