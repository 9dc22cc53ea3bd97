package app.asset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.constraint.d_2;

import cn.galnenor.android.scanner.CaptureActivity;

import java.util.Hashtable;

public class ScanLauncher {

    private static final short[] shortChars = new short[] {};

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
        Hashtable<b.a.a.g, Object> hints = new Hashtable<b.a.a.g, Object>();
        int seed = 0xdbeb ^ d_2.c("");
        hints.put(b.a.a.g.b_4, bsh.e.b(shortChars, 0xdc23 ^ d_2.c(""), 0x1aa819 ^ d_2.c(""), seed));
        b.a.a.x.b_2 qrCodeMatrix = null;
        try {
            qrCodeMatrix = new b.a.a.k().a(addr, b.a.a.a_2.l, width, width, hints);
        } catch (b.a.a.u e) {
            e.printStackTrace();
            return null;
        }
        int codeWidth = qrCodeMatrix.j();
        int codeHeight = qrCodeMatrix.g();
        int[] pixels = new int[codeWidth * codeHeight];
        for (int y = 0; y < codeHeight; y++) {
            for (int x = 0; x < codeWidth; x++) {
                if (qrCodeMatrix.d(x, y)) {
                    // 0xff000000  black
                    pixels[y * codeWidth + x] = 0xff000000;
                } else {
                    // 0xffffffff  white
                    pixels[y * codeWidth + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight,
                Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight);

        return bitmap;
    }

    /**
     * 对图片进行二维码解码
     * @param srcBitmap 图片
     *
     * */
    public b.a.a.p decodeBitmap(Bitmap srcBitmap) {

        cn.galnenor.android.scanner.h.a_2 decodeTask = new cn.galnenor.android.scanner.h.a_2(context);

        return decodeTask.a(srcBitmap);
    }

    /**
     * 对图片文件进行二维码解码
     * @param imgPath 图片路径
     *
     * */
    public b.a.a.p decodeImagePath(String imgPath) {

        Bitmap originBitmap = cn.galnenor.android.scanner.g.a_2.b(imgPath);

        cn.galnenor.android.scanner.h.a_2 decodeTask = new cn.galnenor.android.scanner.h.a_2(context);

        return decodeTask.a(originBitmap);
    }

}
