// Stand-in for barcodescanner's CameraPreview: runs the camera's preview and hands its frames to the callback.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView {
    public CameraWrapper cameraWrapper;
    public Camera.PreviewCallback previewCallback;

    public CameraPreview(Context context, CameraWrapper cameraWrapper, Camera.PreviewCallback callback) {
        super(context);
        this.cameraWrapper = cameraWrapper;
        this.previewCallback = callback;
        cameraWrapper.camera.setOneShotPreviewCallback(previewCallback);
        cameraWrapper.camera.startPreview();
    }

    public final void stopCameraPreview() {
        if (cameraWrapper != null) {
            cameraWrapper.camera.setOneShotPreviewCallback(null);
            cameraWrapper.camera.stopPreview();
        }
    }
}
