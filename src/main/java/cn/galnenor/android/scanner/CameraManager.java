/*
 * Wraps a single camera. openDriver binds it to a preview surface in portrait rotation, and
 * startPreview and stopPreview run the preview. requestPreviewFrame stores a handler and message
 * code in fields and arms a one-shot callback that posts the next frame to that handler. Each
 * request yields at most one message.
 */
package cn.galnenor.android.scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Opens the camera and hands its preview frames to the decoder.
 */
public final class CameraManager {

    Camera camera;
    private Handler previewHandler;
    private int previewMessage;

    /**
     * Clears previewHandler after sending, so a second callback for the same request posts
     * nothing. The size comes from the current camera parameters, not from the byte array.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            Handler handler = previewHandler;
            if (handler != null) {
                handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    public void openDriver(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        camera.startPreview();
    }

    public void stopPreview() {
        // Disarms any pending one-shot callback before stopping, and drops the handler so no frame
        // is sent afterwards.
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        previewHandler = null;
    }

    /**
     * Asks for one preview frame, sent to the handler as message (obj data, arg1 width, arg2 height).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        previewHandler = handler;
        previewMessage = message;
        camera.setOneShotPreviewCallback(previewCallback);
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Crops to the whole frame, with no horizontal flip.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
