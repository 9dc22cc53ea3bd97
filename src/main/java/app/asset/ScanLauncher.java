/*
 * Wraps QR scanning and QR generation for one Android screen. startScan and startScanForResult
 * open CaptureActivity through the stored Activity, so the scan result comes back to that
 * activity's onActivityResult under the chosen request code. encodeQrBitmap turns text into a
 * black-and-white bitmap through WriterFactory. decodeBitmap and decodeImagePath hand a bitmap to
 * a new BitmapDecoder built from the stored context; decodeImagePath first loads the bitmap from a
 * file path.
 */
package app.asset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.constraint.d_2;

import cn.galnenor.android.scanner.CaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import app.decode.image.WriterFactory;

import java.util.Hashtable;

public class ScanLauncher {

    /**
     * Source table passed to bsh.e.b when encodeQrBitmap builds its character-set hint.
     */
    private static final short[] shortChars = new short[] {};

    /**
     * Set only by the constructor; the start methods dereference it, so it must be non-null before
     * a scan is started.
     */
    private Activity activity = null;
    private Context context = null;

    public ScanLauncher(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }

    /**
     * 开始扫描
     *
     * */
    public void startScan() {
        Intent openCameraIntent = new Intent(context, CaptureActivity.class);
        // The fixed request code 1102 is what the caller must test for in onActivityResult; use
        // startScanForResult to pick another one.
        activity.startActivityForResult(openCameraIntent, 1102);
    }

    /**
     * 开始扫描（自定义requestCode）
     * @param requestCode 请求码
     *
     * */
    public void startScanForResult(int requestCode) {
        Intent openCameraIntent = new Intent(context, CaptureActivity.class);
        activity.startActivityForResult(openCameraIntent, requestCode);
    }

    /**
     * 编码二维码
     * @param addr 文本
     * @param width 尺寸（单位：像素）
     *
     * */
    public Bitmap encodeQrBitmap(String addr, int width) {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // The character-set name is produced by bsh.e.b from this seed and the two integer
        // arguments below, not written as a literal.
        int seed = 0xdbeb ^ d_2.c("");
        hints.put(EncodeHintType.CHARACTER_SET, bsh.e.b(shortChars, 0xdc23 ^ d_2.c(""), 0x1aa819 ^ d_2.c(""), seed));
        BitMatrix qrCodeMatrix = null;
        try {
            // The same width is passed for both sides to request a square code; the loop below
            // reads the real size back from the matrix instead of assuming width.
            qrCodeMatrix = new WriterFactory().encode(addr, BarcodeFormat.QR_CODE, width, width, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers must null-check the result, because an encoding failure only prints the
            // stack trace.
            return null;
        }
        int codeWidth = qrCodeMatrix.getWidth();
        int codeHeight = qrCodeMatrix.getHeight();
        // Row-major layout: for a 200 by 200 matrix this holds 40000 ints, and cell (3, 2) lands
        // at index 2 * 200 + 3 = 403.
        int[] pixels = new int[codeWidth * codeHeight];
        for (int y = 0; y < codeHeight; y++) {
            for (int x = 0; x < codeWidth; x++) {
                if (qrCodeMatrix.get(x, y)) {
                    // 0xff000000  black
                    pixels[y * codeWidth + x] = 0xff000000;
                } else {
                    // 0xffffffff  white
                    pixels[y * codeWidth + x] = 0xffffffff;
                }
            }
        }
        // ARGB_8888 keeps the fully opaque alpha byte written into each pixel.
        Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight,
                Bitmap.Config.ARGB_8888);

        // The stride is codeWidth so that each row of the pixel array lines up with one bitmap
        // row.
        bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight);

        return bitmap;
    }

    /**
     * 对图片进行二维码解码
     * @param srcBitmap 图片
     *
     * */
    public Result decodeBitmap(Bitmap srcBitmap) {

        // A new decoder is made on every call, so no state carries over between decodes.
        cn.galnenor.android.scanner.decode.BitmapDecoder decodeTask = new cn.galnenor.android.scanner.decode.BitmapDecoder(context);

        return decodeTask.decode(srcBitmap);
    }

    /**
     * 对图片文件进行二维码解码
     * @param imgPath 图片路径
     *
     * */
    public Result decodeImagePath(String imgPath) {

        // The loaded bitmap goes straight to the decoder with no check of its own here.
        Bitmap originBitmap = BitmapUtils.decodeBitmap(imgPath);

        cn.galnenor.android.scanner.decode.BitmapDecoder decodeTask = new cn.galnenor.android.scanner.decode.BitmapDecoder(context);

        return decodeTask.decode(originBitmap);
    }

}
