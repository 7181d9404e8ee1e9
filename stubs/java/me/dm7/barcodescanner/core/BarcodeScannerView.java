// Stand-in for barcodescanner's BarcodeScannerView: opens the camera (e) on a handler thread (i) and shows its preview (f).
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
    public CameraWrapper e;
    public CameraPreview f;
    public HandlerThread i;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCamera() {
        if (e != null) {
            e.a.setOneShotPreviewCallback(this);
            e.a.startPreview();
            return;
        }
        if (i == null) {
            i = new HandlerThread("CameraHandlerThread");
            i.start();
        }
        new Handler(i.getLooper()).post(() -> {
            try {
                Camera camera = Camera.open();
                new Handler(Looper.getMainLooper()).post(() -> setupCameraPreview(new CameraWrapper(camera, 0)));
            } catch (Exception ex) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
        });
    }

    public final void setupCameraPreview(CameraWrapper cameraWrapper) {
        e = cameraWrapper;
        if (f != null) removeView(f);
        f = new CameraPreview(getContext(), e, this);
        addView(f);
    }
}
