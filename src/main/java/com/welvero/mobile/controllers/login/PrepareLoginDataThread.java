package com.welvero.mobile.controllers.login;

import android.app.NotificationManager;
import android.util.Log;

import com.welvero.mobile.models.app.AppSharedFileModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

// Prepares local data after login and restores the theme choice from the shared file
class PrepareLoginDataThread extends Thread {
    public final LoginActivity activity;

    public PrepareLoginDataThread(LoginActivity activity) {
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
                AppSharedFileModel model = MyUtils.getInstance().loadSharedFile(activity.preferences.getString("UserMail", ""));
                if (model != null) {
                    activity.preferences.edit().putBoolean("DarkTheme", model.isDarkTheme()).commit();
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
    }
}
