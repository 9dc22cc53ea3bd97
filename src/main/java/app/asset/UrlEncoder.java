/*
 * Percent-encodes a string in form-encoding style. Letters, digits and - _ . * pass through
 * unchanged, and a space becomes the replacement text produced by a decoder call. Each run of
 * other characters is converted to bytes in the given charset and written as %XX with uppercase
 * hex digits. The static block builds the safe-character set and the default charset name once,
 * when the class loads; encodeDefault uses that name.
 */
package app.asset;

import android.support.constraint.d_2;
import android.support.design.internal.c_2;

import app.base.values.format.ValueDecoder;
import app.data.CharDecoder;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;

/**
 * URlEncoder.java
 */
public class UrlEncoder {

    private static final short [] shortTable = {};
    /**
     * BitSet of www-form-url safe characters.
     */
    static BitSet safeChars = new BitSet(256);
    /**
     * Default encoding for encodeDefault, filled in by the static block.
     */
    static String charsetName;

    static {
        int i;
        for (i = 'a'; i <= 'z'; i++) {
            safeChars.set(i);
        }
        for (i = 'A'; i <= 'Z'; i++) {
            safeChars.set(i);
        }
        for (i = '0'; i <= '9'; i++) {
            safeChars.set(i);
        }
        safeChars.set(' ');   // 特殊处理
        safeChars.set('-');
        safeChars.set('_');
        safeChars.set('.');
        safeChars.set('*');
        charsetName = c_2.d(shortTable, 0x1ac54d ^ d_2.c(""), 0x1aab66 ^ d_2.c(""), 0x1ab756 ^ d_2.c(""));
    }

    /**
     * Returns null instead of throwing when the default charset name is not supported.
     */
    @Deprecated
    public static String encodeDefault(String s) {
        try {
            return encode(s, charsetName);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String encode(String s, String encoding)
            throws UnsupportedEncodingException {
        boolean needToChange = false;
        // s.length() runs before the encoding check, so a null s throws before a null encoding is
        // reported.
        StringBuffer out = new StringBuffer(s.length());
        CharArrayWriter charArrayWriter = new CharArrayWriter();

        if (encoding == null) {
            throw new NullPointerException(ValueDecoder.decode(shortTable, 0x1ab2b6 ^ d_2.c(""), 0xdcb4 ^ d_2.c(""), 0x1ac547 ^ d_2.c("")));
        }

        Charset charset;
        // Both lookup failures become UnsupportedEncodingException naming the requested encoding,
        // the checked exception this method declares.
        try {
            charset = Charset.forName(encoding);
        } catch (IllegalCharsetNameException e) {
            throw new UnsupportedEncodingException(encoding);
        } catch (UnsupportedCharsetException e) {
            throw new UnsupportedEncodingException(encoding);
        }

        for (int i = 0; i < s.length(); ) {

            int c = s.charAt(i);

            // BitSet.get returns false for indexes above 255, so every non-Latin-1 char takes the
            // encoding branch.
            if (safeChars.get(c)) {  // 是安全字符
                if (c == ' ') {  // 是空格
                    out.append(CharDecoder.decode(shortTable, 0x1ab62d ^ d_2.c(""), 0x1ab327 ^ d_2.c(""), 0xdaff ^ d_2.c("")));
                    needToChange = true;
                } else {
                    out.append((char) c);
                }
                i++;
            } else {
                // convert to external encoding before hex conversion
                do {
                    // The whole run of consecutive unsafe chars is collected before conversion, so
                    // multi-char sequences are turned into bytes together.
                    charArrayWriter.write(c);
                    // A high surrogate (0xD800–0xDBFF) followed by a low surrogate (0xDC00–0xDFFF)
                    // is copied as a pair; under UTF-8 an emoji stored as two chars thus becomes
                    // one four-byte sequence.
                    if (c >= 0xD800 && c <= 0xDBFF) {
                        if ((i+1) < s.length()) {
                            int d = s.charAt(i+1);
                            if (d >= 0xDC00 && d <= 0xDFFF) {
                                charArrayWriter.write(d);
                                i++;
                            }
                        }
                    }
                    i++;
                } while (i < s.length() && !safeChars.get((c = s.charAt(i))));

                charArrayWriter.flush();
                String str2 = new String(charArrayWriter.toCharArray());
                byte[] ba = str2.getBytes(charset);

                for (int j = 0; j < ba.length; j++) {
                    out.append('%');
                    // Each byte yields two hex digits, high nibble first; masking with 0xF removes
                    // sign extension. Example: byte 0xC3 (-61) gives 12 → 'c' → 'C', then 3,
                    // producing "%C3".
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                    // converting to use uppercase letter as part of
                    // the hex value if ch is a letter.
                    if (Character.isLetter(ch)) {
                        ch -= ('a' - 'A');
                    }
                    out.append(ch);
                    ch = Character.forDigit(ba[j] & 0xF, 16);
                    if (Character.isLetter(ch)) {
                        ch -= ('a' - 'A');
                    }
                    out.append(ch);
                }
                // Cleared so the next unsafe run starts from an empty buffer.
                charArrayWriter.reset();
                needToChange = true;
            }
        }

        // Returns the original string when no character needed changing.
        return (needToChange ? out.toString() : s);

    }
}
