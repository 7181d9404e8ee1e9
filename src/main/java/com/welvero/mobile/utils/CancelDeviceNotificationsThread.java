package com.welvero.mobile.utils;

import android.app.NotificationManager;
import android.util.Log;

import com.welvero.mobile.Application;

import java.util.ArrayList;
import java.util.Iterator;

class CancelDeviceNotificationsThread extends Thread {
    public final MyUtils utils;
    public final ArrayList names;

    public CancelDeviceNotificationsThread(final MyUtils utils, final ArrayList names) {
        this.utils = utils;
        this.names = names;
    }

    @Override
    public final void run() {
        super.run();
        try {
            Iterator<String> iterator = names.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (next != null && !next.isEmpty()) {
                    int notificationId = MyUtils.sumHexParts(next);
                    NotificationManager notificationManager =
                            Application.instance.context.getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        notificationManager.cancel(notificationId);
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
