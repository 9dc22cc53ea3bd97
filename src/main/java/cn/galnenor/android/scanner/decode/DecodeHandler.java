/*
 * Decodes camera preview frames on the thread whose Looper this Handler is bound to. A decode
 * message carries the frame bytes and size, and decodeFrame turns the luminance plane a quarter
 * turn. It then asks the activity's camera manager for a luminance source, decodes it and posts
 * decode_succeeded with a thumbnail bundle, or decode_failed, to the activity's handler. A quit
 * message stops the Looper, and every later message is ignored.
 */
package cn.galnenor.android.scanner.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.d_2;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import cn.galnenor.android.scanner.CaptureActivity;

import com.iapp.qwertyuiopasdfghjklz.R;

import java.io.ByteArrayOutputStream;
import java.util.Map;

final class DecodeHandler extends Handler {
    private static final short[] S_STRINGS = {};

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final CaptureActivity activity;
    private final MultiFormatReader reader;
    /**
     * Cleared by the quit message; once false, handleMessage drops every message, including frames
     * still queued.
     */
    private boolean running = true;
    
    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        reader = new MultiFormatReader();
        reader.setHints(hints);
        this.activity = activity;
    }


    /**
     * Packs the source's thumbnail into the bundle as JPEG bytes at quality 50, along with the
     * ratio of thumbnail width to full source width, e.g. a 240-pixel thumbnail of a 480-pixel
     * source stores 0.5.
     */
    private static void putBitmapExtras(PlanarYUVLuminanceSource source, Bundle resultBundle) {
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        int[] pixels = source.renderThumbnail();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] compressedBytes = baos.toByteArray();

        resultBundle.putByteArray(b.a.a.v.e.c_2.c(S_STRINGS ,0x1ac54e ^ d_2.c(""), 0x1abdc5 ^ d_2.c(""), 0xd83e ^ d_2.c("")), compressedBytes);
        // The cast makes this a float division; int division would give 0 for any thumbnail
        // narrower than the source.
        float scaleFactor = (float) width / source.getWidth();
        resultBundle.putFloat(android.support.v4.text.c_2.d(S_STRINGS ,0x1aab8d ^ d_2.c(""), 0x1ab67c ^ d_2.c(""), 0x1ace95 ^ d_2.c("")), scaleFactor);
    }

    private void decodeFrame(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        // Only the first width*height bytes, the luminance plane, are moved; any bytes past that
        // stay zero in rotatedData.
        byte[] rotatedData = new byte[data.length];
        // Rotates clockwise: source pixel (x, y) lands at row x, column height-1-y of an image
        // that is height pixels wide. With width 4 and height 2, (0,0) goes to index 1 and (3,1)
        // goes to index 6.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        // Swaps the dimensions to match the rotated buffer, whose rows are now the old height
        // long.
        int tmp = width;
        width = height;
        height = tmp;

        // May return null, in which case no decode is tried and decode_failed is sent.
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(rotatedData, width, height);
        Result result = null;
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                result = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // no barcode in this frame
            } finally {
                // Clears the reader's state after every attempt, success or not, because
                // decodeWithState carries state from one call to the next.
                reader.reset();
            }
        }

        // If the activity has no handler, the result or failure is dropped silently.
        Handler handler = activity.getHandler();
        if (result != null) {
             long end = System.currentTimeMillis();
            // The logged time runs from the start of decodeFrame, so it includes the rotation as
            // well as the decode.
            Log.d(TAG, bsh.collection.c_2.b(S_STRINGS,0x1aaf43 ^ d_2.c(""), 0x1aaed2 ^ d_2.c(""), 0x1ac8cc ^ d_2.c("")) + (end - start) + bsh.org.objectweb.asm.b_2.d(S_STRINGS,0xdcae ^ d_2.c(""), 0x1ac52e ^ d_2.c(""), 0x1ab86f ^ d_2.c("")));
            if (handler != null) {
                 Message message = Message.obtain(handler, R.id.decode_succeeded, result);
                 Bundle bundle = new Bundle();
                putBitmapExtras(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
            }
       } else {
           if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            // arg1 and arg2 carry the frame's width and height before rotation.
            case R.id.decode:
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                running = false;
                // Ends Looper.loop on this thread, which lets the decode thread's run method
                // return.
                Looper.myLooper().quit();
                break;
        }
    }
    }
