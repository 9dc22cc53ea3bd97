/*
 * Decrypts hex-encoded data with a key derived from a password instead of taken from it. decrypt
 * turns the password bytes into a seed, generateKey seeds a SecureRandom with it and draws a
 * 256-bit key from a KeyGenerator, and aesDecrypt runs the cipher named by that key's algorithm.
 * The algorithm and provider names come from the decode helpers over ENCODED_STRINGS. Every
 * failure propagates as a checked exception instead of becoming null.
 */
package app.asset;

import android.os.Build;
import android.support.constraint.d_2;

import app.data.text.StringPool;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class HexAesDecryptor {
    // Encoded string data read by the decode helpers
    private static final short[] ENCODED_STRINGS = {};

    /**
     * The password is turned into bytes with the platform default charset, so the derived key can
     * differ between devices for non-ASCII passwords.
     */
    public static byte[] decrypt(String hex, String password) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return aesDecrypt(generateKey(password.getBytes()), hexToBytes(hex));
    }

    private static byte[] aesDecrypt(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringPool.decode(ENCODED_STRINGS, 0x1ac9c2 ^ d_2.c(""), 0xdcdc ^ d_2.c(""), 0x1ac693 ^ d_2.c("")));
        // Only the key's algorithm name is passed, so the provider's default mode and padding
        // apply, and init gets no IV.
        Cipher cipher = Cipher.getInstance(secretKeySpec.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return cipher.doFinal(data);
    }

    // Derives a 256-bit key from a SecureRandom seeded with the given bytes
    private static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(bsh.org.objectweb.asm.c_2.b(ENCODED_STRINGS, 0xdbe2 ^ d_2.c(""), 0x1aa815 ^ d_2.c(""), 0x1aca9d ^ d_2.c("")));
        SecureRandom random;
        String randomAlgorithm = fr.castorflex.android.verticalviewpager.c_2.d(ENCODED_STRINGS, 0x1ab35b ^ d_2.c(""), 0x1ac140 ^ d_2.c(""), 0x1aabbd ^ d_2.c(""));
        // Decryption works only when this seed gives the same key bytes it gave at encryption
        // time. The random algorithm, and above Jelly Bean the named provider, must therefore
        // match the ones used to encrypt; older releases take the default provider.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            random = SecureRandom.getInstance(randomAlgorithm, android.support.v4.database.a_2.b(ENCODED_STRINGS, 0xdc71 ^ d_2.c(""), 0x1aba41 ^ d_2.c(""), 0x1acf27 ^ d_2.c("")));
        } else {
            random = SecureRandom.getInstance(randomAlgorithm);
        }
        // The seed is set before keyGenerator.init, so it is already in place when the generator
        // draws its random bytes.
        random.setSeed(seed);
        keyGenerator.init(256, random);
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * Reads two hex digits per byte; byteValue keeps the low 8 bits, so "ff" becomes -1. An
     * odd-length string loses its last character: "0aF" gives {0x0a}. An empty string gives an
     * empty array, and non-hex characters throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int offset = i * 2;
            bytes[i] = Integer.valueOf(hex.substring(offset, offset + 2), 16).byteValue();
        }
        return bytes;
    }
}
