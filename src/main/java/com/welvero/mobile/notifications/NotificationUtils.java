/*
 * Turns push and MQ messages into Android notifications and app-state updates for locations,
 * users, devices, monitor alarms and calls. Static entry points dispatch push messages by key and
 * mostly trigger RetrofitRequests refreshes. The singleton instance keeps in-memory lists of
 * tracked call states, alarm states and pending call-image refreshes. ControlCallThread prunes
 * calls after 60 s, checking every 500 ms; ControlAlarmThread prunes alarms after 5 s, checking
 * every 250 ms; each starts only while its running flag is false and clears the flag on exit.
 * Notifications posted with a placeholder picture register an entry so refreshCallImage can
 * re-post under the same id, and a main-looper Handler sends an alarm-state request after 10 ms
 * and resubscribes MQ topics after 5250 ms.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.R;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.intercom.IncomingCallActivity;
import com.welvero.mobile.controllers.intercom.LockScreenCallActivity;
import com.welvero.mobile.controllers.intercom.OutgoingCallActivity;
import com.welvero.mobile.controllers.main.ActivityAlarmOccur;
import com.welvero.mobile.controllers.main.DeferredCallRunnable;
import com.welvero.mobile.controllers.main.FragmentLocations;
import com.welvero.mobile.controllers.main.LockScreenAlarmOccurActivity;
import com.welvero.mobile.controllers.main.LockScreenAlarmRunnable;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.main.MonitorRunnable;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.linphone.CallManager;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.notification.NotificationAlertModel;
import com.welvero.mobile.models.notification.NotificationMessageModel;
import com.welvero.mobile.receivers.ReceiverApp;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.HiveMqClient;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.pushy.sdk.Pushy;

/**
 * Implements Handler.Callback so the main-looper handler field delivers the delayed messages
 * queued by handleMqMessage to handleMessage. Instance members are reached through getInstance;
 * the static methods need no instance and keep no state of their own.
 */
public class NotificationUtils implements Handler.Callback {
    /**
     * Set lazily by getInstance; being static, every caller shares the same lists and flags
     * declared below.
     */
    public static NotificationUtils instance;
    /**
     * Calls tracked by showCallNotification, with at most one entry per call id because every add
     * is preceded by a noneMatch check. State 1 marks a call shown with the full incoming-call
     * notification; state 0 marks a call recorded while another is queued or the user is not idle.
     * Entries leave only through removeCallNotification, called directly or by ControlCallThread
     * after 60 s.
     */
    public final ArrayList<NotificationNewCallsStateModel> callStates = new ArrayList<>();
    /**
     * One entry per monitor MAC that is currently raising an alarm notification. An existing entry
     * is never replaced, so its timestamp is the first time that monitor alarmed.
     * ControlAlarmThread drops entries 5 s after that time, and handleAlarmClosed drops them when
     * the alarm is closed.
     */
    public final ArrayList<NotificationNewAlarmsStateModel> alarmStates = new ArrayList<>();
    /**
     * Set to true by ControlCallThread once it runs and reset in its finally block;
     * showCallNotification reads it to avoid starting a second watcher.
     */
    public boolean controlCallRunning = false;
    /**
     * Same role for ControlAlarmThread; removeAlarmNotifications and handleAlarmClosed also clear
     * it whenever alarmStates becomes empty.
     */
    public boolean controlAlarmRunning = false;
    /**
     * MAC of the monitor that handleMqMessage last scheduled a state request for; handleMessage
     * reads it when message 101 fires and skips the request while it is null or empty.
     */
    public String pendingFrom = "";
    /**
     * Notifications posted with the placeholder picture that are waiting for the call image file,
     * at most one entry per call id. refreshCallImage consumes an entry in a single attempt and
     * removeCallNotification drops it. The field is not final, so the show methods re-create the
     * list if it is null.
     */
    public ArrayList<NotificationImageRefreshModel> imageRefreshes = new ArrayList<>();
    /**
     * Bound to the main looper with this object as callback, so handleMessage always runs on the
     * main thread whichever thread queued the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * Static handler for a call push. Unless the location has do-not-disturb set, it wakes the
     * screen if it is off and then asks the server about the call through
     * RetrofitRequests.controlCall. With disturb on nothing is woken or requested; only a log line
     * is written.
     */
    public static void wakeAndSendCall(Context context, CallModel call) {
        // Preference key is the location id followed by "_disturb"; location id "L1" reads
        // "L1_disturb". A missing key reads as false, so calls are handled by default.
        boolean disturb = MyUtils.getInstance().getPreferences().getBoolean(call.getLocation_id() + "_disturb", false);

        if (!disturb) {
            try {
                // Ekranı uyandır
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                // Wake locks are taken only while the screen is not interactive; with the screen
                // already on, the code goes straight to the request.
                if (powerManager != null && !powerManager.isInteractive()) {
                    //noinspection deprecation
                    PowerManager.WakeLock mWakeLockFull = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "myTag:TAG_PUSHY_NOTIFICATION_FULL");
                    // Timed acquire: the platform releases this lock by itself after 30000 ms.
                    // ACQUIRE_CAUSES_WAKEUP turns the screen on and ON_AFTER_RELEASE keeps it lit
                    // briefly after release.
                    mWakeLockFull.acquire(30000);
                    PowerManager.WakeLock mWakeLockPartial = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myTag:TAG_PUSHY_NOTIFICATION_PARTIAL");
                    // The partial lock keeps the CPU running for the same 30 s, independently of
                    // the screen lock above.
                    mWakeLockPartial.acquire(30000);
                }

            } catch (Exception e) {
                // A failure to get the power service or a wake lock is only logged; the call
                // request below still runs.
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            // Runs whether or not the wake locks were acquired.
            RetrofitRequests.controlCall(call, context);
        } else {
            MyUtils.getInstance().logMessage("location disturb active ", 0);
        }
    }

