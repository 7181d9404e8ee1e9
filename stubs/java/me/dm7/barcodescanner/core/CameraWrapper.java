// Stand-in for barcodescanner's CameraWrapper: the opened camera (a) and its id.
package me.dm7.barcodescanner.core;

import android.hardware.Camera;

public final class CameraWrapper {
    public final Camera a;
    public final int b;

    public CameraWrapper(Camera camera, int cameraId) {
        this.a = camera;
        this.b = cameraId;
    }
}
