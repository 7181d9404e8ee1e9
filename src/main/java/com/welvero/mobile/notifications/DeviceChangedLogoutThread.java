package com.welvero.mobile.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welvero.mobile.models.app.AppSharedFileModel;
import com.welvero.mobile.retrofit.monitor.HiveMqClient;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

// Logout cleanup on a background thread; the local cleanup always runs, keeping only the theme setting.
class DeviceChangedLogoutThread extends Thread {
    public final Context context;

    public DeviceChangedLogoutThread(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        super.run();
        try {
            MyUtils.getInstance().syncAccountData(context);
            if (HiveMqClient.getInstance() != null) {
                HiveMqClient.getInstance().exit();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            try {
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
                DataBaseHelper.getInstance(context).clearAll();
                SharedPreferences sharedPreferences = MyUtils.getInstance().getPreferences();
                AppSharedFileModel appSharedFileModel = new AppSharedFileModel(sharedPreferences.getBoolean("DarkTheme", false));
                MyUtils instance = MyUtils.getInstance();
                instance.saveSharedFile(appSharedFileModel, MyUtils.getInstance().getUserMail());
                sharedPreferences.edit().clear().commit();
                MyUtils.getInstance().stopLinphoneService(true);
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
    }
}
