/*
 * Handles broadcasts from notification action buttons and system events, branching on the intent
 * action string. Alarm-close removes the alarm notification and, when a monitor MAC is present,
 * sends an alarm-suspend message to that monitor's home topic. Call-close cancels the call
 * notification and records the call id in a shared pending list. Request accept and reject cancel
 * the request notification, load the stored pending request and send it back with its new state.
 * Shutdown does nothing, and any other action posts a boot notification that is cancelled again
 * after two seconds.
 */
package com.welvero.mobile.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.AppHelpers;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphonePreferences;
import com.welvero.mobile.models.notification.PendingRequestModel;
import com.welvero.mobile.models.notification.PendingSendModel;
import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ReceiverApp extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs before any branch, so the preferences singleton holds this context for every
        // action, including the boot path.
        LinphonePreferences.getInstance().setContext(context);
        MyUtils.getInstance().logMessage("action= " + intent.getAction(), 0);

        if (Objects.equals(intent.getAction(), "com.welvero.mobile.action.notification.alarm.close")) {
            String monitor = intent.getStringExtra("monitor_mac");

            // The list is built even when the extra is missing, so removeAlarmNotifications can
            // receive a list holding one null entry; only the message send below is guarded.
            ArrayList<String> monitors = new ArrayList<>();
            monitors.add(monitor);
            NotificationUtils.getInstance().removeAlarmNotifications(monitors);

            if (monitor != null){
                String topic  = MyUtils.getInstance().buildHomeTopic(monitor);
                // The suspend response goes to the home topic derived from the MAC, with the MAC
                // passed along, and its detail string carries the user's full name.
                MqGeneralModel responseModel = new MqGeneralModel(EnumsMonitor.ALARM_SUSPEND.getResponseData(), topic, monitor);
                responseModel.setDetailString(MyUtils.getInstance().getUserFullName());
                RetrofitRequests.sendMonitorMessage(responseModel);
            }

        } else if (Objects.equals(intent.getAction(), "com.welvero.mobile.action.notification.call.close")) {

            // Defaults to -1 when the extra is absent, and that value is passed to
            // cancelNotification unchanged.
            int notification_id = intent.getIntExtra("notification_id", -1);
            String call_id = intent.getStringExtra("call_id");

            MyUtils.getInstance().cancelNotification(notification_id);
            NotificationUtils.getInstance().removeCallNotification(call_id);
            // Records the dismissed call id in the shared pendingList; a missing extra adds null.
            MyUtils.getInstance().pendingList.add(call_id);

        } else if (Objects.equals(intent.getAction(), "com.welvero.mobile.action.notification.request.reject")) {
            // Both request branches clear the shared isConnected flag before touching the
            // notification.
            MyUtils.getInstance().isConnected = false;
            int notification_id = intent.getIntExtra("notification_id", -1);
            MyUtils.getInstance().cancelRequestNotification(notification_id);
            // The notification id is also the lookup key for the stored request, so the
            // notification must have been posted under the id the request was saved with; a null
            // result skips the send.
            PendingRequestModel pendingRequestModel = DataBaseHelper.getInstance(context).getPendingRequest(notification_id);

            if (pendingRequestModel != null) {
                pendingRequestModel.setState(AppEnums.REQUEST_STATE_REJECT.name());
                // The payload bundles the user mail, device id and locale name with the request
                // whose state was just set to reject.
                PendingSendModel pendingSendModel = new PendingSendModel(
                        MyUtils.getInstance().getUserMail(),
                        MyUtils.getInstance().getDeviceId(),
                        AppHelpers.localeName(),
                        pendingRequestModel);
                RetrofitRequests.sendPendingNotification(context, pendingSendModel, pendingRequestModel.getRequest_id());
            }

        } else if (Objects.equals(intent.getAction(), "com.welvero.mobile.action.notification.request.accept")) {
            MyUtils.getInstance().isConnected = false;
            int notification_id = intent.getIntExtra("notification_id", -1);
            MyUtils.getInstance().cancelRequestNotification(notification_id);
            PendingRequestModel pendingRequestModel = DataBaseHelper.getInstance(context).getPendingRequest(notification_id);

            if (pendingRequestModel != null) {
                // Same flow as the reject branch, differing only in the state name written before
                // sending.
                pendingRequestModel.setState(AppEnums.REQUEST_STATE_ACCEPT.name());
                PendingSendModel pendingSendModel = new PendingSendModel(
                        MyUtils.getInstance().getUserMail(),
                        MyUtils.getInstance().getDeviceId(),
                        AppHelpers.localeName(),
                        pendingRequestModel);
                RetrofitRequests.sendPendingNotification(context, pendingSendModel, pendingRequestModel.getRequest_id());
            }

        } else if (Objects.equals(intent.getAction(), "android.intent.action.ACTION_SHUTDOWN")) {
            // Nothing to do on shutdown

        }else {
            String title = context.getResources().getString(R.string.noti_title_boot);
            String message = context.getResources().getString(R.string.noti_message_boot);
            PendingIntent pendingIntent;
            // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is used
            // there and FLAG_IMMUTABLE on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            else
                pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Pattern means wait 0 ms, then vibrate for 100 ms.
            long[] pattern = {0, 100};
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            String channelId = "VeloxaHubBootChannelID";
            String channelName = "Veloxa Hub Boot Notification";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            // For an id that already exists, createNotificationChannel keeps the user's channel
            // settings and only updates name and description, so calling it on each broadcast does
            // not reset them.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("Boot completed or app updated");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(pattern);

            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setTicker(context.getString(R.string.noti_title_boot));
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(context.getColor(R.color.theme));
            // These builder settings take effect below API 26; on newer versions the channel
            // decides sound, vibration and importance.
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
            builder.setCategory(NotificationCompat.CATEGORY_CALL);
            builder.setVibrate(pattern);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);
            builder.setPriority(Notification.PRIORITY_HIGH);

            Notification notification = builder.build();
            // The fixed id 1905 lets the later cancel target this exact notification, and a
            // repeated broadcast replaces it instead of adding another.
            notificationManager.notify(1905, notification);
            try {
                // Blocks the thread running onReceive for two seconds, so the notification is
                // shown for that long before it is cancelled.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            // A second manager is fetched by class lookup, and the null check guards the cancel.
            NotificationManager notificationManagerNew = context.getSystemService(NotificationManager.class);
            if (notificationManagerNew != null)
                notificationManagerNew.cancel(1905);

        }
    }
}
