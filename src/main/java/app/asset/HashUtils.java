/*
 * Hashes a byte array with MD5 and gives the digest as text.
 */
package app.asset;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    // MD5 of the bytes as lower-case hex
    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask gives 0..255 and %02x pads, so byte 5 becomes "05" and every
                // digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Null when MD5 is unavailable.
            return null;
        }
    }
}
