/*
 * Decrypts Base64 text with a Cipher whose transformation name, key charset and key algorithm all
 * come from the decode helpers reading ENCODED_STRINGS. One string argument supplies both the key
 * bytes and the IV. decryptTrimmedKey drops the first 16 characters of its key and then delegates
 * to decrypt. Every caught failure is printed and turned into a null result rather than thrown.
 */
package app.asset;

import android.support.constraint.d_2;
import android.util.Base64;

import app.base.core.text.TextDecoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Base64AesDecryptor {
    // Encoded string data read by the decode helpers
    private static final short[] ENCODED_STRINGS = {};

    /**
     * Returns null when no Cipher exists for the decoded transformation, or when init or doFinal
     * fails. The key bytes use the decoded charset name, while the IV bytes come from getBytes()
     * with the platform default charset.
     */
    public static byte[] decrypt(String encoded, String ivp) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TextDecoder.decode(ENCODED_STRINGS, 0x1aab5d ^ d_2.c(""), 0x1ab29c ^ d_2.c(""), 0x1aa089 ^ d_2.c("")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        // cipher is still null only when one of the two lookup exceptions above was caught, so
        // this early return keeps init from being called on nothing.
        if (cipher == null) {
            return null;
        }
        try {
            // The same string serves as key and IV
            SecretKeySpec secretKeySpec = new SecretKeySpec(ivp.getBytes(android.support.v4.internal.c_2.c(ENCODED_STRINGS, 0x1ac553 ^ d_2.c(""), 0xdcf9 ^ d_2.c(""), 0x1aac2d ^ d_2.c(""))), android.support.constraint.d.j.p.c(ENCODED_STRINGS, 0x1ab323 ^ d_2.c(""), 0x1ab6c5 ^ d_2.c(""), 0x1ab1ee ^ d_2.c("")));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivp.getBytes()));
            // The text is Base64-decoded before doFinal. With a padded mode, a wrong key or IV
            // usually shows up as BadPaddingException, which the catch below turns into null.
            return cipher.doFinal(Base64.decode(encoded, Base64.CRLF));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For a key of "0123456789abcdefGHIJKLMNOPQRSTUV", the string "GHIJKLMNOPQRSTUV" becomes both
     * key and IV. A key shorter than 16 characters throws StringIndexOutOfBoundsException, which
     * is not caught.
     */
    public static byte[] decryptTrimmedKey(String value, String key) {
        return decrypt(value, key.substring(16));
    }
}