    /**
     * Dispatches silent refresh pushes by notification_key; a key not listed falls through every
     * branch and nothing happens. Most branches only issue RetrofitRequests calls, and several are
     * skipped entirely while MainActivity.instance is null.
     */
    public static void handleRefreshNotification(NotificationMessageModel messageModel, Context context) {
        if (Objects.equals(messageModel.getNotification_key(), "refresh_my_locations")) {
            // Full user refresh with both flags set to true.
            RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
        } else if (Objects.equals(messageModel.getNotification_key(), "refresh_only_vert_location")) {
            if (MainActivity.instance != null) {
                if (messageModel.getNotification_data() != null && !messageModel.getNotification_data().isEmpty()) {
                    // The vertical location is refreshed on its own only when the id in
                    // notification_data appears in topicList; an unknown id or empty data falls
                    // back to sendUserEmptyWithFlagOff.
                    if (MyUtils.getInstance().topicList.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), messageModel.getNotification_data()))) {
                        RetrofitRequests.sendAdminLocationsWithName(context, messageModel.getNotification_data());
                    } else {
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    }
                } else {
                    RetrofitRequests.sendUserEmptyWithFlagOff(context);
                }
            }
        } else if (Objects.equals(messageModel.getNotification_key(), "refresh_admin_locations")) {
            // Admin location changes only refresh while the main screen exists; otherwise nothing
            // is requested.
            if (MainActivity.instance != null) {
                RetrofitRequests.sendUserEmptyWithFlagOff(context);
            }
        } else if (Objects.equals(messageModel.getNotification_key(), "phone_device_changed")) {
            // Acts only when the device id carried in the push differs from this device's id, so a
            // push naming this same device is ignored.
            if (!Objects.equals(messageModel.getNotification_data(), MyUtils.getInstance().getDeviceId())) {
                MainActivity mainActivity = MainActivity.instance;
                // With the main screen alive, it handles the device change itself. Without it,
                // Pushy notifications are toggled off first and DeviceChangedLogoutThread is then
                // started.
                if (mainActivity != null) {
                    mainActivity.handleDeviceChanged();
                } else {
                    Pushy.toggleNotifications(false, context);
                    new DeviceChangedLogoutThread(context).start();
                }
            }
        } else if (Objects.equals(messageModel.getNotification_key(), "refresh_pending_list")) {
            // Same server call handleLocationRequest makes, but with a null message model instead
            // of the incoming one.
            RetrofitRequests.sendNotificationMessage(context, null);
        } else if (Objects.equals(messageModel.getNotification_key(), "update_location_progress")) {
            if (messageModel.getNotification_data() != null && !messageModel.getNotification_data().isEmpty()) {
                // Stores the string form of System.currentTimeMillis() under a preference key
                // equal to notification_data, so data "L1" writes the time under "L1". commit()
                // writes synchronously, so the value is stored before the method returns.
                MyUtils.getInstance().getPreferences().edit().putString(messageModel.getNotification_data(), String.valueOf(System.currentTimeMillis())).commit();
            }
        }
    }

    public static void handleLocationRequest(NotificationMessageModel messageModel, Context context) {
        // Only the three location-request keys are forwarded to the server unchanged; any other
        // key is just logged.
        if (Objects.equals(messageModel.getNotification_key(), "REQUEST_LOCATION_ADMIN")
                || Objects.equals(messageModel.getNotification_key(), "REQUEST_LOCATION_ROOM_ADMIN")
                || Objects.equals(messageModel.getNotification_key(), "REQUEST_LOCATION_ROOM_USER")) {
            RetrofitRequests.sendNotificationMessage(context, messageModel);
        } else {
            MyUtils.getInstance().logMessage("not request notification", 0);
        }
    }

    /**
     * Creates the shared instance on first use and returns the same one afterwards; every instance
     * method below works on that object's lists and flags.
     */
    public static NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }

        return instance;
    }

    /**
     * Name used to decide whether a call event was caused by this user. When the stored full name
     * is a single space, the mail is used instead, and the SIP address when the mail is null; name
     * " " with a null mail gives the SIP address.
     */
    public static String getCurrentUserName() {
        String currentUserName = MyUtils.getInstance().getUserFullName();

        if (" ".equals(currentUserName)) currentUserName = MyUtils.getInstance().getUserMail() == null ? MyUtils.getInstance().getSipAddress() : MyUtils.getInstance().getUserMail();
        return currentUserName;
    }

    /**
     * Turns an alert push into a posted notification followed by a data refresh. The key selects
     * title, group, body and whether the alert sound and channel are used; an unknown key returns
     * before anything is saved or posted. After posting, keys that change locations, users or
     * devices trigger server refreshes or local deletions, and the notifications screen or badge
     * is refreshed last.
     */
    public static void showAlertNotification(NotificationMessageModel messageModel, Context context) {
        // Lenient Gson parse of the JSON in notification_data; every payload field used below
        // (location id, name, block, room, user name, info) comes from this model.
        NotificationAlertModel alertModel = new GsonBuilder().setLenient().create().fromJson(messageModel.getNotification_data(), NotificationAlertModel.class);

        // location name
        String location_name = (alertModel.getLocation_id() != null && !alertModel.getLocation_id().isEmpty()) ? DataBaseHelper.getInstance(context).getLocationName(alertModel.getLocation_id()) : "";

        // location_name prefers the name stored locally for the location id and falls back to the
        // payload's name when the lookup gives an empty string or there is no id. Example: id "L1"
        // stored as "Home" with payload name "Villa" gives "Home"; with no stored name it gives
        // "Villa".
        if (location_name.isEmpty() && alertModel.getLocation_name() != null && !alertModel.getLocation_name().isEmpty()) {
            location_name = alertModel.getLocation_name();
        }

        // location name (notification)
        String location_name_temp = (alertModel.getLocation_name() != null && !alertModel.getLocation_name().isEmpty()) ? alertModel.getLocation_name() : location_name;

        // location_name_temp, declared just above, prefers the payload's name instead ("Villa" in
        // that example). Most branches overwrite it with location_name; the vert admin info
        // branches, u_added_vert_admin, u_left_vert_admin, u_removed_vert_admin_alert and the two
        // owner deletion alerts keep it payload-first, and the device-removed branches blank it.
        // deviceNameFinal stays empty except for the sabotage and device-removed keys.
        String deviceNameFinal = "";
        // isAlert selects the alert sound and the alert channel id further down; only branches
        // that set it to true get them, all others use the info sound and channel.
        boolean isAlert = false;
        String notificationTitle;
        String notificationGroupKey;
        String notificationBody;

        // Sabotage detected is an alert; the device is named by looking up the MAC carried in the
        // payload's info field.
        if (Objects.equals(messageModel.getNotification_key(), "box_sabotage_detected")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            deviceNameFinal = DataBaseHelper.getInstance(context).getDeviceNameByMac(alertModel.getInfo());
            notificationBody = String.format(context.getResources().getString(R.string.notif_box_sabotage_detected_format), location_name, deviceNameFinal);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "box_sabotage_fixed")) {
            // Sabotage fixed uses the same device lookup as detected but stays informational, so
            // the normal notification sound and info channel apply.
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            deviceNameFinal = DataBaseHelper.getInstance(context).getDeviceNameByMac(alertModel.getInfo());
            notificationBody = String.format(context.getResources().getString(R.string.notif_box_sabotage_fixed_format), location_name, deviceNameFinal);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "villa_user_added_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_villa_user_added_format), alertModel.getUser_name(), location_name);
            // Joining a villa location as user also deletes the stored request for that location,
            // using the literal block "01" and room "001".
            DataBaseHelper.getInstance(context).deleteRequest(alertModel.getLocation_id(), "01", "001");
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "villa_user_removed_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_villa_user_removed_format), alertModel.getUser_name(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "villa_user_left_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_villa_user_left_format), alertModel.getUser_name(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_room_user_added_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_vert_room_user_added_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            // Room-level joins delete the stored request for the payload's own block and room
            // instead of fixed values.
            DataBaseHelper.getInstance(context).deleteRequest(alertModel.getLocation_id(), alertModel.getLocation_block(), alertModel.getLocation_room());
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_room_user_lef_info")) {
            // The key is matched exactly as written, both here and in the exclusion test after
            // posting, so a change to it must be made in both places.
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_vert_room_user_left_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_room_user_removed_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_vert_room_user_removed_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_room_admin_added_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            // Admin info branches format with location_name_temp, so the payload's location name
            // wins over the stored one in the text and in the saved record.
            notificationBody = String.format(context.getResources().getString(R.string.notif_vert_room_admin_added_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_admin_added_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_vert_admin_added_format), alertModel.getUser_name(), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_room_admin_left_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_vert_room_admin_left_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_admin_left_info")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_vert_admin_left_format), alertModel.getUser_name(), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "u_added_villa_user")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_added_villa_user_format), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_added_vert_room_user")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_added_vert_room_user_format), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_added_new_villa_admin")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_new_villa_admin_format), alertModel.getUser_name(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_added_new_vert_admin")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_new_vert_admin_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_added_vert_room_admin")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_added_vert_room_admin_format), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_added_vert_admin")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_added_vert_admin_format), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "u_left_villa_user")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_left_villa_user_format), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_left_villa_admin")) {
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_left_villa_admin_format), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_left_vert_room_user")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_left_vert_room_user_format), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_left_vert_room_admin")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_left_vert_room_admin_format), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_left_vert_admin")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_left_vert_admin_format), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "created_villa_location")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            // Created and updated location branches build the text from location_name_temp before
            // resetting it, so the text shows the payload name while the saved record gets the
            // stored-first name.
            notificationBody = String.format(context.getResources().getString(R.string.location_created_format), location_name_temp);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "created_vert_location")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.location_created_format), location_name_temp);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "updated_villa_location")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.location_updated_format), location_name_temp);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "updated_vert_location")) {
            notificationTitle = context.getString(R.string.notif_title_info);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.location_updated_format), location_name_temp);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "villa_admin_left_info")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_villa_admin_left_format), alertModel.getUser_name(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_room_admin_left_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_vert_room_admin_left_alert_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_removed_villa_user_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_removed_villa_user_format), alertModel.getUser_name(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_removed_vert_room_user_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_users);
            notificationBody = String.format(context.getResources().getString(R.string.notif_removed_vert_room_user_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_removed_vert_admin_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_removed_vert_admin_format), alertModel.getUser_name(), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "u_removed_vert_room_admin_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_removed_vert_room_admin_format), alertModel.getUser_name(), alertModel.getLocation_block(), alertModel.getLocation_room(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "u_deleted_vert_location")
                || Objects.equals(messageModel.getNotification_key(), "u_deleted_villa_location")) {
            // Deletion of an owned location is an alert and keeps location_name_temp
            // payload-first, both for the text and the saved record.
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_location_deleted_format), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "vert_location_deleted_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_location_deleted_by_format), alertModel.getUser_name(), location_name_temp);
        } else if (Objects.equals(messageModel.getNotification_key(), "villa_location_deleted_alert_to_users")
                || Objects.equals(messageModel.getNotification_key(), "vert_location_deleted_alert_to_users")) {
            // Deletion notices sent to users use the stored-first name for text and record.
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            notificationBody = String.format(context.getResources().getString(R.string.notif_location_deleted_by_format), alertModel.getUser_name(), location_name);
            location_name_temp = location_name;
        } else if (Objects.equals(messageModel.getNotification_key(), "door_removed_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            deviceNameFinal = DataBaseHelper.getInstance(context).getDeviceNameByMac(alertModel.getInfo());
            notificationBody = String.format(context.getResources().getString(R.string.notif_door_removed_format), alertModel.getUser_name(), deviceNameFinal);
            // Device-removal alerts blank location_name_temp, so displayLocationName below falls
            // back to location_name.
            location_name_temp = "";
        } else if (Objects.equals(messageModel.getNotification_key(), "guard_removed_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            notificationGroupKey = context.getResources().getString(R.string.notif_group_locations);
            deviceNameFinal = DataBaseHelper.getInstance(context).getDeviceNameByMac(alertModel.getInfo());
            notificationBody = String.format(context.getResources().getString(R.string.notif_guard_removed_format), alertModel.getUser_name(), deviceNameFinal);
            location_name_temp = "";
        } else if (Objects.equals(messageModel.getNotification_key(), "monitor_removed_alert")) {
            isAlert = true;
            notificationTitle = context.getString(R.string.notif_title_warning);
            // Monitor removal is grouped under devices, while door and guard removal stay under
            // locations.
            notificationGroupKey = context.getResources().getString(R.string.notif_group_devices);
            deviceNameFinal = DataBaseHelper.getInstance(context).getDeviceNameByMac(alertModel.getInfo());
            notificationBody = String.format(context.getResources().getString(R.string.notif_monitor_removed_format), alertModel.getUser_name(), deviceNameFinal);
            location_name_temp = "";
        } else {
            // Any other key ends here: nothing is saved, posted, refreshed or redrawn.
            return;
        }

        // Chooses the location name saved with the record: location_name_temp when non-empty, else
        // location_name.
        String displayLocationName = !location_name_temp.isEmpty() ? location_name_temp : location_name;
        // The record is saved on its own thread, so posting the notification below does not wait
        // for the database write.
        new SaveNotificationAlertThread(messageModel, alertModel, displayLocationName, deviceNameFinal, context).start();

        // Tapping the notification opens MainActivity in a new or reset task.
        Intent push_notification = new Intent(context, MainActivity.class);
        push_notification.setAction(Intent.ACTION_MAIN);
        push_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The notification id doubles as the PendingIntent request code, so each alert gets its
        // own PendingIntent, and FLAG_UPDATE_CURRENT refreshes an existing one with the same code.
        // Mutability is chosen by SDK level.
        PendingIntent piPush = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, messageModel.getNotification_id(), push_notification, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, messageModel.getNotification_id(), push_notification, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Sound comes from a raw resource URI in this package: sound_alert when isAlert, otherwise
        // sound_notification.
        Uri soundUriMedia = isAlert ? Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_alert) : Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_notification);
        AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();

        // Alert and info messages are posted on two different channel ids kept in MyUtils, each
        // created below with its own sound.
        String notificationChannelId = isAlert ? MyUtils.getInstance().alertMessageChannelId : MyUtils.getInstance().infoMessageChannelId;

        CharSequence channelName = context.getString(R.string.channel_messages_name);
        String channelDescription = context.getString(R.string.channel_messages_description);
        long[] pattern = new long[]{1000, 1000, 1000};
        // The channel is rebuilt on every alert. When the id already exists, Android keeps the
        // existing channel's sound, lights and vibration and only applies name and description
        // changes, so edits to those settings here reach only devices where the channel is new.
        NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        notificationChannel.setVibrationPattern(pattern);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setSound(soundUriMedia, att);
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder notifyPush = new NotificationCompat.Builder(context, notificationChannelId);
        // Grouped by the branch's group key, so alerts of the same kind (locations, users or
        // devices) are bundled together.
        notifyPush.setGroup(notificationGroupKey);
        notifyPush.setContentTitle(notificationTitle);
        notifyPush.setContentText(notificationBody);
        notifyPush.setTicker(context.getString(R.string.notification_ticker));
        notifyPush.setSmallIcon(R.drawable.ic_notification_small);
        notifyPush.setColor(Color.RED);
        notifyPush.setLights(Color.RED, 3000, 3000);
        //noinspection deprecation
        notifyPush.setDefaults(Notification.DEFAULT_ALL);
        notifyPush.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        notifyPush.setVibrate(pattern);
        notifyPush.setWhen(System.currentTimeMillis());
        notifyPush.setContentIntent(piPush);
        // Auto-cancel removes the notification from the shade once it is tapped.
        notifyPush.setAutoCancel(true);
        notifyPush.setSound(soundUriMedia, AudioManager.STREAM_NOTIFICATION);
        notifyPush.setPriority(NotificationCompat.PRIORITY_HIGH);
        // notification post
        notificationManager.notify(messageModel.getNotification_id(), notifyPush.build());

        // Second lenient parse of the same notification_data; locationAlertModel holds the same
        // values as alertModel and is the one the refresh logic and its lambdas read.
        NotificationAlertModel locationAlertModel = new GsonBuilder().setLenient().create().fromJson(messageModel.getNotification_data(), NotificationAlertModel.class);

        // The six user-membership info keys skip all targeted refresh logic and go to the final
        // else, which only requests a user refresh while the main screen exists.
        if (!Objects.equals(messageModel.getNotification_key(), "villa_user_added_info") && !Objects.equals(messageModel.getNotification_key(), "villa_user_left_info")
                && !Objects.equals(messageModel.getNotification_key(), "vert_room_user_added_info") && !Objects.equals(messageModel.getNotification_key(), "vert_room_user_lef_info")
                && !Objects.equals(messageModel.getNotification_key(), "villa_user_removed_info") && !Objects.equals(messageModel.getNotification_key(), "vert_room_user_removed_info")) {
            // For a new villa admin, the matching entries of myLocations and recentLocations pass
            // through RoomFinder and then RoomAdminUpdater, each list with its own index
            // arguments, and the users screen reloads; an empty location id requests a full
            // refresh instead. sendUserEmptyWithContextAlt follows in both cases, all only while
            // MainActivity exists.
            if (Objects.equals(messageModel.getNotification_key(), "u_added_new_villa_admin")) {
                if (MainActivity.instance != null) {
                    if (!locationAlertModel.getLocation_id().isEmpty()) {
                        MyUtils.getInstance().myLocations.stream().filter(z -> z.getLocation_id().equals(locationAlertModel.getLocation_id())).findAny().flatMap(new RoomFinder(0)).ifPresent(new RoomAdminUpdater(0));
                        MyUtils.getInstance().recentLocations.stream().filter(z -> z.getLocation_id().equals(locationAlertModel.getLocation_id())).findAny().flatMap(new RoomFinder(1)).ifPresent(new RoomAdminUpdater(1));

                        if (MyUtils.getInstance().usersFragment != null) MyUtils.getInstance().usersFragment.refreshUsers();
                    } else RetrofitRequests.sendUserEmptyRequestWithFlags(context, false, true);

                    RetrofitRequests.sendUserEmptyWithContextAlt(context);
                }
            } else if (Objects.equals(messageModel.getNotification_key(), "u_added_new_vert_admin")) {
                if (MainActivity.instance != null) {
                    // The vertical variant requires location id, block and room all non-empty
                    // before touching the local lists; otherwise it falls back to the full
                    // refresh.
                    if (!locationAlertModel.getLocation_id().isEmpty() && !locationAlertModel.getLocation_block().isEmpty() && !locationAlertModel.getLocation_room().isEmpty()) {
                        MyUtils.getInstance().myLocations.stream().filter(z -> z.getLocation_id().equals(locationAlertModel.getLocation_id())).findAny().flatMap(new AlertRoomFinder(0, locationAlertModel)).ifPresent(new RoomAdminUpdater(2));
                        MyUtils.getInstance().recentLocations.stream().filter(z -> z.getLocation_id().equals(locationAlertModel.getLocation_id())).findAny().flatMap(new AlertRoomFinder(1, locationAlertModel)).ifPresent(new RoomAdminUpdater(5));

                        if (MyUtils.getInstance().usersFragment != null) MyUtils.getInstance().usersFragment.refreshUsers();
                    } else RetrofitRequests.sendUserEmptyRequestWithFlags(context, false, true);
                }
            } else if (!Objects.equals(messageModel.getNotification_key(), "vert_room_admin_left_info") && !Objects.equals(messageModel.getNotification_key(), "vert_room_admin_added_info")
                    && !Objects.equals(messageModel.getNotification_key(), "vert_admin_left_info") && !Objects.equals(messageModel.getNotification_key(), "vert_admin_added_info")) {
                // Reached by every remaining key except the four vert admin info keys, which go to
                // the final else-if. Admin removal and vertical location deletion delete the local
                // vertical record when its id is in topicList; otherwise a general refresh is
                // requested.
                if (Objects.equals(messageModel.getNotification_key(), "u_removed_vert_admin_alert") || Objects.equals(messageModel.getNotification_key(), "vert_location_deleted_alert")) {
                    if (MainActivity.instance != null) {
                        if (MyUtils.getInstance().topicList.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            DataBaseHelper.getInstance(Application.getAppContext()).deleteVertLocation(locationAlertModel.getLocation_id());
                        } else {
                            RetrofitRequests.sendUserEmptyWithFlagOff(context);
                        }
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "u_added_vert_admin")) {
                    // Only refreshes while the main screen exists.
                    if (MainActivity.instance != null) RetrofitRequests.sendUserEmptyWithContextAlt(context);
                } else if (Objects.equals(messageModel.getNotification_key(), "u_left_villa_admin")) {
                    // Leaving a villa as admin always refreshes; with the main screen alive it
                    // also deletes the local villa record, or requests a general refresh when the
                    // id is empty.
                    RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
                    if (MainActivity.instance != null) {
                        if (!locationAlertModel.getLocation_id().isEmpty())
                            DataBaseHelper.getInstance(Application.getAppContext()).deleteVillaLocation(locationAlertModel.getLocation_id());
                        else RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "door_removed_alert")) {
                    if (MainActivity.instance != null) {
                        // Door removal checks subscriptions before topicList, so a location
                        // present in both is refreshed through fetchAdminLocationsWithName.
                        if (MyUtils.getInstance().subscriptions.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.fetchAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                        } else if (MyUtils.getInstance().topicList.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.sendAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                        } else {
                            RetrofitRequests.sendUserEmptyWithFlagOff(context);
                        }
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "guard_removed_alert")) {
                    if (MainActivity.instance != null) {
                        if (MyUtils.getInstance().topicList.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.sendAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                        } else {
                            RetrofitRequests.sendUserEmptyWithFlagOff(context);
                        }
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "monitor_removed_alert")) {
                    // monitor unsubscribe
                    if (HiveMqClient.getInstance() != null) HiveMqClient.getInstance().unSubscribeTopic(locationAlertModel.getInfo());
                    // subscription settings
                    MyUtils.getInstance().updateUserSettings(context, MyUtils.getInstance().buildHomeTopic(locationAlertModel.getInfo()));
                    // local sil
                    DataBaseHelper.getInstance(Application.getAppContext()).deleteDeviceByMac(locationAlertModel.getInfo());

                    // Monitor removal has already unsubscribed the MQ topic, updated settings and
                    // deleted the device by MAC above, whatever the UI state; only this follow-up
                    // fetch needs the main screen and a matching subscription.
                    if (MainActivity.instance != null && MyUtils.getInstance().subscriptions.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                        RetrofitRequests.fetchAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "u_added_villa_user") || Objects.equals(messageModel.getNotification_key(), "u_added_vert_room_user")
                        || Objects.equals(messageModel.getNotification_key(), "u_added_vert_room_admin") || Objects.equals(messageModel.getNotification_key(), "u_removed_villa_user_alert")
                        || Objects.equals(messageModel.getNotification_key(), "u_removed_vert_room_user_alert")) {
                    // Membership changes made to this user by others always request the full
                    // refresh with both flags set.
                    RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
                } else if (Objects.equals(messageModel.getNotification_key(), "villa_admin_left_info") || Objects.equals(messageModel.getNotification_key(), "vert_room_admin_left_alert")
                        || Objects.equals(messageModel.getNotification_key(), "vert_location_deleted_alert_to_users") || Objects.equals(messageModel.getNotification_key(), "villa_location_deleted_alert_to_users")
                        || Objects.equals(messageModel.getNotification_key(), "u_left_villa_user") || Objects.equals(messageModel.getNotification_key(), "u_left_vert_room_user") || Objects.equals(messageModel.getNotification_key(), "u_left_vert_room_admin")) {
                    // Leave and deletion notices refresh only when the location is in myLocations;
                    // an empty id refreshes unconditionally.
                    if (!"".equals(locationAlertModel.getLocation_id())) {
                        if (MyUtils.getInstance().myLocations.stream().anyMatch(z -> z.getLocation_id().equals(locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
                        }
                    } else {
                        RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "u_deleted_villa_location")) {
                    if (!"".equals(locationAlertModel.getLocation_id())) {
                        // Owned villa deletion refreshes fully when the id appears in
                        // searchResults and then always sends the general refresh, so a matching
                        // id triggers both requests.
                        if (MyUtils.getInstance().searchResults.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
                        }
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    } else {
                        RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "u_deleted_vert_location")) {
                    if (!"".equals(locationAlertModel.getLocation_id())) {
                        // Same handling for the vertical variant, again checked against
                        // searchResults.
                        if (MyUtils.getInstance().searchResults.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
                        }
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    } else {
                        RetrofitRequests.sendUserEmptyRequestWithFlags(context, true, true);
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "created_villa_location")) {
                    if (!"".equals(locationAlertModel.getLocation_id())) {
                        // A newly created villa is fetched only when it is not already in
                        // subscriptions; when it is, a general refresh is sent instead.
                        if (MyUtils.getInstance().subscriptions.stream().noneMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.fetchAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                        } else {
                            RetrofitRequests.sendUserEmptyWithFlagOff(context);
                        }
                    } else {
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "created_vert_location")) {
                    if (!"".equals(locationAlertModel.getLocation_id())) {
                        // Vertical creation mirrors the villa case, testing topicList and using
                        // sendAdminLocationsWithName.
                        if (MyUtils.getInstance().topicList.stream().noneMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.sendAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                        } else {
                            RetrofitRequests.sendUserEmptyWithFlagOff(context);
                        }
                    } else {
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "updated_villa_location")) {
                    if (!"".equals(locationAlertModel.getLocation_id())) {
                        // Updates use the opposite test: a known location is re-fetched and an
                        // unknown one triggers the general refresh.
                        if (MyUtils.getInstance().subscriptions.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.fetchAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                        } else {
                            RetrofitRequests.sendUserEmptyWithFlagOff(context);
                        }
                    } else {
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    }
                } else if (Objects.equals(messageModel.getNotification_key(), "updated_vert_location")) {
                    if (!"".equals(locationAlertModel.getLocation_id())) {
                        // Vertical updates mirror the villa case against topicList.
                        if (MyUtils.getInstance().topicList.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                            RetrofitRequests.sendAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                        } else {
                            RetrofitRequests.sendUserEmptyWithFlagOff(context);
                        }
                    } else {
                        RetrofitRequests.sendUserEmptyWithFlagOff(context);
                    }
                }
            } else if (MainActivity.instance != null) {
                if (MyUtils.getInstance().topicList.stream().anyMatch(z -> Objects.equals(z.getLocation_id(), locationAlertModel.getLocation_id()))) {
                    RetrofitRequests.sendAdminLocationsWithName(context, locationAlertModel.getLocation_id());
                } else {
                    RetrofitRequests.sendUserEmptyWithFlagOff(context);
                }
            }
        } else {
            // User-membership info keys only refresh the user data, and only while the main screen
            // exists.
            if (MainActivity.instance != null) RetrofitRequests.requestUserEmptyWithContext(context);
        }

        // For every handled key the UI is updated last: an open notifications screen reloads, else
        // the main screen updates its badge, else MyUtils.isConnected is set to true.
        if (MyUtils.getInstance().notificationsActivity != null) MyUtils.getInstance().notificationsActivity.refreshNotifications();
        else if (MainActivity.instance != null) MainActivity.instance.refreshNotificationBadge();
        // refresh ihtiyacı
        else MyUtils.getInstance().isConnected = true;
    }

    /**
     * Reacts to a monitor reporting an alarm. If an alarm screen is already open, that screen is
     * told to update and nothing else happens. Otherwise, with occurred alarms listed for the
     * monitor, all calls are ended and either ActivityAlarmOccur is brought forward in the
     * foreground, or an ongoing alarm notification with the alert ringtone is posted in the
     * background and the alarm watcher is started.
     */
    public final void showAlarmOccurred(String from) {
        // Passed to ActivityAlarmOccur as the "ring" extra; cleared only when a lock-screen alarm
        // activity is found and told to take over.
        boolean ring = true;
        // Occurred alarms currently recorded for this monitor MAC; null or empty means nothing is
        // shown.
        ArrayList<AlarmOccurredSuspendedModel> alarmOccurredList = MonitorUtil.getAlarmOccurredList(from);

        // An open alarm screen takes precedence, the lock-screen one before ActivityAlarmOccur.
        // Each receives a runnable with code 0 on its UI thread, and the method returns without
        // muting, ending calls or notifying.
        if (ActivityAlarmOccur.current != null || LockScreenAlarmOccurActivity.instance != null) {
            LockScreenAlarmOccurActivity lockScreenActivity = LockScreenAlarmOccurActivity.instance;
            if (lockScreenActivity != null) lockScreenActivity.runOnUiThread(new LockScreenAlarmRunnable(lockScreenActivity, 0));
            else {
                Activity alarmActivity = ActivityAlarmOccur.current;
                alarmActivity.runOnUiThread(new DeferredCallRunnable(alarmActivity, 0));
            }
            return;
        }

        // Nothing at all happens when the list is null or empty.
        if (alarmOccurredList != null && !alarmOccurredList.isEmpty()) {
            // Sets the shared isMuted flag as soon as there is an alarm to show, before any call
            // is ended.
            MyUtils.getInstance().isMuted = true;

            // In the foreground the alarm activity is used; if MainActivity.instance is null at
            // that moment, no screen is opened and no call is ended.
            if (MyUtils.getInstance().isAppForeground()) {
                Activity mainActivity = MainActivity.instance;
                if (mainActivity != null) {
                    // call clean
                    if (LockScreenCallActivity.instance != null) LockScreenCallActivity.instance.scheduleClose();
                    // Together with the line above and below, closes or ends each call screen that
                    // exists; CallManager then terminates all calls before the alarm screen opens.
                    if (IncomingCallActivity.instance != null) IncomingCallActivity.instance.requestClose();
                    if (OutgoingCallActivity.instance != null) OutgoingCallActivity.instance.endCallIfPending();

                    CallManager.getInstance().terminateAllCalls();

                    LockScreenAlarmOccurActivity lockScreenActivity = LockScreenAlarmOccurActivity.instance;
                    // A lock-screen alarm activity that appeared since the first check is updated
                    // with code 1, and ring is set to false for the activity started below.
                    if (lockScreenActivity != null) {
                        lockScreenActivity.runOnUiThread(new LockScreenAlarmRunnable(lockScreenActivity, 1));
                        ring = false;
                    }

                    Intent alarmIntent = new Intent(mainActivity, ActivityAlarmOccur.class);
                    alarmIntent.putExtra("ring", ring);
                    // REORDER_TO_FRONT brings an existing ActivityAlarmOccur forward instead of
                    // stacking a second one; MainActivity is the activity that starts it.
                    alarmIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mainActivity.startActivityIfNeeded(alarmIntent, 0);
                }
            } else {
                // call clean
                if (LockScreenCallActivity.instance != null) LockScreenCallActivity.instance.scheduleClose();
                // The background path ends calls the same way as the foreground path before
                // notifying.
                if (IncomingCallActivity.instance != null) IncomingCallActivity.instance.requestClose();
                if (OutgoingCallActivity.instance != null) OutgoingCallActivity.instance.endCallIfPending();

                CallManager.getInstance().terminateAllCalls();

                // Exactly one occurred alarm gets a zone-specific text; more than one gets a
                // device-level text in the else branch, after clearing earlier alarm state for
                // this monitor.
                if (alarmOccurredList.size() == 1) {
                    // Adds the monitor only if absent, so a repeated alarm keeps its first
                    // timestamp and is still timed out 5 s after the first report. Example: first
                    // report at t=0 and a repeat at t=3 s lead to removal at about t=5.0 to 5.25
                    // s.
                    if (alarmStates.stream().noneMatch(z -> Objects.equals(z.monitorMac, from))) {
                        alarmStates.add(new NotificationNewAlarmsStateModel(from, System.currentTimeMillis()));
                    }

                    AlarmOccurredSuspendedModel alarm = alarmOccurredList.get(0);

                    Context context = Application.getAppContext();

                    // notification
                    int notificationId = MyUtils.getInstance().sumHexParts(from);

                    // notificationId, derived just above from the MAC by sumHexParts, is both the
                    // notify id and the request code of all three PendingIntents. The warning
                    // title string serves as title and custom-view title.
                    String notificationGroupKey = context.getString(R.string.notif_title_warning);
                    // Body names the device found by MAC and the zone of the single occurred
                    // alarm.
                    String notificationBody = String.format(context.getString(R.string.alarm_occurred_notification_format), DataBaseHelper.getInstance(context).getDeviceNameByMac(from), alarm.getZoneName());

                    Intent push_notification = new Intent(context, MainActivity.class);
                    push_notification.setAction(Intent.ACTION_MAIN);
                    push_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    // alarm close
                    Intent i = new Intent(context, ReceiverApp.class);
                    // The close button on the custom view fires this broadcast to ReceiverApp,
                    // carrying the MAC as the "monitor_mac" extra.
                    i.setAction("com.welvero.mobile.action.notification.alarm.close");
                    i.putExtra("monitor_mac", from);

                    // Target of the full-screen intent: LockScreenAlarmOccurActivity in a fresh
                    // task.
                    Intent intentClosed = new Intent(context, LockScreenAlarmOccurActivity.class);
                    intentClosed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    PendingIntent pi_push;
                    PendingIntent piClose;
                    PendingIntent piAlarmClosed;
                    // Activity and broadcast PendingIntents can share one request code because the
                    // intents target different components; FLAG_UPDATE_CURRENT refreshes extras
                    // such as monitor_mac when one is reused.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pi_push = PendingIntent.getActivity(context, notificationId, push_notification, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        piClose = PendingIntent.getBroadcast(context, notificationId, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        piAlarmClosed = PendingIntent.getActivity(context, notificationId, intentClosed, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pi_push = PendingIntent.getActivity(context, notificationId, push_notification, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        piClose = PendingIntent.getBroadcast(context, notificationId, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        piAlarmClosed = PendingIntent.getActivity(context, notificationId, intentClosed, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    // One custom layout holds title, body, alarm icon and close button, and is
                    // used for both the collapsed and expanded views below.
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_alarm);
                    contentView.setTextViewText(R.id.notificationTitle, notificationGroupKey);
                    contentView.setTextViewText(R.id.notificationText, notificationBody);
                    contentView.setOnClickPendingIntent(R.id.notificationCloseButton, piClose);
                    contentView.setImageViewResource(R.id.notificationIcon, R.drawable.ic_notification_alarm);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();

                    String notificationChannelId = MyUtils.getInstance().alarmOccurredChannelId;

                    CharSequence channelName = context.getString(R.string.channel_alarm_name);
                    String channelDescription = context.getString(R.string.channel_alarm_description);
                    long[] pattern = new long[]{1000, 1000, 1000, 1000, 1000, 1000};
                    NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription(channelDescription);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(pattern);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    // The channel has no sound; the alarm is heard through playAlertRingtone after
                    // posting, which stopAlertRingtone can silence later.
                    notificationChannel.setSound(null, att);
                    notificationManager.createNotificationChannel(notificationChannel);

                    NotificationCompat.Builder notifyPush = new NotificationCompat.Builder(context, notificationChannelId);
                    // Grouped by monitor MAC, so each monitor's alarm notification forms its own
                    // group.
                    notifyPush.setGroup(from);
                    notifyPush.setContentTitle(notificationGroupKey);
                    notifyPush.setTicker(context.getString(R.string.notification_ticker));
                    notifyPush.setContentText(notificationBody);
                    notifyPush.setSmallIcon(R.drawable.ic_notification_small);
                    notifyPush.setColor(Color.RED);
                    notifyPush.setLights(Color.RED, 3000, 3000);
                    //noinspection deprecation
                    notifyPush.setDefaults(54);
                    notifyPush.setCategory(NotificationCompat.CATEGORY_CALL);
                    notifyPush.setVibrate(pattern);
                    // Ongoing keeps the notification from being swiped away; the close button is
                    // the in-notification way to end it.
                    notifyPush.setOngoing(true);
                    notifyPush.setAutoCancel(true);
                    notifyPush.setSound(null);
                    notifyPush.setWhen(System.currentTimeMillis());
                    notifyPush.setContentIntent(pi_push);
                    // High-priority full-screen intent that opens the lock-screen alarm activity.
                    notifyPush.setFullScreenIntent(piAlarmClosed, true);
                    notifyPush.setPriority(NotificationCompat.PRIORITY_HIGH);

                    // Custom notification
                    notifyPush.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    notifyPush.setCustomContentView(contentView);
                    notifyPush.setCustomBigContentView(contentView);

                    // notification post
                    notificationManager.notify(notificationId, notifyPush.build());
                    // alert sound
                    MyUtils.getInstance().playAlertRingtone();
                } else {
                    ArrayList<String> fromList = new ArrayList<>();
                    fromList.add(from);

                    // Clears alarm state and notifications for this monitor first. If that empties
                    // alarmStates, it also clears controlAlarmRunning and may stop the ringtone,
                    // which is started again after posting below.
                    removeAlarmNotifications(fromList);

                    // Re-added after the removal above, so a multi-zone alarm starts a fresh 5 s
                    // window with a new timestamp.
                    if (alarmStates.stream().noneMatch(z -> Objects.equals(z.monitorMac, from))) {
                        alarmStates.add(new NotificationNewAlarmsStateModel(from, System.currentTimeMillis()));
                    }

                    Context context = Application.getAppContext();

                    // notification
                    int notificationId = MyUtils.getInstance().sumHexParts(from);

                    String notificationGroupKey = context.getString(R.string.notif_title_warning);
                    // Device-level body without a zone, since more than one zone is listed.
                    String notificationBody = String.format(context.getString(R.string.alarm_occurred_device_format), DataBaseHelper.getInstance(context).getDeviceNameByMac(from));

                    Intent push_notification = new Intent(context, MainActivity.class);
                    push_notification.setAction(Intent.ACTION_MAIN);
                    push_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    // alarm close
                    Intent i = new Intent(context, ReceiverApp.class);
                    i.setAction("com.welvero.mobile.action.notification.alarm.close");
                    i.putExtra("monitor_mac", from);

                    Intent intentClosed = new Intent(context, LockScreenAlarmOccurActivity.class);
                    intentClosed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    PendingIntent pi_push;
                    PendingIntent piClose;
                    PendingIntent piAlarmClosed;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pi_push = PendingIntent.getActivity(context, notificationId, push_notification, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        piClose = PendingIntent.getBroadcast(context, notificationId, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        piAlarmClosed = PendingIntent.getActivity(context, notificationId, intentClosed, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pi_push = PendingIntent.getActivity(context, notificationId, push_notification, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        piClose = PendingIntent.getBroadcast(context, notificationId, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        piAlarmClosed = PendingIntent.getActivity(context, notificationId, intentClosed, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_alarm);
                    contentView.setTextViewText(R.id.notificationTitle, notificationGroupKey);
                    contentView.setTextViewText(R.id.notificationText, notificationBody);
                    contentView.setOnClickPendingIntent(R.id.notificationCloseButton, piClose);
                    contentView.setImageViewResource(R.id.notificationIcon, R.drawable.ic_notification_alarm);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();

                    String notificationChannelId = MyUtils.getInstance().alarmOccurredChannelId;

                    CharSequence channelName = context.getString(R.string.channel_alarm_name);
                    String channelDescription = context.getString(R.string.channel_alarm_description);
                    long[] pattern = new long[]{1000, 1000, 1000, 1000, 1000, 1000};
                    NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription(channelDescription);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(pattern);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationChannel.setSound(null, att);
                    notificationManager.createNotificationChannel(notificationChannel);

                    // Unlike the single-zone notification, this one sets no group.
                    NotificationCompat.Builder notifyPush = new NotificationCompat.Builder(context, notificationChannelId);
                    notifyPush.setContentTitle(notificationGroupKey);
                    notifyPush.setTicker(context.getString(R.string.notification_ticker));
                    notifyPush.setContentText(notificationBody);
                    notifyPush.setSmallIcon(R.drawable.ic_notification_small);
                    notifyPush.setColor(Color.RED);
                    notifyPush.setLights(Color.RED, 3000, 3000);
                    //noinspection deprecation
                    notifyPush.setDefaults(54);
                    notifyPush.setCategory(NotificationCompat.CATEGORY_CALL);
                    notifyPush.setVibrate(pattern);
                    notifyPush.setOngoing(true);
                    notifyPush.setAutoCancel(true);
                    notifyPush.setSound(null);
                    notifyPush.setWhen(System.currentTimeMillis());
                    notifyPush.setContentIntent(pi_push);
                    notifyPush.setFullScreenIntent(piAlarmClosed, true);
                    notifyPush.setPriority(NotificationCompat.PRIORITY_HIGH);

                    // Custom notification
                    notifyPush.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    notifyPush.setCustomContentView(contentView);
                    notifyPush.setCustomBigContentView(contentView);

                    // notification post
                    notificationManager.notify(notificationId, notifyPush.build());
                    // alert sound
                    MyUtils.getInstance().playAlertRingtone();
                }

                // Starts the alarm watcher only if none is marked running; the calling thread
                // sleeps 250 ms first.
                if (!controlAlarmRunning) {
                    SystemClock.sleep(250);
                    // başlat
                    ControlAlarmThread controlAlarmThread = new ControlAlarmThread();
                    controlAlarmThread.start();
                }
            }
        }
    }

    /**
     * Second attempt to put the call picture on a notification first posted with a placeholder.
     * The entry for callId is consumed whatever the outcome: when the file is still missing or the
     * conditions are not met, it is simply dropped.
     */
    public final void refreshCallImage(Context context, String callId) {
        // Looks up the entry registered by one of the show methods; with none, only the final
        // removeIf runs.
        NotificationImageRefreshModel imageRefresh = imageRefreshes.stream().filter(z -> Objects.equals(z.callId, callId)).findAny().orElse(null);

        if (imageRefresh != null && imageRefresh.manager != null && imageRefresh.builder != null) {
            // imaj hazır mı
            Bitmap image = null;
            try {
                // Same path the show methods check: the files dir, WelveroCloud, the user mail,
                // Calls and "<callId>.jpeg". The file must exist and be non-empty; a failure while
                // decoding is logged and image stays null.
                String callImagePath = context.getFilesDir().getAbsolutePath() + "/WelveroCloud/" + MyUtils.getInstance().getUserMail() + "/Calls/" + callId + ".jpeg";

                File callImageFile = new File(callImagePath);

                if (callImageFile.exists() && callImageFile.length() > 0) {
                    image = BitmapFactory.decodeFile(callImagePath);
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            // Entries in the Calling state come from showCallNotification and are updated only
            // while the app is in background, the user is idle and no lock-screen call activity
            // exists. Entries in any other state are updated whenever the image exists, through a
            // big-picture style and large icon.
            if (Objects.equals(imageRefresh.callState, AppEnums.Calling.name())) {
                // outgoing & incoming calls
                if (image != null && !MyUtils.getInstance().isAppForeground() && MyUtils.getInstance().isIdle() && LockScreenCallActivity.instance == null) {
                    // With a saved custom view, the bitmap replaces the icon in that view and the
                    // saved builder is re-posted under the same id; without one, a big-picture
                    // style and large icon are added instead.
                    if (imageRefresh.remoteViews != null) {
                        imageRefresh.remoteViews.setImageViewBitmap(R.id.notificationIcon, image);
                        // notify update
                        imageRefresh.manager.notify(imageRefresh.notificationId, imageRefresh.builder.build());
                    } else {
                        // notification image
                        imageRefresh.builder.setGroup(callId).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image)).setLargeIcon(image);
                        // notify update
                        imageRefresh.manager.notify(imageRefresh.notificationId, imageRefresh.builder.build());
                    }
                }
            } else if (image != null) {
                // missed calls
                imageRefresh.builder.setGroup(callId).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image)).setLargeIcon(image);
                // notify update
                imageRefresh.manager.notify(imageRefresh.notificationId, imageRefresh.builder.build());
            }
        }

        // Removed unconditionally, so each call id gets one refresh attempt; a later call for the
        // same id finds nothing and does nothing.
        imageRefreshes.removeIf(z -> Objects.equals(z.callId, callId));
    }

    /**
     * Handles an alarm-occurred MQ message for a monitor. For a known monitor, a zone not listed
     * as occurred only sets isMuted; a listed zone, when hideMessage is true, schedules a state
     * request and a resubscribe on the main handler. A monitor missing from the local database is
     * unsubscribed, removed from settings and deleted.
     */
    public final void handleMqMessage(NotificationMessageModel messageModel, boolean hideMessage, Context context) {
        MqGeneralModel monitorMessage = new GsonBuilder().setLenient().create().fromJson(messageModel.getNotification_data(), MqGeneralModel.class);

        // Only MACs stored locally are processed; any other sender goes to the cleanup in the else
        // branch.
        if (DataBaseHelper.getInstance(context).hasDeviceByMac(monitorMessage.getFrom())) {
            // Detail is a JSON string nested inside the message; a null result, as Gson returns
            // for empty input, only sets isMuted.
            AlarmOccurredSuspendedModel value = new Gson().fromJson(monitorMessage.getDetailString(), AlarmOccurredSuspendedModel.class);

            if (value != null) {
                String from = monitorMessage.getFrom();
                int zoneId = value.getZoneId();
                AtomicBoolean alarmOccurredSuspended = new AtomicBoolean(true);
                // True when no recorded occurred alarm for this monitor has the message's zone id.
                // Example: recorded zones 1 and 3 with message zone 2 gives true, so only isMuted
                // is set; zone 3 gives false.
                alarmOccurredSuspended.set(((ArrayList<AlarmOccurredSuspendedModel>) MonitorUtil.getAlarmOccurredList(from)).stream().noneMatch(w -> w.getZoneId() == zoneId));

                if (alarmOccurredSuspended.get()) {
                    MyUtils.getInstance().isMuted = true;
                } else {
                    // alarm suspended dinle
                    if (hideMessage) {
                        // Remembered for handleMessage, which reads it when message 101 fires.
                        pendingFrom = monitorMessage.getFrom();

                        // handler tanımla
                        if (handler == null) handler = new Handler(Looper.getMainLooper(), this);
                        // alarm suspended dinle
                        handler.sendEmptyMessageDelayed(101, 10);
                        // Two delayed messages on the main handler: 101 after 10 ms sends the
                        // alarm-state request for pendingFrom, 100 after 5250 ms unsubscribes and
                        // resubscribes MQ topics. Repeated calls queue further pairs, and nothing
                        // here removes earlier ones.
                        handler.sendEmptyMessageDelayed(100, 5250);
                    }
                }
            } else {
                MyUtils.getInstance().isMuted = true;
            }
        } else {
            // monitor unsubscribe
            if (HiveMqClient.getInstance() != null) HiveMqClient.getInstance().unSubscribeTopic(monitorMessage.getFrom());
            // subscription settings
            MyUtils.getInstance().updateUserSettings(context, MyUtils.getInstance().buildHomeTopic(monitorMessage.getFrom()));
            // local sil
            DataBaseHelper.getInstance(Application.getAppContext()).deleteDeviceByMac(monitorMessage.getFrom());
        }
    }

    /**
     * Handles an alarm-closed MQ message. For a known monitor it updates the suspended state
     * without UI, drops the monitor from alarmStates, stops ringing when none remain, and builds a
     * status text. An open alarm screen then shows the text; with no alarm screen and
     * dismissAndExit true, the locations screen or a notification shows it.
     */
    public final void handleAlarmClosed(MqGeneralModel monitorMessage, Context context) {
        if (DataBaseHelper.getInstance(context).hasDeviceByMac(monitorMessage.getFrom())) {
            final AlarmOccurredSuspendedModel alarmOccurredSuspendedModel = new GsonBuilder().setLenient().create().fromJson(monitorMessage.getDetailString(), AlarmOccurredSuspendedModel.class);

            if (alarmOccurredSuspendedModel != null) {
                // The returned flag decides, when no alarm screen is open, whether the status text
                // is shown at all.
                boolean dismissAndExit = MonitorUtil.handleAlarmOccurredSuspendedNoUi(monitorMessage.getFrom(), alarmOccurredSuspendedModel);

                String from = monitorMessage.getFrom();
                // With the entry gone, ControlAlarmThread no longer times this monitor out.
                alarmStates.removeIf(z -> Objects.equals(z.monitorMac, from));

                // stop ringing
                if (alarmStates.isEmpty()) {
                    // The watcher's own loop ends once alarmStates is empty, and its finally block
                    // clears this flag again.
                    controlAlarmRunning = false;

                    // alarm occurred yoksa sustur
                    if (LockScreenAlarmOccurActivity.instance == null && ActivityAlarmOccur.current == null) MyUtils.getInstance().stopAlertRingtone();
                }

                // ui update
                String mqMessage = Objects.equals(monitorMessage.getTo(), MyUtils.getInstance().getDeviceId()) ?
                        context.getString(R.string.alarm_dismissed_by_you) :
                        Objects.equals(alarmOccurredSuspendedModel.getDetail(), AppEnums.LEAKAGE_DIS_ARMED.name()) ?
                                String.format(context.getResources().getString(R.string.leakage_disarmed_format), alarmOccurredSuspendedModel.getZoneName()) :
                                Objects.equals(alarmOccurredSuspendedModel.getDetail(), AppEnums.LEAKAGE_RE_ARMED.name()) ?
                                        String.format(context.getResources().getString(R.string.leakage_rearmed_format), alarmOccurredSuspendedModel.getZoneName()) :
                                        String.format(context.getResources().getString(R.string.alarm_dismissed_by_format), alarmOccurredSuspendedModel.getDetail());

                // mqMessage, built just above, is chosen in order: the "dismissed by you" text
                // when the message's to field equals this device id; a leakage disarmed or
                // re-armed text with the zone name when detail is LEAKAGE_DIS_ARMED or
                // LEAKAGE_RE_ARMED; otherwise the "dismissed by" text with detail inserted.
                LockScreenAlarmOccurActivity lockScreenActivity = LockScreenAlarmOccurActivity.instance;

                // The lock-screen alarm activity is handled in preference to ActivityAlarmOccur;
                // only one of them is touched per message.
                if (lockScreenActivity != null) {
                    HashMap<?, ?> dismissedAlarms = lockScreenActivity.dismissedAlarms;
                    // Only a monitor the screen has marked as dismissed is acted on; the mark is
                    // removed either way, so a second closed message for the same MAC does nothing
                    // here.
                    boolean isThisAcknowledged = dismissedAlarms.containsKey(monitorMessage.getFrom());
                    // reset
                    dismissedAlarms.remove(monitorMessage.getFrom());
                    if (isThisAcknowledged) {
                        // stop timer
                        if (lockScreenActivity.alarmKeys != null && !lockScreenActivity.alarmKeys.isEmpty()) {
                            // alarmKeys and timers are parallel: the timer at this MAC's index
                            // belongs to it and is cancelled, and the search stops at the first
                            // match.
                            for (int index = 0; index < lockScreenActivity.alarmKeys.size(); index++) {
                                if (Objects.equals(lockScreenActivity.alarmKeys.get(index), monitorMessage.getFrom())) {
                                    CountDownTimer timer = lockScreenActivity.timers[index];
                                    if (timer != null) timer.cancel();
                                    break;
                                }
                            }
                        }

                        // Detail is parsed again with a plain Gson and passed once more to
                        // handleAlarmOccurredSuspendedNoUi; the snackbar text follows the same
                        // rules as mqMessage, but from the activity's resources.
                        AlarmOccurredSuspendedModel value = new Gson().fromJson(monitorMessage.getDetailString(), AlarmOccurredSuspendedModel.class);

                        if (value != null) {
                            MonitorUtil.handleAlarmOccurredSuspendedNoUi(monitorMessage.getFrom(), value);
                            // stop ringing
                            MyUtils.getInstance().stopAlertRingtone();
                            String acknowledgedText = Objects.equals(monitorMessage.getTo(), MyUtils.getInstance().getDeviceId()) ?
                                    lockScreenActivity.getString(R.string.alarm_dismissed_by_you) :
                                    Objects.equals(value.getDetail(), AppEnums.LEAKAGE_DIS_ARMED.name()) ?
                                            String.format(lockScreenActivity.getResources().getString(R.string.leakage_disarmed_format), value.getZoneName()) :
                                            Objects.equals(value.getDetail(), AppEnums.LEAKAGE_RE_ARMED.name()) ?
                                                    String.format(lockScreenActivity.getResources().getString(R.string.leakage_rearmed_format), value.getZoneName()) :
                                                    String.format(lockScreenActivity.getString(R.string.alarm_dismissed_by_format), value.getDetail());
                            // snack
                            lockScreenActivity.showSnackbar(lockScreenActivity.getColor(R.color.green_success), acknowledgedText);
                        }

                        // After the snackbar, LockScreenAlarmRunnable with code 0 runs on the main
                        // looper 3000 ms later.
                        Handler exitHandler = new Handler(Looper.getMainLooper());
                        exitHandler.postDelayed(new LockScreenAlarmRunnable(lockScreenActivity, 0), 3000);

                        // handle cancel notification alarm
                        ArrayList<String> fromList = new ArrayList<>();
                        fromList.add(monitorMessage.getFrom());

                        // Syncs notifications for this single MAC, as removeAlarmNotifications
                        // does for its list.
                        MyUtils.getInstance().syncNotifications(fromList);
                    }
                } else {
                    ActivityAlarmOccur alarmActivity = ActivityAlarmOccur.current;

                    if (alarmActivity != null) {
                        // ActivityAlarmOccur follows the same steps with its own members: the
                        // acknowledged map, the activeAlarms list and the parallel countdownTimers
                        // array.
                        HashMap<?, ?> acknowledged = alarmActivity.acknowledged;
                        boolean isThisAcknowledged = acknowledged.containsKey(monitorMessage.getFrom());
                        // reset
                        acknowledged.remove(monitorMessage.getFrom());
                        if (isThisAcknowledged) {
                            // stop timer
                            if (alarmActivity.activeAlarms != null && !alarmActivity.activeAlarms.isEmpty()) {
                                for (int index = 0; index < alarmActivity.activeAlarms.size(); index++) {
                                    if (Objects.equals(alarmActivity.activeAlarms.get(index), monitorMessage.getFrom())) {
                                        CountDownTimer timer = alarmActivity.countdownTimers[index];
                                        if (timer != null) timer.cancel();
                                        break;
                                    }
                                }
                            }

                            AlarmOccurredSuspendedModel value = new Gson().fromJson(monitorMessage.getDetailString(), AlarmOccurredSuspendedModel.class);

                            if (value != null) {
                                MonitorUtil.handleAlarmOccurredSuspendedNoUi(monitorMessage.getFrom(), value);
                                // stop ringing
                                MyUtils.getInstance().stopAlertRingtone();

                                String acknowledgedText = Objects.equals(monitorMessage.getTo(), MyUtils.getInstance().getDeviceId()) ?
                                        alarmActivity.getString(R.string.alarm_dismissed_by_you) :
                                        Objects.equals(value.getDetail(), AppEnums.LEAKAGE_DIS_ARMED.name()) ?
                                                String.format(alarmActivity.getResources().getString(R.string.leakage_disarmed_format), value.getZoneName()) :
                                                Objects.equals(value.getDetail(), AppEnums.LEAKAGE_RE_ARMED.name()) ?
                                                        String.format(alarmActivity.getResources().getString(R.string.leakage_rearmed_format), value.getZoneName()) :
                                                        String.format(alarmActivity.getString(R.string.alarm_dismissed_by_format), value.getDetail());
                                // snack
                                alarmActivity.showSnackbar(alarmActivity.getColor(R.color.green_success), acknowledgedText);
                            }

                            Handler exitHandler = new Handler(Looper.getMainLooper());
                            // Delayed by 3000 ms like the lock-screen case, using
                            // DeferredCallRunnable with code 0.
                            exitHandler.postDelayed(new DeferredCallRunnable(alarmActivity, 0), 3000);

                            // handle cancel notification alarm
                            ArrayList<String> fromList = new ArrayList<>();
                            fromList.add(monitorMessage.getFrom());

                            MyUtils.getInstance().syncNotifications(fromList);
                        }
                    } else if (dismissAndExit) {
                        // alarm suspended
                        MyUtils.getInstance().isMuted = true;

                        // With no alarm screen open, a suspended alarm is reported in the
                        // locations fragment when the app is in foreground, or as a notification
                        // otherwise.
                        if (MyUtils.getInstance().isAppForeground()) {
                            if (MyUtils.getInstance().locationsFragment != null) {
                                FragmentLocations locationsFragment = MyUtils.getInstance().locationsFragment;
                                monitorMessage.getFrom();
                                // remove timeout
                                locationsFragment.handler.removeMessages(210);

                                // Message 210 is removed from the fragment's handler first so it
                                // no longer fires; MonitorRunnable with code 2 then shows
                                // mqMessage on the main activity's UI thread.
                                locationsFragment.mainActivity.runOnUiThread(new MonitorRunnable(locationsFragment, mqMessage, 2));
                            }
                        } else {
                            // Id derived from the MAC with sumHexParts, as for the alarm
                            // notification in showAlarmOccurred, and used as both notify id and
                            // request code.
                            int notificationId = MyUtils.getInstance().sumHexParts(monitorMessage.getFrom());

                            Intent push_notification = new Intent(context, MainActivity.class);
                            push_notification.setAction(Intent.ACTION_MAIN);
                            push_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            PendingIntent pi_push = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, notificationId, push_notification, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, notificationId, push_notification, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            Uri soundUriMedia = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_notification);
                            AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();

                            // Suspended notices have their own channel id, played with the regular
                            // notification sound.
                            String notificationChannelId = MyUtils.getInstance().suspendChannelId;

                            CharSequence channelName = context.getString(R.string.channel_suspend_name);
                            String channelDescription = context.getString(R.string.channel_suspend_description);
                            long[] pattern = new long[]{1000, 1000, 1000};
                            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                            notificationChannel.setDescription(channelDescription);
                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(Color.RED);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(pattern);
                            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                            notificationChannel.setSound(soundUriMedia, att);
                            notificationManager.createNotificationChannel(notificationChannel);

                            NotificationCompat.Builder notifyPush = new NotificationCompat.Builder(context, notificationChannelId);
                            // The suspended-alarm string is both group key and title, and
                            // mqMessage is the body.
                            String notificationGroupKey = context.getResources().getString(R.string.notification_alarm_suspended);
                            notifyPush.setGroup(notificationGroupKey);
                            notifyPush.setContentTitle(notificationGroupKey);
                            notifyPush.setContentText(mqMessage);
                            notifyPush.setTicker(context.getString(R.string.notification_ticker));
                            notifyPush.setSmallIcon(R.drawable.ic_notification_small);
                            notifyPush.setColor(Color.RED);
                            notifyPush.setLights(Color.RED, 3000, 3000);
                            //noinspection deprecation
                            notifyPush.setDefaults(Notification.DEFAULT_ALL);
                            notifyPush.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                            notifyPush.setVibrate(pattern);
                            notifyPush.setWhen(System.currentTimeMillis());
                            notifyPush.setContentIntent(pi_push);
                            notifyPush.setAutoCancel(true);
                            notifyPush.setSound(soundUriMedia, AudioManager.STREAM_NOTIFICATION);
                            notifyPush.setPriority(NotificationCompat.PRIORITY_HIGH);
                            // notification post
                            notificationManager.notify(notificationId, notifyPush.build());
                        }
                    }
                }
            }
        } else {
            // Unknown monitor: the same unsubscribe, settings update and local deletion as in
            // handleMqMessage.
            if (HiveMqClient.getInstance() != null) HiveMqClient.getInstance().unSubscribeTopic(monitorMessage.getFrom());
            // subscription settings
            MyUtils.getInstance().updateUserSettings(context, MyUtils.getInstance().buildHomeTopic(monitorMessage.getFrom()));
            // local sil
            DataBaseHelper.getInstance(Application.getAppContext()).deleteDeviceByMac(monitorMessage.getFrom());
        }
    }

    /**
     * Instance handler for an incoming-call event. It wakes the screen for 10 s, clears earlier
     * tracking for the call id, and then either always shows a call-state notification (user idle,
     * no lock-screen call) or, when busy, shows it only for events not caused by this user.
     * isPaused ends up true whenever the main screen is missing or in background.
     */
    public final void handleIncomingCall(Context context, CallModel call) {
        // Same "<location_id>_disturb" preference as wakeAndSendCall; when set, only a log line is
        // written.
        boolean disturb = MyUtils.getInstance().getPreferences().getBoolean(call.getLocation_id() + "_disturb", false);

        if (!disturb) {
            try {
                // Ekranı uyandır
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                if (powerManager != null && !powerManager.isInteractive()) {
                    //noinspection deprecation
                    PowerManager.WakeLock mWakeLockFull = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "myTag:TAG_PUSHY_NOTIFICATION_FULL");
                    // Timed locks of 10 s here, against 30 s in wakeAndSendCall.
                    mWakeLockFull.acquire(10000);
                    PowerManager.WakeLock mWakeLockPartial = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myTag:TAG_PUSHY_NOTIFICATION_PARTIAL");
                    mWakeLockPartial.acquire(10000);
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            // Drops any call state and image refresh for this id before showing anything, which
            // may also stop the call ringtone.
            removeCallNotification(call.getCall_id());

            // state remove
            MyUtils.getInstance().pendingList.remove(call.getCall_id());

            // pendingList no longer holds the id after the line above. Idle with no lock-screen
            // call: the state notification is always shown.
            if (MyUtils.getInstance().isIdle() && LockScreenCallActivity.instance == null) {
                showCallStateNotification(context, call);

                // isPaused is false only when the main screen exists and the app is in foreground,
                // and in that case user data is refreshed right away.
                if (MainActivity.instance != null) {
                    if (MyUtils.getInstance().isAppForeground()) {
                        MyUtils.getInstance().isPaused = false;
                        RetrofitRequests.sendUserEmptyWithFlag(context, false);
                    } else {
                        MyUtils.getInstance().isPaused = true;
                    }
                } else {
                    MyUtils.getInstance().isPaused = true;
                }
            } else {
                // Busy path: call data is split on "==" into an address and optional extra data.
                // Example: "Panel==u1" gives address "Panel" and extra "u1"; "Panel" and "Panel=="
                // both give extra "" because split drops trailing empty strings; null or empty
                // data gives both empty.
                String dakameAddress;
                String dakameExtraData = "";

                if (call.getData() != null && !call.getData().isEmpty()) {
                    String[] arrDakame = call.getData().split("==");
                    dakameAddress = arrDakame[0];

                    if (arrDakame.length > 1) {
                        dakameExtraData = arrDakame[1];
                    }
                } else {
                    dakameAddress = "";
                }

                String userFullName = getCurrentUserName();

                // Events caused by this user are skipped: with no extra data the address is
                // compared with getCurrentUserName, otherwise the extra data with the user mail.
                // Example: extra "u1" with mail "u1" is this user's own event, so nothing is
                // shown.
                if (dakameExtraData.isEmpty() ? !Objects.equals(dakameAddress, userFullName) : !dakameExtraData.equals(MyUtils.getInstance().getUserMail())) {
                    if (!MyUtils.getInstance().isAppForeground()) {
                        showCallStateNotification(context, call);
                    }

                    // An open settings screen receives onCallEnded; otherwise isPaused is set.
                    if (MyUtils.getInstance().settingsActivity != null) {
                        ((CallStateListener) MyUtils.getInstance().settingsActivity).onCallEnded(call);
                    } else {
                        MyUtils.getInstance().isPaused = true;
                    }
                }

                // Independently of the check above, a missing main screen always sets isPaused.
                if (MainActivity.instance == null) {
                    MyUtils.getInstance().isPaused = true;
                }
            }
        } else {
            MyUtils.getInstance().logMessage("location disturb active", 0);
        }
    }

    /**
     * Handler callback on the main thread. Message 100 resubscribes MQ topics when a HiveMqClient
     * instance exists; message 101 publishes an alarm-state request for pendingFrom. Returning
     * false lets the Handler's own handleMessage run too, which for a plain Handler does nothing.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            if (HiveMqClient.getInstance() != null) HiveMqClient.getInstance().unSubscribeTopicsThenSubscribe();
        } else if (msg.what == 101 && pendingFrom != null && !pendingFrom.isEmpty()) {
            String logMessage = EnumsMonitor.REQUEST_ALARM_STATE.getResponseData();

            // Built from the REQUEST_ALARM_STATE response data, the home topic for pendingFrom and
            // pendingFrom itself; the user's full name goes into the detail string.
            MqGeneralModel messageModel = new MqGeneralModel(logMessage, MyUtils.getInstance().buildHomeTopic(pendingFrom), pendingFrom);
            messageModel.setDetailString(MyUtils.getInstance().getUserFullName());

            RetrofitRequests.sendMonitorMessage(messageModel);
        }

        return false;
    }

    /**
     * Returns the call of an entry in state 1, the one shown with the full incoming-call
     * notification, or null when there is none.
     */
    public final CallModel getCurrentCall() {
        NotificationNewCallsStateModel stateModel = callStates.stream().filter(z -> z.state == 1).findAny().orElse(null);

        return stateModel != null ? stateModel.call : null;
    }

    /**
     * True only when calls are tracked, none is in state 1 and at least one is in state 0; states
     * [0,0] give true, while [0,1] and an empty list give false.
     */
    public final boolean hasActiveCalls() {
        return !callStates.isEmpty() && callStates.stream().noneMatch(z -> z.state == 1) && callStates.stream().anyMatch(z -> z.state == 0);
    }

    /**
     * Clears alarm notifications for the given MACs and their alarmStates entries, then stops
     * ringing when no alarm remains and no alarm screen is open. Called by ControlAlarmThread for
     * timed-out entries and by showAlarmOccurred before reposting a multi-zone alarm.
     */
    public final void removeAlarmNotifications(ArrayList<String> monitorMacList) {
        // handle cancel notification alarm
        MyUtils.getInstance().syncNotifications(monitorMacList);

        // syncNotifications has already run with the full list, null entries included; only the
        // state removal below skips nulls.
        if (!monitorMacList.isEmpty()) {
            for (String mac : monitorMacList) {
                if (mac == null) {
                    continue;
                }

                alarmStates.removeIf(z -> Objects.equals(z.monitorMac, mac));
            }
        }

        // stop ringing
        if (alarmStates.isEmpty()) {
            // Cleared even while ControlAlarmThread may be looping; that loop exits on the same
            // empty list.
            controlAlarmRunning = false;
            // alarm occurred yoksa sustur
            if (LockScreenAlarmOccurActivity.instance == null && ActivityAlarmOccur.current == null) {
                MyUtils.getInstance().stopAlertRingtone();
            }
        }
    }

    /**
     * Stops tracking a call id: drops its call state and pending image refresh, then stops the
     * call ringtone if no call is in state 1 and no call activity is open. A null id does nothing,
     * and the posted notification itself is not cancelled here.
     */
    public final void removeCallNotification(String callId) {
        if (callId != null) {
            // call ı state listeden kaldır.
            callStates.removeIf(z -> Objects.equals(z.call.getCall_id(), callId));

            // call ı image refreshden kaldır.
            imageRefreshes.removeIf(z -> Objects.equals(z.callId, callId));

            // Checked after removal, so untracking the last state-1 call stops ringing unless
            // IncomingCallActivity or LockScreenCallActivity still exists.
            if (callStates.stream().noneMatch(z -> z.state == 1) && IncomingCallActivity.instance == null && LockScreenCallActivity.instance == null) {
                MyUtils.getInstance().stopCallRingtone();
            }
        }
    }

    // outgoing & incoming calls
    public final void showCallNotification(Context context, CallModel call) {
        if (MyUtils.getInstance().pendingList.contains(call.getCall_id())) {
            removeCallNotification(call.getCall_id());
        } else {
            // Any existing state-0 entry sends this call straight to the queue branch at the end.
            if (callStates.stream().noneMatch(z -> z.state == 0)) {
                if (MyUtils.getInstance().isIdle() && LockScreenCallActivity.instance == null) {
                    if (MyUtils.getInstance().isAppForeground()) {
                        // Foreground presentation does not add the call to callStates, so the
                        // watcher only starts if other calls are tracked.
                        if (MyUtils.getInstance().settingsActivity != null) {
                            ((CallStateListener) MyUtils.getInstance().settingsActivity).onCallUpdated(call);
                        }

                        MainActivity mainActivity = MainActivity.instance;
                        if (mainActivity != null) {
                            mainActivity.showIncomingCall(call);
                        }
                    } else {
                        // Added or switched to state 1; an update keeps the original timestamp, so
                        // the 60 s limit counts from the first sighting of this call id.
                        if (callStates.stream().noneMatch(z -> Objects.equals(z.call.getCall_id(), call.getCall_id()))) {
                            callStates.add(new NotificationNewCallsStateModel(call, 1, System.currentTimeMillis()));
                        } else {
                            callStates.stream().filter(z -> Objects.equals(z.call.getCall_id(), call.getCall_id())).findAny().ifPresent(z -> {
                                z.call = call;
                                z.state = 1;
                            });
                        }

                        // With the useCallNotificationAlert preference set, the call is shown as a
                        // big-picture notification on the missed-call channel, without answer and
                        // reject buttons or ringtone.
                        boolean useCallNotificationAlert = MyUtils.getInstance().getPreferences().getBoolean("useCallNotificationAlert", false);

                        if (useCallNotificationAlert) {
                            showMissedCallNotification(context, call);
                        } else {
                            // Full incoming-call notification: a media session first, then a
                            // custom view with answer and reject, a full-screen lock-screen
                            // intent, and the call ringtone after posting.
                            MyUtils.getInstance().initMediaSession(context);
                            // hold
                            if (imageRefreshes == null) {
                                imageRefreshes = new ArrayList<>();
                            }
                            String locationName = DataBaseHelper.getInstance(Application.getAppContext()).getLocationName(call.getLocation_id());
                            // group key
                            String deviceName = DataBaseHelper.getInstance(Application.getAppContext()).getDisplayNameBySip(call.getCall_from(), call.getExtra_data());
                            // Group key reads "<device> (<location>)", for example "Door (Home)",
                            // and is inserted into the body text.
                            String notificationGroupKey = String.format("%1$s (%2$s)", deviceName, locationName);
                            String notificationTitle = context.getResources().getString(R.string.notif_title_incoming_call);
                            String notificationText = String.format(context.getResources().getString(R.string.incoming_call_from_format), notificationGroupKey);

                            Intent push_notification = new Intent(context, MainActivity.class);
                            push_notification.setAction(Intent.ACTION_MAIN);
                            push_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                            // call answer
                            Intent intentAnswer = new Intent(context, IncomingCallActivity.class);
                            // Answer opens IncomingCallActivity in a fresh task with call_answered
                            // true and ringtone false, plus the notification id, call id, caller
                            // SIP and both names.
                            intentAnswer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intentAnswer.putExtra("call_answered", true);
                            intentAnswer.putExtra("notification_id", call.getNotification_id());
                            intentAnswer.putExtra("call_id", call.getCall_id());
                            intentAnswer.putExtra("caller_sip", call.getCall_from());
                            intentAnswer.putExtra("location_name", locationName);
                            intentAnswer.putExtra("device_name", deviceName);
                            intentAnswer.putExtra("ringtone", false);

                            // The full-screen target gets the same ids and names, without
                            // call_answered or ringtone.
                            Intent intentLockScreen = new Intent(context, LockScreenCallActivity.class);
                            intentLockScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intentLockScreen.putExtra("notification_id", call.getNotification_id());
                            intentLockScreen.putExtra("call_id", call.getCall_id());
                            intentLockScreen.putExtra("caller_sip", call.getCall_from());
                            intentLockScreen.putExtra("location_name", locationName);
                            intentLockScreen.putExtra("device_name", deviceName);

                            // call reject
                            Intent i = new Intent(context, ReceiverApp.class);
                            // Reject is a broadcast to ReceiverApp with the call.close action, the
                            // notification id and the call id.
                            i.setAction("com.welvero.mobile.action.notification.call.close");
                            i.putExtra("notification_id", call.getNotification_id());
                            i.putExtra("call_id", call.getCall_id());

                            PendingIntent pi_push;
                            PendingIntent piReject;
                            PendingIntent piAnswer;
                            PendingIntent piLockScreen;
                            // All four share the call's notification id as request code; the three
                            // activity intents target different components and the fourth is a
                            // broadcast, so none replaces another.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pi_push = PendingIntent.getActivity(context, call.getNotification_id(), push_notification, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                piReject = PendingIntent.getBroadcast(context, call.getNotification_id(), i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                piAnswer = PendingIntent.getActivity(context, call.getNotification_id(), intentAnswer, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                piLockScreen = PendingIntent.getActivity(context, call.getNotification_id(), intentLockScreen, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            } else {
                                pi_push = PendingIntent.getActivity(context, call.getNotification_id(), push_notification, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                piReject = PendingIntent.getBroadcast(context, call.getNotification_id(), i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                piAnswer = PendingIntent.getActivity(context, call.getNotification_id(), intentAnswer, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                piLockScreen = PendingIntent.getActivity(context, call.getNotification_id(), intentLockScreen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_incoming_call);
                            contentView.setTextViewText(R.id.notificationTitle, notificationTitle);
                            contentView.setTextViewText(R.id.notificationText, notificationText);
                            contentView.setOnClickPendingIntent(R.id.notificationAnswerButton, piAnswer);
                            contentView.setOnClickPendingIntent(R.id.notificationRejectButton, piReject);

                            // image
                            boolean imageFetch = false;
                            Bitmap bitmap = null;

                            try {
                                // Same image path as refreshCallImage; the file must exist and be
                                // non-empty before it is decoded.
                                String callImagePath = context.getFilesDir().getAbsolutePath() + "/WelveroCloud/" + MyUtils.getInstance().getUserMail() + "/Calls/" + call.getCall_id() + ".jpeg";

                                File callImageFile = new File(callImagePath);

                                if (callImageFile.exists() && callImageFile.length() > 0) {
                                    bitmap = BitmapFactory.decodeFile(callImagePath);
                                }
                            } catch (Exception e) {
                                Log.e("EXCEPTION", Log.getStackTraceString(e));
                            }

                            // Without a stored image the placeholder drawable is shown, and
                            // imageFetch marks the notification for a later refreshCallImage.
                            if (bitmap != null) {
                                contentView.setImageViewBitmap(R.id.notificationIcon, bitmap);
                            } else {
                                // placeholder until the call image is downloaded
                                contentView.setImageViewBitmap(R.id.notificationIcon, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_call_placeholder));
                                imageFetch = true;
                            }

                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            String notificationChannelId = MyUtils.getInstance().callWithButtonsChannelId;

                            CharSequence channelName = context.getString(R.string.channel_incoming_call_name);
                            String channelDescription = context.getString(R.string.channel_incoming_call_description);
                            long[] pattern = new long[]{1000, 1000, 1000, 1000, 1000};
                            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                            notificationChannel.setDescription(channelDescription);
                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(Color.RED);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(pattern);
                            // The channel has no sound; ringing comes from playCallRingtone after
                            // posting and is stopped by stopCallRingtone in
                            // removeCallNotification.
                            notificationChannel.setSound(null, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setUsage(AudioAttributes.USAGE_NOTIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build());
                            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                            notificationManager.createNotificationChannel(notificationChannel);

                            NotificationCompat.Builder notifyPush = new NotificationCompat.Builder(context, notificationChannelId);
                            notifyPush.setGroup(call.getCall_id());
                            notifyPush.setContentTitle(notificationTitle);
                            notifyPush.setTicker(context.getString(R.string.notification_ticker));
                            notifyPush.setContentText(notificationText);
                            notifyPush.setSmallIcon(R.drawable.ic_notification_small);
                            notifyPush.setColor(Color.RED);
                            notifyPush.setLights(Color.RED, 3000, 3000);
                            //noinspection deprecation
                            notifyPush.setDefaults(54);
                            notifyPush.setCategory(NotificationCompat.CATEGORY_CALL);
                            notifyPush.setVibrate(pattern);
                            // Ongoing keeps it from being swiped away, while auto-cancel still
                            // removes it on tap.
                            notifyPush.setOngoing(true);
                            notifyPush.setSound(null);
                            notifyPush.setAutoCancel(true);
                            notifyPush.setWhen(System.currentTimeMillis());
                            notifyPush.setFullScreenIntent(piLockScreen, true);

                            notifyPush.setContentIntent(pi_push);
                            notifyPush.setPriority(NotificationCompat.PRIORITY_HIGH);

                            // Custom notification
                            notifyPush.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                            notifyPush.setCustomContentView(contentView);
                            notifyPush.setCustomBigContentView(contentView);

                            // notification post
                            notificationManager.notify(call.getNotification_id(), notifyPush.build());

                            // Registers a refresh entry with the Calling state and this custom
                            // view, at most once per call id, so refreshCallImage can put the
                            // picture into the view.
                            if (imageFetch && imageRefreshes.stream().noneMatch(z -> Objects.equals(z.callId, call.getCall_id()))) {
                                NotificationImageRefreshModel refreshImage = new NotificationImageRefreshModel(call.getCall_id(), call.getNotification_id(), notificationManager, notifyPush, AppEnums.Calling.name(), contentView);
                                imageRefreshes.add(refreshImage);
                            }

                            // Started after posting; removeCallNotification stops it once no
                            // state-1 call remains and no call activity is open.
                            MyUtils.getInstance().playCallRingtone();
                        }
                    }

                } else {
                    // User not idle or a lock-screen call present: the call is queued as state 0,
                    // added or updated with its timestamp kept.
                    if (callStates.stream().noneMatch(z -> Objects.equals(z.call.getCall_id(), call.getCall_id()))) {
                        callStates.add(new NotificationNewCallsStateModel(call, 0, System.currentTimeMillis()));
                    } else {
                        callStates.stream().filter(z -> Objects.equals(z.call.getCall_id(), call.getCall_id())).findAny().ifPresent(z -> {
                            z.call = call;
                            z.state = 0;
                        });
                    }

                    // Only in background, a missed-call style notification stands in for the
                    // ringing one.
                    if (!MyUtils.getInstance().isAppForeground()) {
                        showMissedCallNotification(context, call);
                    }

                    if (MyUtils.getInstance().settingsActivity != null) {
                        ((CallStateListener) MyUtils.getInstance().settingsActivity).onCallUpdated(call);
                    }
                }
            } else {
                // incoming call new state add
                if (callStates.stream().noneMatch(z -> Objects.equals(z.call.getCall_id(), call.getCall_id()))) {
                    // Another call is already queued: this one is queued too, without any
                    // notification, and the settings screen is told if open.
                    callStates.add(new NotificationNewCallsStateModel(call, 0, System.currentTimeMillis()));
                } else {
                    callStates.stream().filter(z -> Objects.equals(z.call.getCall_id(), call.getCall_id())).findAny().ifPresent(z -> {
                        z.call = call;
                        z.state = 0;
                    });
                }

                if (MyUtils.getInstance().settingsActivity != null) {
                    ((CallStateListener) MyUtils.getInstance().settingsActivity).onCallUpdated(call);
                }
            }
        }

        // The watcher starts only when calls are tracked; its running flag is set inside the
        // thread, not here.
        if (!controlCallRunning && !callStates.isEmpty()) {
            // başlat
            ControlCallThread controlCallThread = new ControlCallThread();
            controlCallThread.start();
        }
    }

    /**
     * Posts a big-picture call notification on the missed-call channel, with the stored call image
     * or a placeholder that refreshCallImage may replace later. Also used for ringing calls when
     * the alert preference is set or the user is busy.
     */
    public final void showMissedCallNotification(Context context, CallModel call) {
        if (imageRefreshes == null) {
            imageRefreshes = new ArrayList<>();
        }

        // "<device> (<location>)" is used only inside the body text here; the notification group
        // is the call id.
        String notificationGroupKey = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(Application.getAppContext()).getDisplayNameBySip(call.getCall_from(), call.getExtra_data()), DataBaseHelper.getInstance(Application.getAppContext()).getLocationName(call.getLocation_id()));
        String notificationTitle = context.getResources().getString(R.string.notif_title_incoming_call);
        String notificationText = String.format(context.getResources().getString(R.string.incoming_call_from_format), notificationGroupKey);

        Intent push_notification = new Intent(context, MainActivity.class);
        push_notification.setAction(Intent.ACTION_MAIN);
        push_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pi_push = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, call.getNotification_id(), push_notification, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, call.getNotification_id(), push_notification, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // image
        boolean imageFetch = false;
        Bitmap bitmap = null;

        try {
            String callImagePath = context.getFilesDir().getAbsolutePath() + "/WelveroCloud/" + MyUtils.getInstance().getUserMail() + "/Calls/" + call.getCall_id() + ".jpeg";

            File callImageFile = new File(callImagePath);

            if (callImageFile.exists() && callImageFile.length() > 0) {
                bitmap = BitmapFactory.decodeFile(callImagePath);
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // Placeholder when no image file exists or decoding failed; imageFetch then registers a
        // refresh entry.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_call_placeholder);
            imageFetch = true;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri soundUriMedia = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_missed_call);
        AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();

        String notificationChannelId = MyUtils.getInstance().missedCallChannelId;

        CharSequence channelName = context.getString(R.string.channel_missed_call_name);
        String channelDescription = context.getString(R.string.channel_missed_call_description);
        long[] pattern = new long[]{1000, 1000, 1000};
        NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        notificationChannel.setVibrationPattern(pattern);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setSound(soundUriMedia, att);
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder notifyPush = new NotificationCompat.Builder(context, notificationChannelId);
        // Grouped by call id; posting under call.getNotification_id() replaces any notification
        // already shown under that id, such as the ringing one.
        notifyPush.setGroup(call.getCall_id()).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap)).setLargeIcon(bitmap);
        notifyPush.setContentTitle(notificationTitle);
        notifyPush.setContentText(notificationText);
        notifyPush.setTicker(context.getString(R.string.notification_ticker));
        notifyPush.setSmallIcon(R.drawable.ic_notification_small);
        notifyPush.setColor(Color.RED);
        notifyPush.setLights(Color.RED, 3000, 3000);
        //noinspection deprecation
        notifyPush.setDefaults(Notification.DEFAULT_ALL);
        notifyPush.setCategory(NotificationCompat.CATEGORY_MISSED_CALL);
        notifyPush.setVibrate(pattern);
        notifyPush.setWhen(System.currentTimeMillis());
        notifyPush.setContentIntent(pi_push);
        notifyPush.setAutoCancel(true);
        notifyPush.setSound(soundUriMedia, AudioManager.STREAM_NOTIFICATION);
        notifyPush.setPriority(NotificationCompat.PRIORITY_HIGH);
        // notification post
        notificationManager.notify(call.getNotification_id(), notifyPush.build());

        if (imageFetch && imageRefreshes.stream().noneMatch(z -> Objects.equals(z.callId, call.getCall_id()))) {
            // The entry carries the call's own state, so unless that state is Calling,
            // refreshCallImage applies the picture whenever the file exists, without idle or
            // background checks and without a custom view.
            NotificationImageRefreshModel refreshImage = new NotificationImageRefreshModel(call.getCall_id(), call.getNotification_id(), notificationManager, notifyPush, call.getCall_state(), null);
            imageRefreshes.add(refreshImage);
        }
    }

    /**
     * Posts a notification describing how a call ended (answered, declined, missed, cancelled or
     * busy) unless the event was caused by this user, and saves it through
     * SaveCallNotificationThread.
     */
    public final void showCallStateNotification(Context context, CallModel call) {
        if (imageRefreshes == null) {
            imageRefreshes = new ArrayList<>();
        }

        String userFullName = getCurrentUserName();
        boolean imageFetch = false;
        String notificationTitle = "";
        String dakameAddress;
        String dakameExtraData;

        if (call.getData() != null && !call.getData().isEmpty()) {
            String[] arrDakame = call.getData().split("==");
            dakameAddress = arrDakame[0];

            if (arrDakame.length > 1) {
                dakameExtraData = arrDakame[1];
            } else {
                dakameExtraData = "";
            }
        } else {
            dakameExtraData = "";
            dakameAddress = "";
        }

        // Own-event test: with no extra data the address is compared with getCurrentUserName;
        // otherwise the extra data is compared with the user mail, or the SIP address when the
        // mail is empty, or "Mobile" when both are empty. Example: empty mail, SIP "s1" and extra
        // "s1" mean this user's event, so nothing is saved or posted.
        if (dakameExtraData.isEmpty() ? !Objects.equals(dakameAddress, userFullName)
                : !dakameExtraData.equals(MyUtils.getInstance().getUserMail().isEmpty() ? MyUtils.getInstance().getSipAddress().isEmpty() ? "Mobile" : MyUtils.getInstance().getSipAddress()
                : MyUtils.getInstance().getUserMail())) {
            // Saving runs on its own thread, before and regardless of whether the state below
            // yields any text.
            new SaveCallNotificationThread(context, call).start();

            String notificationGroupKey = String.format("%1$s (%2$s)", DataBaseHelper.getInstance(Application.getAppContext()).getDisplayNameBySip(call.getCall_from(), call.getExtra_data()), DataBaseHelper.getInstance(Application.getAppContext()).getLocationName(call.getLocation_id()));

            // The literal address "DIAFONBOX" is replaced by a localized device name before it is
            // used in the answered and declined texts.
            if (dakameAddress.equals("DIAFONBOX")) {
                dakameAddress = context.getResources().getString(R.string.device_name_diafonbox);
            }

            String notificationText;
            // Answered and declined texts name who handled the call plus the group key; missed,
            // cancelled and busy use only the group key, and missed and cancelled share the
            // missed-call title.
            if (Objects.equals(call.getCall_state(), AppEnums.Answered.name())) {
                notificationTitle = context.getResources().getString(R.string.notif_title_call_answered);
                notificationText = String.format(context.getResources().getString(R.string.call_answered_format), dakameAddress, notificationGroupKey);
            } else if (Objects.equals(call.getCall_state(), AppEnums.Declined.name())) {
                notificationTitle = context.getResources().getString(R.string.notif_title_call_declined);
                notificationText = String.format(context.getResources().getString(R.string.call_declined_format), dakameAddress, notificationGroupKey);
            } else if (Objects.equals(call.getCall_state(), AppEnums.Missed.name())) {
                notificationTitle = context.getResources().getString(R.string.notif_title_missed_call);
                notificationText = String.format(context.getResources().getString(R.string.call_missed_format), notificationGroupKey);
            } else if (Objects.equals(call.getCall_state(), AppEnums.Cancelled.name())) {
                notificationTitle = context.getResources().getString(R.string.notif_title_missed_call);
                notificationText = String.format(context.getResources().getString(R.string.call_cancelled_format), notificationGroupKey);
            } else if (Objects.equals(call.getCall_state(), AppEnums.Busy.name())) {
                notificationTitle = context.getResources().getString(R.string.notif_title_call_busy);
                notificationText = String.format(context.getResources().getString(R.string.call_busy_format), notificationGroupKey);
            } else {
                // Any other state leaves title and body empty, and the notification is still
                // posted.
                notificationText = "";
            }

            Intent push_notification = new Intent(context, MainActivity.class);
            push_notification.setAction(Intent.ACTION_MAIN);
            push_notification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent pi_push = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, call.getNotification_id(), push_notification, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, call.getNotification_id(), push_notification, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // image
            Bitmap bitmap = null;

            try {
                String callImagePath = context.getFilesDir().getAbsolutePath() + "/WelveroCloud/" + MyUtils.getInstance().getUserMail() + "/Calls/" + call.getCall_id() + ".jpeg";

                File callImageFile = new File(callImagePath);

                if (callImageFile.exists() && callImageFile.length() > 0) {
                    bitmap = BitmapFactory.decodeFile(callImagePath);
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_call_placeholder);
                imageFetch = true;
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Call-state notices use their own channel id and the sound_call_state resource.
            Uri soundUriMedia = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_call_state);
            AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();

            String notificationChannelId = MyUtils.getInstance().callStateChannelId;

            CharSequence channelName = context.getString(R.string.channel_call_state_name);
            String channelDescription = context.getString(R.string.channel_call_state_description);
            long[] pattern = new long[]{1000, 1000, 1000};
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(pattern);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setSound(soundUriMedia, att);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder notifyPush = new NotificationCompat.Builder(context, notificationChannelId);
            notifyPush.setGroup(call.getCall_id());
            notifyPush.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            notifyPush.setLargeIcon(bitmap);
            notifyPush.setContentTitle(notificationTitle);
            notifyPush.setContentText(notificationText);
            notifyPush.setTicker(context.getString(R.string.notification_ticker));
            notifyPush.setSmallIcon(R.drawable.ic_notification_small);
            notifyPush.setColor(Color.RED);
            notifyPush.setLights(Color.RED, 3000, 3000);
            //noinspection deprecation
            notifyPush.setDefaults(Notification.DEFAULT_ALL);
            // Every call state is posted with the missed-call category.
            notifyPush.setCategory(NotificationCompat.CATEGORY_MISSED_CALL);
            notifyPush.setVibrate(pattern);
            notifyPush.setWhen(System.currentTimeMillis());
            notifyPush.setContentIntent(pi_push);
            notifyPush.setAutoCancel(true);
            notifyPush.setSound(soundUriMedia, AudioManager.STREAM_NOTIFICATION);
            notifyPush.setPriority(NotificationCompat.PRIORITY_HIGH);
            // notification post
            notificationManager.notify(call.getNotification_id(), notifyPush.build());

            if (imageFetch && imageRefreshes.stream().noneMatch(z -> Objects.equals(z.callId, call.getCall_id()))) {
                // Registered with the call's state, so for states other than Calling,
                // refreshCallImage applies the picture as soon as the file exists.
                NotificationImageRefreshModel refreshImage = new NotificationImageRefreshModel(call.getCall_id(), call.getNotification_id(), notificationManager, notifyPush, call.getCall_state(), null);
                imageRefreshes.add(refreshImage);
            }
        }
    }

    /**
     * Background watcher for alarmStates: every 250 ms it collects monitors whose first alarm is
     * at least 5000 ms old, removes them through removeAlarmNotifications, and ends once the list
     * is empty. Example: entries added at t=0 and t=3 s are removed around t=5 s and t=8 s, then
     * the loop exits.
     */
    public class ControlAlarmThread extends Thread {
        @Override
        public final void run() {
            // Thread.run does nothing for a thread created without a Runnable, so all the work is
            // in the block below.
            super.run();

            try {
                // Set inside run rather than by the starter, so the flag becomes true only once
                // the thread is actually running.
                controlAlarmRunning = true;

                while (!alarmStates.isEmpty()) {
                    SystemClock.sleep(250);

                    long currentTime = System.currentTimeMillis();
                    // currentTime is taken once per pass, so every entry is compared with the same
                    // instant.
                    List<NotificationNewAlarmsStateModel> alarmsStateList = alarmStates.stream().filter(z -> currentTime - z.timestamp >= 5000).collect(Collectors.toList());

                    if (!alarmsStateList.isEmpty()) {
                        ArrayList<String> fromList = new ArrayList<>();

                        for (NotificationNewAlarmsStateModel item : alarmsStateList) {
                            fromList.add(item.monitorMac);
                        }

                        // Removes all timed-out monitors in one call, which may stop the alert
                        // ringtone if none remain.
                        removeAlarmNotifications(fromList);
                    }
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                // Cleared on every exit, including an exception, so showAlarmOccurred can start a
                // new watcher.
                controlAlarmRunning = false;
            }
        }
    }

    /**
     * Background watcher for callStates: every 500 ms it untracks calls whose entry is at least
     * 60000 ms old through removeCallNotification, and stops when no call is tracked. Example: a
     * call first seen at t=0 is removed at about t=60.0 to 60.5 s, even if its state changed
     * meanwhile.
     */
    public class ControlCallThread extends Thread {
        /**
         * Exposes the enclosing NotificationUtils instance explicitly; the loop reaches the same
         * object's fields implicitly.
         */
        public final NotificationUtils outer = NotificationUtils.this;
        @Override
        public final void run() {
            super.run();

            try {
                controlCallRunning = true;

                while (!callStates.isEmpty()) {
                    SystemClock.sleep(500);

                    long currentTime = System.currentTimeMillis();
                    // Timed-out entries are copied into a separate list first, so
                    // removeCallNotification can modify callStates while they are processed.
                    List<NotificationNewCallsStateModel> callStateList = callStates.stream().filter(z -> currentTime - z.timestamp >= 60000).collect(Collectors.toList());

                    if (!callStateList.isEmpty()) {
                        callStateList.forEach(item -> removeCallNotification(item.call.getCall_id()));
                    }
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                // Cleared on every exit, including an exception, so showCallNotification can start
                // a fresh watcher later.
                controlCallRunning = false;
            }
        }
    }

    /**
     * Alarm entry: the monitor MAC and the time it was first added, both fixed, since an existing
     * entry is never replaced.
     */
    public static class NotificationNewAlarmsStateModel {
        public final String monitorMac;
        public final long timestamp;

        public NotificationNewAlarmsStateModel(String monitorMac, long timestamp) {
            this.monitorMac = monitorMac;
            this.timestamp = timestamp;
        }
    }

    /**
     * Call entry: the latest CallModel and its state (1 shown with the full notification, 0
     * queued) may be updated, but timestamp is fixed at creation and drives the 60 s timeout.
     */
    public static class NotificationNewCallsStateModel {
        public CallModel call;
        public int state;
        public final long timestamp;

        public NotificationNewCallsStateModel(CallModel call, int state, long timestamp) {
            this.call = call;
            this.state = state;
            this.timestamp = timestamp;
        }
    }

    /**
     * Everything needed to rebuild and re-post a call notification once its picture exists: call
     * id, notify id, manager, the original builder, the call state that selects the update rule,
     * and the custom view or null.
     */
    public static class NotificationImageRefreshModel {
        public final String callId;
        public final int notificationId;
        public final NotificationManager manager;
        public final NotificationCompat.Builder builder;
        public final String callState;
        /**
         * Non-null only for Calling entries from showCallNotification; refreshCallImage then puts
         * the bitmap into this view instead of adding a big-picture style.
         */
        public final RemoteViews remoteViews;

        public NotificationImageRefreshModel(String callId, int notificationId, NotificationManager manager, NotificationCompat.Builder builder, String callState, RemoteViews remoteViews) {
            this.callId = callId;
            this.notificationId = notificationId;
            this.manager = manager;
            this.builder = builder;
            this.callState = callState;
            this.remoteViews = remoteViews;
        }
    }
}
