/*
 * Defines a named conversion from T to V: subclasses implement convert, getName returns the name
 * given to the constructor, and assign refuses writes by throwing.
 */
package app.shortstring.codec;

import android.support.constraint.d_2;

import app.codec.reedsolomon.HexXorDecoder;

public abstract class Operation<T, V> {
    private static final short[] encodedChars = {};
    private final String name;

    public Operation(Class<V> clazz, String name) {
        this.name = name;
    }

    public abstract V convert(T t);

    public String getName() {
        return this.name;
    }

    // Assigning is not supported; this always throws.
    public void assign(T t, V v) {
        int prefixKey = 0x1ac1e1 ^ d_2.c("");
        String prefix = com.iapp.app.t.b_2.d(encodedChars, 0x1ab31e ^ d_2.c(""), 0x1ac161 ^ d_2.c(""), prefixKey);
        String name = getName();
        int suffixKey = 0x1aacdd ^ d_2.c("");
        // The message joins a prefix decoded from encodedChars, the operation name and a suffix
        // decoded by HexXorDecoder; each key and bound is a constant XORed with d_2.c("").
        throw new UnsupportedOperationException(prefix + name + HexXorDecoder.decodeChars(encodedChars, 0x1abe4a ^ d_2.c(""), 0xdc68 ^ d_2.c(""), suffixKey));
    }
}
