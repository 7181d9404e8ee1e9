/*
 * Runs the SIP stack inside an Android service that starts its work only once per lifetime: the
 * first onStartCommand stores itself in the static instance, takes a one-minute partial wake lock,
 * gives itself to LinphonePreferences as context and starts LinphoneManager. onDestroy clears
 * instance and releases the lock if still held. Removing the app's task ends every call on the
 * current core and stops the service.
 */
package com.welvero.mobile.linphone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.welvero.mobile.utils.MyUtils;

import org.linphone.core.Core;

public final class LinphoneService extends Service {
    public static LinphoneService instance;
    public PowerManager.WakeLock wakeLock;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyUtils.getInstance().logMessage("service onCreate ", new int[]{2});
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        MyUtils.getInstance().logMessage("service onDestroy ", new int[]{2});
        instance = null;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        MyUtils.getInstance().logMessage("service onStartCommand ", new int[]{2});
        // Later start commands return here while instance is set, so LinphoneManager is started
        // only once until onDestroy clears instance.
        if (instance != null) {
            return START_STICKY;
        }
        instance = this;


        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ls:wakeLock");
        // The lock frees itself after 60 000 ms, which is why onDestroy checks isHeld before
        // releasing.
        wakeLock.acquire(60 * 1000L /*1 minute*/);

        LinphonePreferences.getInstance().setContext(this);

        LinphoneManager.getInstance().start();

        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        MyUtils.getInstance().logMessage("service onTaskRemoved ", new int[]{2});

        // With no core there are no calls to end, and the service still stops.
        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.terminateAllCalls();
        }
        stopSelf();
        super.onTaskRemoved(intent);
    }


}
