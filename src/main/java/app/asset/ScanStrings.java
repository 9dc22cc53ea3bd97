/*
 * Builds a table of 26 strings once, in a static initializer. Each entry comes from a decoder
 * method that is given the shared shortChars source, two integer arguments and a seed, each formed
 * by XOR-ing a constant with a d_2.c call. Other code reads an entry by its index, so the index
 * order fixed here must stay stable.
 */
package app.asset;

import android.support.constraint.d_2;

import b.a.a.b0.e_2;
import b.a.a.x.m_2;

public class ScanStrings {

    /**
     * The one source array every decoder call below reads from.
     */
    private static final short[] shortChars = new short[] {};

    /**
     * Assigned only at the end of the static block, so other code never sees a partly filled
     * table.
     */
    public static final String[] strings;

    // Every entry is decoded from shortChars once, when the class is loaded
    static {
        // The size must match the assignments, indices 0 to 25; adding an entry means enlarging
        // this array and appending at the next index.
        String[] values = new String[26];
        // seed is reassigned before every call, so each decoder uses only the value set just above
        // it.
        int seed = 0x1ab4dc ^ d_2.c("");
        // The same decoder method appears again at index 5, only with different arguments.
        values[0] = android.support.v4.accessibilityservice.a_2.b(shortChars, 0xdbe6 ^ d_2.c(""),
                0x1ab607 ^ d_2.c(""), seed);
        seed = 0x1ab4ec ^ d_2.c("");
        values[1] = app.asset.codec.SegmentDecoder.decode(shortChars, 0x1ab6a0 ^ d_2.c(""),
                0x1ab659 ^ d_2.c(""), seed);
        seed = 0x1aa9d4 ^ d_2.c("");
        values[2] = android.support.v4.media.session.b_2.d(shortChars, 0x1ac204 ^ d_2.c(""),
                0x1ab2a7 ^ d_2.c(""), seed);
        seed = 0xd505 ^ d_2.c("");
        // Besides the seed at index 11, this is the only spot that passes a non-empty string to
        // d_2.c, so its XOR term may differ from the others.
        values[3] = com.iapp.interfaces.a_2.b(shortChars, 0xdc80 ^ d_2.c("\u06e7\u06e7"),
                0x1ab341 ^ d_2.c(""), seed);
        seed = 0x1ac320 ^ d_2.c("");
        values[4] = cn.galnenor.android.scanner.view.b_2.b(shortChars, 0x1ac2e5 ^ d_2.c(""),
                0x1aa7bd ^ d_2.c(""), seed);
        seed = 0x1ac51c ^ d_2.c("");
        values[5] = android.support.v4.accessibilityservice.a_2.b(shortChars, 0xdc85 ^ d_2.c(""),
                0x1ab343 ^ d_2.c(""), seed);
        seed = 0x1abc99 ^ d_2.c("");
        // Several entries share a decoder, for example f.d at 8 and 14 and drawable.b_2.b at 21
        // and 23; each entry's own arguments are what select its text.
        values[6] = b.a.a.b0.f.c_2.b(shortChars, 0x1abaca ^ d_2.c(""), 0xdc65 ^ d_2.c(""), seed);
        seed = 0x1ac376 ^ d_2.c("");
        values[7] = m_2.b(shortChars, 0x1abaa0 ^ d_2.c(""), 0x1abe3d ^ d_2.c(""), seed);
        seed = 0xd6d6 ^ d_2.c("");
        values[8] = android.support.v4.media.f.d(shortChars, 0x1ab205 ^ d_2.c(""),
                0x1ab241 ^ d_2.c(""), seed);
        seed = 0x1ac6e0 ^ d_2.c("");
        values[9] = android.support.v4.text.b_2.d(shortChars, 0x1abb47 ^ d_2.c(""),
                0x1aa7f6 ^ d_2.c(""), seed);
        seed = 0x1aaae5 ^ d_2.c("");
        values[10] = e_2.c(shortChars, 0x1abb50 ^ d_2.c(""), 0x1ab9c3 ^ d_2.c(""), seed);
        seed = 0x1aafb9 ^ d_2.c("\u06e0\u06e0\u06e0");
        values[11] = android.support.constraint.d.j.o.d(shortChars, 0x1ac85c ^ d_2.c(""),
                0x1ab9e7 ^ d_2.c(""), seed);
        seed = 0x1aae04 ^ d_2.c("");
        // bsh.e.b is the same decoder ScanLauncher uses for its QR character-set hint.
        values[12] = bsh.e.b(shortChars, 0x1aae93 ^ d_2.c(""), 0x1abe84 ^ d_2.c(""), seed);
        seed = 0x1ab643 ^ d_2.c("");
        values[13] = core.text.RangeDecoder.decode(shortChars, 0x1aaed6 ^ d_2.c(""),
                0x1aa7c4 ^ d_2.c(""), seed);
        seed = 0x1aa8e9 ^ d_2.c("");
        values[14] = android.support.v4.media.f.d(shortChars, 0x1aaf0f ^ d_2.c(""),
                0x1ac9ef ^ d_2.c(""), seed);
        seed = 0x1ac054 ^ d_2.c("");
        values[15] = b.a.a.b0.g.h.c(shortChars, 0x1abf74 ^ d_2.c(""), 0xdcd6 ^ d_2.c(""), seed);
        seed = 0x1aac65 ^ d_2.c("");
        values[16] = app.text.ArrayDecoder.decode(shortChars, 0x1ab09b ^ d_2.c(""),
                0x1ab308 ^ d_2.c(""), seed);
        seed = 0x1ab1fe ^ d_2.c("");
        values[17] = bsh.d.d(shortChars, 0x1abce6 ^ d_2.c(""), 0x1ac1a2 ^ d_2.c(""), seed);
        seed = 0x1ac691 ^ d_2.c("");
        // ShortTextDecoder is called without a package prefix because it sits in this package;
        // index 25 uses it too.
        values[18] = ShortTextDecoder.decode(shortChars, 0x1ac30b ^ d_2.c(""), 0xdc59 ^ d_2.c(""), seed);
        seed = 0x1aa9a0 ^ d_2.c("");
        values[19] = app.text.ArrayTextDecoder.decode(shortChars, 0x1ab414 ^ d_2.c(""),
                0x1ab9d2 ^ d_2.c(""), seed);
        seed = 0x1ac09f ^ d_2.c("");
        values[20] = android.support.v7.app.a_2.c(shortChars, 0x1ab4c0 ^ d_2.c(""),
                0x1aa782 ^ d_2.c(""), seed);
        seed = 0x1ac9fc ^ d_2.c("");
        values[21] = android.support.v4.graphics.drawable.b_2.b(shortChars, 0x1ac74d ^ d_2.c(""),
                0x1ac5b5 ^ d_2.c(""), seed);
        seed = 0x1ac20a ^ d_2.c("");
        values[22] = bsh.collection.b_2.d(shortChars, 0x1aa5a2 ^ d_2.c(""),
                0x1aa75f ^ d_2.c(""), seed);
        seed = 0x1ac742 ^ d_2.c("");
        values[23] = android.support.v4.graphics.drawable.b_2.b(shortChars, 0x1aadc5 ^ d_2.c(""),
                0x1ac192 ^ d_2.c(""), seed);
        seed = 0x1ac877 ^ d_2.c("");
        values[24] = bsh.org.objectweb.asm.a_2.b(shortChars, 0xdfbe ^ d_2.c(""),
                0x1aba0e ^ d_2.c(""), seed);
        seed = 0x1ac369 ^ d_2.c("");
        values[25] = ShortTextDecoder.decode(shortChars, 0x1ab019 ^ d_2.c(""), 0x6c4 ^ d_2.c(""), seed);
        // If any decoder throws, class initialization fails with ExceptionInInitializerError and
        // later uses of the class fail with NoClassDefFoundError.
        strings = values;
    }
}
