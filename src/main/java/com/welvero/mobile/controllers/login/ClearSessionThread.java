package com.welvero.mobile.controllers.login;

import android.app.NotificationManager;
import android.util.Log;

import com.welvero.mobile.models.app.AppSharedFileModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import me.pushy.sdk.Pushy;

// Clears the stored session and local data, keeping the theme choice in the shared file
class ClearSessionThread extends Thread {
    public final LoginActivity activity;

    public ClearSessionThread(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity activity = this.activity;
        super.run();

        try {
            MyUtils.getInstance().sync(activity);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            try {
                NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }

                DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(activity);
                dataBaseHelper.clearAll();
                if (!"".equals(activity.preferences.getString("UserMail", ""))) {
                    AppSharedFileModel model = new AppSharedFileModel(activity.preferences.getBoolean("DarkTheme", false));
                    MyUtils.getInstance().saveSharedFile(model, activity.preferences.getString("UserMail", ""));
                }

                activity.preferences.edit().clear().commit();
                Pushy.toggleNotifications(false, activity);
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                MyUtils.getInstance().initDeviceInfo(activity);
            }
        }
    }
}
