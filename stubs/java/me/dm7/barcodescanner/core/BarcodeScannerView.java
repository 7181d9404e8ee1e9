// Stand-in for barcodescanner's BarcodeScannerView: opens the camera on a handler thread and shows its preview.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {
    public CameraWrapper cameraWrapper;
    public CameraPreview preview;
    public HandlerThread cameraHandlerThread;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCamera() {
        if (cameraWrapper != null) {
            cameraWrapper.camera.setOneShotPreviewCallback(this);
            cameraWrapper.camera.startPreview();
            return;
        }
        if (cameraHandlerThread == null) {
            cameraHandlerThread = new HandlerThread("CameraHandlerThread");
            cameraHandlerThread.start();
        }
        new Handler(cameraHandlerThread.getLooper()).post(() -> {
            try {
                Camera camera = Camera.open();
                new Handler(Looper.getMainLooper()).post(() -> setupCameraPreview(new CameraWrapper(camera, 0)));
            } catch (Exception ex) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
        });
    }

    public final void setupCameraPreview(CameraWrapper cameraWrapper) {
        cameraWrapper = cameraWrapper;
        if (preview != null) removeView(preview);
        preview = new CameraPreview(getContext(), cameraWrapper, this);
        addView(preview);
    }
}
