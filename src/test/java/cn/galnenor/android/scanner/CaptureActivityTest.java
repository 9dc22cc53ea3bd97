/*
 * Runs a full scan under Robolectric: a Caller activity starts CaptureActivity through
 * ScanLauncher, the test feeds fake camera preview frames, and the decoded text comes back through
 * the caller's onActivityResult. The main looper is idled by hand between frames so the decoder's
 * messages reach the activity, and pausing at the end must release the camera.
 */
package cn.galnenor.android.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.asset.ScanLauncher;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    public static class Caller extends Activity {
        String got;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Joining the request code and the text lets one string check both.
            got = requestCode + ":" + data.getStringExtra("SCAN_RESULT");
        }
    }

    /** The scanner example: run with mvn -B test -Dtest=CaptureActivityTest; prints what the caller got. */
    @Test
    public void scanReturnsTextToCaller() throws Exception {
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
        ShadowActivity shadowCaller = shadowOf(caller);
        new ScanLauncher(caller, caller).startScanForResult(7);
        // The code passed to startScanForResult reaches the started intent unchanged; startScan
        // below uses 1102, as the last assertion shows.
        assertEquals(7, shadowCaller.getNextStartedActivityForResult().requestCode);
        new ScanLauncher(caller, caller).startScan();
        ShadowActivity.IntentForResult started = shadowCaller.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup();
        CaptureActivity capture = controller.get();
        SurfaceView view = (SurfaceView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric never creates a real surface, so each registered callback is told by hand
        // that one exists.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        ShadowCamera camera = shadowOf(capture.getCameraManager().camera);

        // 640x480 NV21 preview frames: one blank, then one holding a QR code
        byte[] blank = new byte[640 * 480 * 3 / 2];
        Arrays.fill(blank, (byte) 255);
        byte[] qr = blank.clone();
        BitMatrix matrix = new QRCodeWriter().encode("hello scanner", BarcodeFormat.QR_CODE, 400, 400);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Only luminance is written; offsets 120 and 40 centre the 400x400 code, as
                // (640-400)/2 and (480-400)/2.
                qr[(y + 40) * 640 + x + 120] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        camera.invokePreviewCallback(blank);
        // frames are dropped until the decoder, having found nothing, asks for the next one
        for (int i = 0; i < 500 && !capture.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            camera.invokePreviewCallback(qr);
            Thread.sleep(20);
        }
        assertTrue(capture.isFinishing());
        shadowCaller.receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        System.out.println("caller got: " + caller.got);
        assertEquals("1102:hello scanner", caller.got);

        // Pausing must let the camera go.
        controller.pause();
        assertTrue(camera.isReleased());
    }
}
