// Stand-in for rtsp-client-android's RtspSurfaceView: keeps the stream's address and state (the camera is a device).
package com.alexvas.rtsp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class RtspSurfaceView extends SurfaceView {
    public Uri uri;
    public String username;
    public String password;
    private boolean started;

    public RtspSurfaceView(Context context) {
        super(context);
    }

    public RtspSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init(Uri uri, String username, String password) {
        this.uri = uri;
        this.username = username;
        this.password = password;
    }

    public final void start() {
        started = true;
    }

    public final void stop() {
        started = false;
    }

    public final boolean isStarted() {
        return started;
    }

    // The last frame of the stream; with no camera behind it, a blank frame of the view's size.
    public final Bitmap getBitmap() {
        return Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
    }
}
