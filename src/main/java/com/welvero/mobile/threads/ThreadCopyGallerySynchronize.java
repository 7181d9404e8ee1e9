package com.welvero.mobile.threads;

import android.util.Log;

import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public class ThreadCopyGallerySynchronize extends Thread {
    public final boolean ssidChanged;

    public ThreadCopyGallerySynchronize(String newSSID) {
        if (MyUtils.getInstance().lastGalleryFilePath == null ||
                newSSID == null ||
                newSSID.isEmpty() ||
                MyUtils.getInstance().lastGalleryFilePath.isEmpty() ||
                !Objects.equals(MyUtils.getInstance().lastGalleryFilePath, newSSID)) {
            ssidChanged = true;
            MyUtils.getInstance().lastGalleryFilePath = newSSID;
        } else {
            ssidChanged = false;
        }
    }

    @Override
    public final void run() {
        super.run();
        try {
            if (ssidChanged) {
                sleep(500);
                new ThreadCopyGallery(MyUtils.getInstance().lastGalleryFilePath).start();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }
}
