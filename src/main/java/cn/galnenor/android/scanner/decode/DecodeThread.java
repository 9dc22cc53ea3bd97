/*
 * Owns the background thread on which frames are decoded. The constructor merges the caller's
 * hints with the chosen barcode formats, character set and result-point callback. run then builds
 * a DecodeHandler over those hints on this thread's Looper. Other threads get that handler through
 * getHandler, which blocks on a one-count latch until run has built it, so start must be called
 * first or the caller waits until interrupted.
 */
package cn.galnenor.android.scanner.decode;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.constraint.d_2;
import android.util.Log;

import app.decode.image.x_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import cn.galnenor.android.scanner.CaptureActivity;
import cn.galnenor.android.scanner.ShortArrayDecoder;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {
    private static final short[] S_STRINGS = {};
    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private Handler handler;
    private final CountDownLatch readyLatch;

    DecodeThread(CaptureActivity activity,
                 Collection<BarcodeFormat> decodeFormats,
                 Map<DecodeHintType, ?> baseHints,
                 String characterSet,
                 ResultPointCallback resultCallback) {

        this.activity = activity;
        readyLatch = new CountDownLatch(1);
        hints = new EnumMap<>(DecodeHintType.class);
        // baseHints is copied first, so the format, character-set and callback entries put below
        // override any matching keys it holds.
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // With no formats from the caller, the set is built from three boolean preferences that
        // each default to false; if none is set, the set stays empty and is still stored as
        // POSSIBLE_FORMATS.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);

            boolean decode1D = prefs.getBoolean(bsh.org.objectweb.asm.b_2.d(S_STRINGS, 0x1abe01 ^ d_2.c(""), 0x1ac15d ^ d_2.c(""), 0x1ab60c ^ d_2.c("")), false);
            if (decode1D) {
                decodeFormats.addAll(ScanFormats.oneDFormats);
            }

            boolean decodeQrCode = prefs.getBoolean(x_2.b(S_STRINGS, 0x1abab7 ^ d_2.c(""), 0x1ab677 ^ d_2.c(""), 0x1abd86 ^ d_2.c("")), false);
            if (decodeQrCode) {
                decodeFormats.addAll(ScanFormats.qrCodeFormats);
            }

            boolean decodeDataMatrix = prefs.getBoolean(ShortArrayDecoder.decode(S_STRINGS, 0x1abaae ^ d_2.c(""), 0x1ab619 ^ d_2.c(""), 0x1aadde ^ d_2.c("")), false);
            if (decodeDataMatrix) {
                decodeFormats.addAll(ScanFormats.dataMatrixFormats);
            }

        }

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }

        // Stored even when resultCallback is null, since EnumMap accepts null values.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultCallback);
        Log.i(android.support.v4.content.pm.a_2.c(S_STRINGS, 0xdd4f ^ d_2.c("\u06e8\u06e8"), 0x1aa792 ^ d_2.c(""), 0x1abf60 ^ d_2.c("")), b.a.a.x.n.h.d(S_STRINGS, 0xdc4c ^ d_2.c(""), 0x1ac223 ^ d_2.c(""), 0x1ab7c5 ^ d_2.c("")) + hints);
    }

    /**
     * Waits for run to publish the handler; if interrupted while waiting, it returns whatever
     * handler holds, which is null if run has not yet counted down.
     */
    Handler getHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException ie) {
            // fall through and return the current handler
        }
        return handler;
    }

    @Override
    public void run() {
        // The Looper must exist before the handler is made, because a Handler binds to the Looper
        // of the thread that constructs it.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // Counting down only after handler is assigned means getHandler sees the new handler, and
        // the latch makes that write visible to the waiting thread.
        readyLatch.countDown();
        // Blocks here, dispatching messages, until the handler quits this Looper.
        Looper.loop();
    }
}
