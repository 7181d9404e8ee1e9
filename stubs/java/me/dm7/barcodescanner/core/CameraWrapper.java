// Stand-in for barcodescanner's CameraWrapper: the opened camera and its id.
package me.dm7.barcodescanner.core;

import android.hardware.Camera;

public final class CameraWrapper {
    public final Camera camera;
    public final int cameraId;

    public CameraWrapper(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }
}
