package com.welvero.mobile.receivers;

import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static com.welvero.mobile.TestKit.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.intercom.ActivityGuardInternalCameraAnswered;
import com.welvero.mobile.controllers.intercom.IncomingCallActivity;
import com.welvero.mobile.controllers.intercom.LockScreenCallActivity;
import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.retrofit.monitor.MqttTestRig;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.panel.PanelStandIn;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private static final String LOCATION = "loc-1";
    private static final String ACTION = "com.welvero.mobile.action.notification.";
    private CloudServer server;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void signIn() throws Exception {
        server = TestKit.signedIn();
        app = RuntimeEnvironment.getApplication();
        DataBaseHelper.instance = null;
        NotificationUtils.instance = null;
        MyUtils.getInstance().pendingList.clear();
        notifications = app.getSystemService(NotificationManager.class);
        ContentValues location = new ContentValues();
        location.put("locationId", AesEncryptDecrypt.encrypt(LOCATION));
        location.put("locationName", AesEncryptDecrypt.encrypt("Home"));
        location.put("type", AesEncryptDecrypt.encrypt("LOCATION_TYPE_VILLA"));
        DataBaseHelper.getInstance(app).getWritableDatabase().insert("MyLocations", null, location);
    }

    @After
    public void stop() {
        server.stop();
    }

    private PendingIntent action(String name, int id) {
        return PendingIntent.getBroadcast(app, id, new Intent(app, ReceiverApp.class).setAction(ACTION + name), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    private boolean posted(int id) {
        return shadowOf(notifications).getNotification(id) != null;
    }

    private void callPush(String callId, int id) throws Exception {
        JsonObject call = new JsonObject();
        call.addProperty("call_id", callId);
        call.addProperty("location_id", LOCATION);
        call.addProperty("call_from", "door-1");
        call.addProperty("call_to", MAIL);
        call.addProperty("call_state", "Calling");
        call.addProperty("notification_id", id);
        server.calls.computeIfAbsent(MAIL, k -> new ArrayList<>()).add(call);
        TestKit.inBackground();
        push("type_call", "call", id, call);
        await(() -> posted(id));
    }

    private JsonObject pendingRequest(int id) {
        JsonObject request = new JsonObject();
        request.addProperty("request_id", String.valueOf(id));
        request.addProperty("request_type", "REQUEST_LOCATION_ADMIN");
        request.addProperty("requester_mail", "bob@example.org");
        request.addProperty("requester_name", "Bob");
        request.addProperty("location_id", LOCATION);
        request.addProperty("location_block", "01");
        request.addProperty("location_room", "001");
        List<JsonObject> pending = server.store.computeIfAbsent("getPendingRequests:" + MAIL, k -> new ArrayList<>());
        pending.add(request);
        JsonObject alert = new JsonObject();
        alert.addProperty("user_name", "Bob");
        alert.addProperty("location_id", LOCATION);
        push("type_request", "REQUEST_LOCATION_ADMIN", id, alert);
        return request;
    }

    private List<JsonObject> pending() {
        return server.store.get("getPendingRequests:" + MAIL);
    }

    private void gardenDoor() {
        ContentValues door = new ContentValues();
        door.put("locationId", AesEncryptDecrypt.encrypt(LOCATION));
        door.put("sipAddress", AesEncryptDecrypt.encrypt("door-1"));
        door.put("name", AesEncryptDecrypt.encrypt("Garden door"));
        door.put("type", AesEncryptDecrypt.encrypt("DEVICE_TYPE_VILLA_DOOR"));
        DataBaseHelper.getInstance(app).getWritableDatabase().insert("MyDevices", null, door);
    }

    // the call screens, answered from the notification or opened over the lock screen, name the door and its location once
    @Test
    public void aCallPushShowsTheCallNotificationThatOpensTheIncomingCallScreen() throws Exception {
        gardenDoor();
        callPush("call-1", 501);
        assertEquals(1, NotificationUtils.getInstance().callStates.size());
        PendingIntent answer = PendingIntent.getActivity(app, 501, new Intent(app, IncomingCallActivity.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(answer);
        answer.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("call-1", started.getStringExtra("call_id"));
        shadowOf(notifications).getNotification(501).fullScreenIntent.send();
        ActivityController<LockScreenCallActivity> locked = Robolectric.buildActivity(LockScreenCallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("Garden door (Home)", locked.get().binding.nameText.getText().toString());
        locked.pause().stop().destroy();
        ActivityController<IncomingCallActivity> incoming = Robolectric.buildActivity(IncomingCallActivity.class, started).setup();
        assertEquals("Garden door (Home)", incoming.get().binding.nameText.getText().toString());
        incoming.pause().stop().destroy();
    }

    @Test
    public void theCallCloseActionRemovesTheCallNotification() throws Exception {
        callPush("call-2", 502);
        PendingIntent close = action("call.close", 502);
        assertNotNull(close);
        close.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(posted(502));
        assertTrue(NotificationUtils.getInstance().callStates.isEmpty());
        assertTrue(MyUtils.getInstance().pendingList.contains("call-2"));
    }

    @Test
    public void aRequestAcceptedFromItsNotificationIsSentToTheCloud() throws Exception {
        pendingRequest(77);
        await(() -> posted(77) && DataBaseHelper.getInstance(app).getPendingRequest(77) != null);
        action("request.accept", 77).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(posted(77));
        // the cloud keeps the answer with the request
        await(() -> pending().get(0).toString().contains("REQUEST_STATE_ACCEPT") && DataBaseHelper.getInstance(app).getPendingRequest(77) == null);
    }

    @Test
    public void aRejectedRequestIsSentAndAnUnknownRequestIdIsNot() throws Exception {
        pendingRequest(78);
        await(() -> posted(78) && DataBaseHelper.getInstance(app).getPendingRequest(78) != null);
        app.sendBroadcast(new Intent(app, ReceiverApp.class).setAction(ACTION + "request.reject").putExtra("notification_id", 999));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertFalse(pending().get(0).has("state"));
        action("request.reject", 78).send();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> pending().get(0).toString().contains("REQUEST_STATE_REJECT") && DataBaseHelper.getInstance(app).getPendingRequest(78) == null);
    }

    @Test
    public void anAlarmPushShowsTheAlarmNotificationWhoseCloseActionSendsAlarmSuspendToThePanel() throws Exception {
        String mac = "AA:BB:CC:DD:EE:01";
        MqttTestRig rig = new MqttTestRig();
        ActivityController<MainActivity> main = null;
        try {
            PanelStandIn panel = rig.panel(mac);
            panel.zone(1, "Kitchen");
            main = Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> MonitorUtil.getMonitor(mac) != null && MonitorUtil.getMonitor(mac).getMonitorState() == 2);
            panel.raiseAlarm(1);
            await(() -> !MonitorUtil.getAlarmOccurredList(mac).isEmpty());
            TestKit.inBackground();
            JsonObject occurred = new JsonObject();
            occurred.addProperty("what", "1000");
            occurred.addProperty("from", mac);
            occurred.addProperty("detailString", "{\"zoneId\":1,\"zoneName\":\"Kitchen\",\"alarming\":true}");
            int id = MyUtils.sumHexParts(mac);
            assertFalse(posted(id));
            push("type_alarm", "alarm_occurred", 1, occurred);
            await(20, () -> posted(id));
            PendingIntent close = action("alarm.close", id);
            assertEquals(mac, shadowOf(close).getSavedIntent().getStringExtra("monitor_mac"));
            close.send();
            shadowOf(Looper.getMainLooper()).idle();
            JsonObject suspend = panel.await("1001", 10000);
            assertNotNull(suspend);
            assertEquals("AABBCCDDEE01_HOME_TOPIC", suspend.get("topic").getAsString());
        } finally {
            if (main != null) main.pause().stop().destroy();
            rig.stop();
        }
    }

    @Test
    public void aPhoneCallDuringADoorCallAbortsItWithAWarning() {
        Intent idle = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        ActivityGuardInternalCameraAnswered.instance = Robolectric.buildActivity(ActivityGuardInternalCameraAnswered.class).get();
        try {
            app.sendBroadcast(idle);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getLatestToast());
            app.sendBroadcast(ringing);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.abort_for_incoming_call), ShadowToast.getTextOfLatestToast());
        } finally {
            ActivityGuardInternalCameraAnswered.instance = null;
        }
    }

    @Test
    public void theScreenGoingOffSilencesTheRingingCall() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        MyUtils.getInstance().playCallRingtone();
        assertTrue(shadowOf(vibrator).isVibrating());
        MyUtils.getInstance().settingsActivity = Robolectric.buildActivity(Activity.class).get();
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shadowOf(vibrator).isVibrating());
        } finally {
            MyUtils.getInstance().settingsActivity = null;
        }
    }

    @Test
    public void anUncaughtErrorOnTheMainThreadIsAppendedToTheCrashFile() throws Exception {
        File crashFile = new File(app.getFilesDir(), "WelveroCloud/exception.txt");
        int[] exit = {-1};
        SecurityManager previous = System.getSecurityManager();
        // WriteException restarts the app and ends the process with exit(0): refused, and lifted only once it was tried
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException();
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("boom on main"));
            await(() -> exit[0] == 0);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(read(crashFile).contains("boom on main"));
        assertTrue(read(crashFile).contains("user:" + MAIL));
        assertTrue(read(crashFile).contains("version:1.0 "));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static String read(File file) {
        try {
            return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
