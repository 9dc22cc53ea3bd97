/*
 * Runs on the thread that creates it and drives a request, decode and retry loop. The constructor
 * starts DecodeThread and the preview, then asks for the first frame for the decode thread's
 * handler. decode_failed asks for the next frame, while decode_succeeded hands the result to the
 * activity and requests no more.
 */
package cn.galnenor.android.scanner.decode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

import cn.galnenor.android.scanner.CameraManager;
import cn.galnenor.android.scanner.CaptureActivity;

import com.iapp.qwertyuiopasdfghjklz.R;

/**
 * Runs the decode thread and the frame loop of the scanner screen.
 */
public final class CaptureActivityHandler extends Handler {

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, null, null, null, null);
        decodeThread.start();
        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode_succeeded:
                activity.handleDecode((Result) message.obj);
                break;
            case R.id.decode_failed:
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;
        }
    }

    public void quitSynchronously() {
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits at most half a second for the decode thread to end. It then drops result
            // messages already queued, so none reach the activity after pausing.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
