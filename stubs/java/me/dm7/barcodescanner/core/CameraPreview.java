// Stand-in for barcodescanner's CameraPreview: runs the camera's preview and hands its frames to the callback (k).
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView {
    public CameraWrapper e;
    public Camera.PreviewCallback k;

    public CameraPreview(Context context, CameraWrapper cameraWrapper, Camera.PreviewCallback callback) {
        super(context);
        this.e = cameraWrapper;
        this.k = callback;
        e.a.setOneShotPreviewCallback(k);
        e.a.startPreview();
    }

    public final void stopCameraPreview() {
        if (e != null) {
            e.a.setOneShotPreviewCallback(null);
            e.a.stopPreview();
        }
    }
}
