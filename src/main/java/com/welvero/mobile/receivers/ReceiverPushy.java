/*
 * Turns a push broadcast carrying a JSON message into app actions. onReceive parses the message
 * extra leniently with Gson into a NotificationMessageModel, hands it to a MessageParser thread
 * and waits for that thread to finish. The thread dispatches on the notification type. Calls for
 * known locations fetch a missing snapshot and go to NotificationUtils, while calls for unknown
 * locations unsubscribe their topics. Alarms may start the HiveMQ client. Alert, request,
 * background and earthquake messages run only when addressed to this user or to everyone.
 */
package com.welvero.mobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welvero.mobile.controllers.main.ActivityEarthquakeReceived;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallImageModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.locations.SubscribeOrUnSubscribeTopicModel;
import com.welvero.mobile.models.notification.NotificationMessageModel;
import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.HiveMqClient;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class ReceiverPushy extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("message");

        MyUtils.getInstance().logMessage("message: " + data);

        // Nothing is processed unless the extra is present and the stored user mail is not empty.
        // The mail is also part of the snapshot directory and of the unsubscribe request.
        if (data != null && !Objects.equals(MyUtils.getInstance().getUserMail(), "")) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
            // single-quoted strings.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            try {
                NotificationMessageModel payloadModel = (NotificationMessageModel) gson.fromJson(data, NotificationMessageModel.class);
                if (payloadModel != null) {
                    MessageParser messageParser = new MessageParser();
                    messageParser.model = payloadModel;
                    messageParser.context = context;
                    messageParser.start();
                    // join makes onReceive wait until run returns, so the broadcast does not
                    // finish before the message is handled. Exceptions thrown inside run are
                    // caught there and do not reach the catch below.
                    messageParser.join();
                } else {
                    MyUtils.getInstance().logMessage("NotificationMessageModel null ", 0);
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
    }
    /**
     * Carries the parsed model and the receiver's context. Both fields must be set before start,
     * since run reads them without null checks.
     */
    public static class MessageParser extends Thread {
        public NotificationMessageModel model;
        public Context context;

        @Override
        public final void run() {
            super.run();
            currentThread().setName("MessageParser");

            try {
                // Calls are handled for any recipient; other types only when addressed to this user
                if (Objects.equals(model.getNotification_type(), "type_call")) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setLenient();
                    Gson gson = gsonBuilder.create();
                    CallModel callModel = (CallModel) gson.fromJson(model.getNotification_data(), CallModel.class);
                    if (callModel != null) {
                        // Only calls for a location stored in the local database are handled.
                        // Otherwise the else branch unsubscribes this device from that location's
                        // call topics.
                        if (DataBaseHelper.getInstance(context).hasLocation(callModel.getLocation_id())) {
                            try {
                                String callsDir = context.getFilesDir().getAbsolutePath() + "/VeloxaHub/" + MyUtils.getInstance().getUserMail() + "/Calls/";
                                // For call id 42 the snapshot path is the app files directory
                                // followed by VeloxaHub, the user mail, Calls and 42.jpeg.
                                String path = callsDir + callModel.getCall_id() + ".jpeg";
                                File file = new File(path);
                                // Both paths are resolved canonically, so a call id whose
                                // parent-directory segments lead outside the Calls directory makes
                                // this false, and no image request is made for it.
                                boolean insideCallsDir = file.getCanonicalPath().startsWith(new File(callsDir).getCanonicalPath() + File.separator);
                                // The image request is made only when no snapshot exists yet or
                                // the stored file is empty. Any failure here is logged without
                                // stopping the call handling below.
                                if (insideCallsDir && (!file.exists() || file.length() == 0)) {
                                    RetrofitRequests.uploadCallImage(new CallImageModel(callModel.getPath()), callModel.getCall_id(), context);
                                    SystemClock.sleep(100);
                                }
                            } catch (Exception e) {
                                Log.e("EXCEPTION", Log.getStackTraceString(e));
                            }
                            // A call in the Calling state first makes sure the Linphone service is
                            // running before the call is sent on. Every other state goes to
                            // handleIncomingCall.
                            if (Objects.equals(callModel.getCall_state(), AppEnums.Calling.name())) {
                                MyUtils.getInstance().ensureLinphoneService();
                                NotificationUtils.getInstance().wakeAndSendCall(context, callModel);
                            } else {
                                NotificationUtils.getInstance().handleIncomingCall(context, callModel);
                            }
                        } else { //unsubscribe topics
                            ArrayList<String> topics = new ArrayList<>();
                            // Topic names are plain concatenations: location L1 and callee 7 give
                            // L17_CALL_NEW and L17_CALL_UPDATE.
                            String topic_new = callModel.getLocation_id() + callModel.getCall_to() + AppEnums._CALL_NEW.name();
                            String topic_update = callModel.getLocation_id() + callModel.getCall_to() + AppEnums._CALL_UPDATE.name();
                            topics.add(topic_new);
                            topics.add(topic_update);
                            SubscribeOrUnSubscribeTopicModel unSubscribeTopicModel = new SubscribeOrUnSubscribeTopicModel(
                                    MyUtils.getInstance().getUserMail(),
                                    MyUtils.getInstance().getLocaleName(),
                                    MyUtils.getInstance().getDeviceId(),
                                    callModel.getLocation_id(),
                                    topics);
                            RetrofitRequests.unsubscribeTopic(unSubscribeTopicModel);
                        }
                    }

                } else if (Objects.equals(model.getNotification_type(), "type_alarm")) {
                    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    // Wake locks are taken only when the screen is not interactive. Both expire on
                    // their own after 60 s because no release call follows, and the full lock's
                    // flags switch the screen on.
                    if (powerManager != null && !powerManager.isInteractive()) {
                        final PowerManager.WakeLock wakeFullLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "myTag:TAG_PUSHY_NOTIFICATION_FULL");
                        wakeFullLock.acquire(60 * 1000);
                        final PowerManager.WakeLock wakeLock1 = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myTag:TAG_PUSHY_NOTIFICATION_PARTIAL");
                        wakeLock1.acquire(60 * 1000);
                    }
                    if (Objects.equals(model.getNotification_key(), "alarm_occurred")) {
                        // Tells the handler whether the MQTT client was already running
                        boolean clientRunning = false;
                        // A null singleton means no MQTT client exists, so one is created and
                        // started, and the handler is told the client was not already running.
                        if (HiveMqClient.getInstance() == null) {
                            HiveMqClient hiveMqClient = new HiveMqClient();
                            hiveMqClient.start();
                        } else {
                            clientRunning = true;
                        }
                        NotificationUtils.getInstance().handleMqMessage(model, clientRunning, context);
                    } else if (Objects.equals(model.getNotification_key(), "alarm_suspended")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.setLenient();
                        Gson gson = gsonBuilder.create();
                        // For a suspension, the notification data is parsed as an MqGeneralModel
                        // and passed on as Gson returns it.
                        MqGeneralModel suspendModel = (MqGeneralModel) gson.fromJson(model.getNotification_data(), MqGeneralModel.class);
                        NotificationUtils.getInstance().handleAlarmClosed(suspendModel, context);
                    }

                } else if (!Objects.equals(model.getNotification_type(), "type_demo_earthquake")
                        && (Objects.equals(model.getEmail(), MyUtils.getInstance().getUserMail()) || Objects.equals(model.getEmail(), "ALL"))) {
                    if (Objects.equals(model.getNotification_type(), "type_alert")) {
                        try {
                            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                            // Alerts, and requests below, hold the same pair of wake locks for 10
                            // s instead of 60 s. A failure while taking them is logged, so the
                            // notification is still handled.
                            if (powerManager != null && !powerManager.isInteractive()) {
                                final PowerManager.WakeLock wakeFullLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "myTag:TAG_PUSHY_NOTIFICATION_FULL");
                                wakeFullLock.acquire(10000);
                                final PowerManager.WakeLock wakeLock1 = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myTag:TAG_PUSHY_NOTIFICATION_PARTIAL");
                                wakeLock1.acquire(10000);
                            }
                        } catch (Exception e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        }
                        NotificationUtils.getInstance().showAlertNotification(model, context);
                    } else if (Objects.equals(model.getNotification_type(), "type_request")) {
                        PowerManager powerManager;
                        try {
                            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                            if (powerManager != null && !powerManager.isInteractive()) {
                                final PowerManager.WakeLock wakeFullLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "myTag:TAG_PUSHY_NOTIFICATION_FULL");
                                wakeFullLock.acquire(10000);
                                final PowerManager.WakeLock wakeLock1 = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myTag:TAG_PUSHY_NOTIFICATION_PARTIAL");
                                wakeLock1.acquire(10000);
                            }
                        } catch (Exception e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        }
                        NotificationUtils.getInstance().handleLocationRequest(model, context);
                    } else if (Objects.equals(model.getNotification_type(), "type_background")) {
                        NotificationUtils.getInstance().handleRefreshNotification(model, context);
                    } else if (Objects.equals(model.getNotification_type(), "type_earthquake")) {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                        // receiver context rather than from an activity.
                        context.startActivity(new Intent(context, ActivityEarthquakeReceived.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }

            } catch (Exception e) {
                // Any exception ends this message's handling after logging, and nothing is
                // retried.
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
    }
}
