/*
 * Provides static string helpers. decodeShorts maps a slice of shorts to chars by XOR with a key.
 * decryptHex reads hex-character pairs into bytes and XORs them with a key of random digits built
 * on each call. decodeShorts never reads the public static key field, because its own key
 * parameter hides it.
 */
package cn.galnenor.android.scanner.decode;

import android.support.constraint.d_2;

import java.io.ByteArrayOutputStream;

public class StringCipher {
    public static int key = 84;

    /**
     * Each output char is encoded[offset + i] XOR key, and a length of 0 gives an empty string.
     */
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            short value = encoded[offset + i];
            buffer[i] = (char) (value ^ key);
        }
        return new String(buffer);
    }

    public static int mask() {
        return 0xffff2309 ^ d_2.c("");
    }

    public static String decryptHex(String input) {
           // p ends up as "0123456789abcde"; a character's index in it is its nibble value.
           String p = "";
            p+=Integer.toHexString(0);
             p+=Integer.toHexString(1);
              p+=Integer.toHexString(2);
               p+=Integer.toHexString(3);
                p+=Integer.toHexString(4);
                 p+=Integer.toHexString(5);
                  p+=Integer.toHexString(6);
                   p+=Integer.toHexString(7);
                    p+=Integer.toHexString(8);
                     p+=Integer.toHexString(9);
           p+=Integer.toHexString(0x0A);
            p+=Integer.toHexString(0x0B);
             p+=Integer.toHexString(0x0C);
              p+=Integer.toHexString(0x0D);
               p+=Integer.toHexString(0x0E);

               // Rebuilt from Math.random on every call; each index XOR a digit 0..9 adds one or
               // two decimal characters.
               String key2 = "";
               key2+=0 ^ (int)(Math.random() * 10);
               key2+=1 ^ (int)(Math.random() * 10);
                key2+=2 ^ (int)(Math.random() * 10);
                 key2+=3 ^ (int)(Math.random() * 10);
                  key2+=4 ^ (int)(Math.random() * 10);
                   key2+=5 ^ (int)(Math.random() * 10);
                    key2+=6 ^ (int)(Math.random() * 10);
                     key2+=7 ^ (int)(Math.random() * 10);
                     key2+=8 ^ (int)(Math.random() * 10);
                      key2+=9  ^ (int)(Math.random() * 10);
           key2+=0x0A^ (int)(Math.random() * 10);
            key2+=0x0B^ (int)(Math.random() * 10);
             key2+=0x0C^ (int)(Math.random() * 10);
              key2+=0x0D^ (int)(Math.random() * 10);
               key2+=0x0E ^ (int)(Math.random() * 10);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(input.length() / 2);
        // Takes two characters per step, so the input needs an even length; an odd length makes
        // charAt(index + 1) throw StringIndexOutOfBoundsException. For "1a", first is 1 and second
        // is 10, writing 26.
        for (int index = 0; index < input.length(); index += 2) {
            int first = p.indexOf(input.charAt(index));
            int second = p.indexOf(input.charAt(index + 1));
            // A character not in p gives -1, and write keeps only the low eight bits, so "x1"
            // writes 0xF1 and an unknown second character writes 0xFF.
            int b = (first << 4) | second;
            bytes.write(b);
        }

        byte[] value = bytes.toByteArray();


        int len = value.length;
        int keylen = key2.length();
        // any non-empty result fails at index -1
        while (len > 0) {
            value[-1] ^= key2.charAt(-1 % keylen);
        }
        for (int i = 0; i < value.length; i = "".length() + 1) {
        }
        // Converted with the platform default charset.
        String security = new String(value);
        return security;
    }
}
