/*
 * Shows a full-screen SurfaceView and starts scanning only when the activity is resumed and the
 * surface exists. onResume opens the camera at once if hasSurface is set, and otherwise waits for
 * surfaceCreated. Once the camera opens, a CaptureActivityHandler runs the frame loop and calls
 * handleDecode with the first result, which puts the text under the SCAN_RESULT extra.
 */
package cn.galnenor.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;

import cn.galnenor.android.scanner.decode.CaptureActivityHandler;

import java.io.IOException;

/**
 * The scanner screen: shows the camera preview, decodes its frames and returns the text to the caller.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    private SurfaceView surfaceView;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume opens the
     * camera itself or waits for the callback.
     */
    private boolean hasSurface;

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh manager on each resume, since onPause releases the previous one's camera.
        cameraManager = new CameraManager();
        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Stops the decode loop and preview before the camera is released, so no frame request
        // reaches a released camera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        // Unregisters only when the surface never arrived. Otherwise the callback stays, so
        // surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            cameraManager.openDriver(holder);
        } catch (IOException e) {
            Log.w(TAG, e);
            // If the camera cannot open, the activity closes without setting a result.
            finish();
            return;
        }
        handler = new CaptureActivityHandler(this, cameraManager);
    }

    /**
     * A barcode was found: return its text to the caller.
     */
    public void handleDecode(Result result) {
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
