package com.welvero.mobile.notifications;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.notification.NotificationAlertModel;
import com.welvero.mobile.models.notification.NotificationMessageModel;
import com.welvero.mobile.utils.DataBaseHelper;

// Stores the received alert notification in the local database on a background thread.
class SaveNotificationAlertThread extends Thread {
    public final NotificationMessageModel message;
    public final NotificationAlertModel alert;
    public final String locationName;
    public final String info;
    public final Context context;

    public SaveNotificationAlertThread(NotificationMessageModel notificationMessageModel, NotificationAlertModel notificationAlertModel, String locationName, String info, Context context) {
        this.message = notificationMessageModel;
        this.alert = notificationAlertModel;
        this.locationName = locationName;
        this.info = info;
        this.context = context;
    }

    @Override
    public final void run() {
        NotificationMessageModel message = this.message;
        NotificationAlertModel alert = this.alert;
        super.run();
        try {
            NotificationAlertModel notificationAlertModel = new NotificationAlertModel(message.getNotification_id(), alert.getLocation_id(), this.locationName, alert.getLocation_block(), alert.getLocation_room(), alert.getUser_name(), this.info, message.getNotification_key(), 1, String.valueOf(System.currentTimeMillis()));
            DataBaseHelper.getInstance(this.context).saveNotificationAlert(notificationAlertModel);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }
}
