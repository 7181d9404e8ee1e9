package com.welvero.mobile.controllers.intercom;

import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static com.welvero.mobile.TestKit.e;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.main.FragmentCalls;
import com.welvero.mobile.controllers.main.FragmentGallery;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.databinding.CallsItemBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.LinphonePreferences;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.ChatMessage;
import org.linphone.core.Core;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IntercomCallsTest {
    private CloudServer server;
    private Core core;
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        // animations run frame by frame in time, as on a phone, not all at once on idle
        ShadowChoreographer.setPaused(true);
        TestKit.freshDatabase();
        server = TestKit.signedIn();
        Context context = RuntimeEnvironment.getApplication();
        MyUtils.getInstance().getPreferences().edit().putString("UserSip", "5001").commit();
        LinphonePreferences.getInstance().setContext(context);
        LinphoneManager.getInstance().start();
        core = LinphoneManager.getCore();
    }

    @After
    public void stop() {
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        core.terminateAllCalls();
        server.stop();
    }

    // The door answers CALL_ANSWERED by calling the phone, its SDP telling what it is.
    private Call doorCalls(String type, boolean camera) {
        CallParams params = new CallParams();
        params.addCustomSdpAttribute(AppEnums.TYPE.name(), type);
        params.addCustomSdpAttribute(AppEnums.CALL_ID.name(), "call-1");
        if (camera) {
            params.addCustomSdpAttribute(AppEnums.IP_CAMERA_STATE.name(), "true");
            params.addCustomSdpAttribute(AppEnums.IP_CAMERA_STATIC.name(), "rtsp://127.0.0.1:554/live");
        }
        return core.receiveCall(core.interpretUrl("sip:7001@127.0.0.1"), params);
    }

    private static Intent incoming(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("call_id", "call-1").putExtra("caller_sip", "7001")
                .putExtra("device_name", "Door").putExtra("location_name", "Home");
    }

    private Class<?> answer(Class<? extends Activity> screen, String type, boolean camera) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, incoming(screen)).setup();
        int sent = core.sentMessages.size();
        if (screen == IncomingCallActivity.class) {
            ((IncomingCallActivity) controller.get()).binding.acceptButton.performClick();
        } else {
            ((LockScreenCallActivity) controller.get()).binding.acceptButton.performClick();
        }
        // the SIP account is registered: the door gets CALL_ANSWERED at once
        ChatMessage answered = core.sentMessages.get(sent);
        assertEquals("7001", answered.getChatRoom().getPeerAddress().getUsername());
        assertTrue(answered.getUtf8Text().startsWith(AppEnums.CALL_ANSWERED.name() + "&&"));
        doorCalls(type, camera);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        return Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void eachIntercomKindIsAnsweredOnItsScreen() throws Exception {
        assertEquals(ActivityDIAFONBOXAnswered.class, answer(IncomingCallActivity.class, AppEnums.GATEWAY_TO_MOBILE.name(), false));
        core.terminateAllCalls();
        assertEquals(ActivityIBOXAnswered.class, answer(IncomingCallActivity.class, AppEnums.BOX_DOOR_TO_MOBILE.name(), false));
        core.terminateAllCalls();
        assertEquals(ActivityGuardInternalCameraAnswered.class, answer(IncomingCallActivity.class, AppEnums.GUARD_TO_MOBILE.name(), false));
        core.terminateAllCalls();
        assertEquals(ActivityGuardExternalCameraAnswered.class, answer(IncomingCallActivity.class, AppEnums.GUARD_TO_MOBILE.name(), true));
        core.terminateAllCalls();
        assertEquals(ActivityDoorInternalCameraAnswered.class, answer(IncomingCallActivity.class, AppEnums.DOOR_TO_MOBILE.name(), false));
        core.terminateAllCalls();
        assertEquals(ActivityDoorExternalCameraAnswered.class, answer(IncomingCallActivity.class, AppEnums.DOOR_TO_MOBILE.name(), true));
    }

    // a camera with no password: the guard's call screen shows its stream, and shows it again when the user comes back to it
    @Test
    public void aCameraWithNoPasswordStreamsAgainWhenTheUserComesBack() {
        doorCalls(AppEnums.GUARD_TO_MOBILE.name(), true);
        Intent intent = incoming(ActivityGuardExternalCameraAnswered.class).putExtra("rtsp", "rtsp://127.0.0.1:554/live").putExtra("userPass", "admin\u00e9");
        ActivityController<ActivityGuardExternalCameraAnswered> screen = Robolectric.buildActivity(ActivityGuardExternalCameraAnswered.class, intent).setup();
        assertEquals("", screen.get().binding.surfaceView.password);
        screen.pause().stop();
        assertFalse(screen.get().binding.surfaceView.isStarted());
        screen.restart().start().resume();
        assertTrue(screen.get().binding.surfaceView.isStarted());
    }

    @Test
    public void aLockedPhoneAnswersOnTheLockScreen() throws Exception {
        assertEquals(ActivityIBOXAnswered.class, answer(LockScreenCallActivity.class, AppEnums.BOX_DOOR_TO_MOBILE.name(), false));
    }

    @Test
    public void theAnsweredScreenActsOnTheCall() throws Exception {
        Call call = doorCalls(AppEnums.BOX_DOOR_TO_MOBILE.name(), false);
        ActivityIBOXAnswered screen = Robolectric.buildActivity(ActivityIBOXAnswered.class, incoming(ActivityIBOXAnswered.class)).setup().get();
        // the phone shows the screen's window
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.callInstanceMethod(screen.binding.chronometer.getRootView().getParent(), "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Call.State.StreamsRunning, call.getState());
        // the streams run: the controls take taps and the timer counts
        assertTrue(screen.binding.muteIcon.isEnabled() && screen.binding.endIcon.isEnabled());
        assertEquals("00:02", screen.binding.chronometer.getText().toString());

        screen.binding.muteIcon.performClick();
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        assertTrue(audio.isMicrophoneMute());
        screen.binding.recordIcon.performClick();
        assertTrue(!screen.speakerOn);
        screen.binding.topIcon.performClick();
        assertTrue(Arrays.stream(call.getChatRoom().getHistory(0)).map(ChatMessage::getUtf8Text).anyMatch(AppEnums.OPEN_DOOR.name()::equals));

        screen.doorReady = true;
        screen.binding.actionButton.performClick();
        assertEquals(Call.State.Released, call.getState());
    }

    // the phone turned on its side: the answered screen turns with it and the call goes on; closed, it stops listening
    @Test
    public void theAnsweredScreenTurnsWithThePhone() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Call call = doorCalls(AppEnums.BOX_DOOR_TO_MOBILE.name(), false);
        ActivityController<ActivityIBOXAnswered> screen = Robolectric.buildActivity(ActivityIBOXAnswered.class, incoming(ActivityIBOXAnswered.class)).setup();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1).setValues(new float[]{9.8f, 0f, 0f}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        ActivityIBOXAnswered shown = screen.get();
        screen.configurationChange(landscape);
        assertEquals(shown, screen.get());
        assertTrue(core.getCallsNb() == 1 && call.getState() != Call.State.Released);
        // the landscape layout that the screen sets up with constraints shows the video at 16:9
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View video = shown.binding.frameLayout;
        assertTrue(video.getWidth() + "x" + video.getHeight(), video.getHeight() > 0 && Math.abs(video.getWidth() * 9 - video.getHeight() * 16) <= 16);
        screen.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    private Activity callOut(String deviceType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutgoingCallActivity.class)
                .putExtra("sip", "7001").putExtra("type", deviceType).putExtra("name", "Door").putExtra("call_id", "call-2");
        return open(intent);
    }

    // the screen's first frame lets its queued call go out
    private static Activity open(Intent intent) {
        Activity screen = Robolectric.buildActivity(OutgoingCallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    @Test
    public void eachKindWithAConnectedScreenReachesIt() throws Exception {
        String[][] kinds = {{AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name(), ActivityDIAFONBOXConnected.class.getName()},
                {AppEnums.DEVICE_TYPE_BOX_DOOR.name(), ActivityIBOXConnected.class.getName()},
                {AppEnums.DEVICE_TYPE_SITE_GUARD.name(), ActivityGuardInternalCameraConnected.class.getName()},
                {AppEnums.DEVICE_TYPE_BLOCK_DOOR.name(), ActivityDoorInternalCameraConnected.class.getName()}};
        for (String[] kind : kinds) {
            Activity screen = callOut(kind[0]);
            Call call = core.getCurrentCall();
            assertEquals(Call.State.OutgoingRinging, call.getState());
            call.remoteAccepted();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(kind[1], shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            core.terminateAllCalls();
        }
    }

    // the main screen with a villa door on its locations page, after sign-in
    private MainActivity openMain() throws Exception {
        JsonObject door = new JsonObject(), room = new JsonObject(), home = new JsonObject();
        door.addProperty("mac", e("AA:00:00:00:00:01"));
        door.addProperty("sip", e("7001"));
        door.addProperty("name", e("Door"));
        door.addProperty("type", e(AppEnums.DEVICE_TYPE_VILLA_DOOR.name()));
        door.addProperty("door_num", "1");
        room.addProperty("block_num", e("01"));
        room.addProperty("room_num", e("001"));
        room.addProperty("room_admin", e(MAIL));
        home.addProperty("location_id", e("L1"));
        home.addProperty("location_name", e("Home"));
        home.addProperty("location_type", e("LOCATION_TYPE_VILLA"));
        home.addProperty("email", MAIL);
        home.add("location_devices", new JsonArray());
        home.getAsJsonArray("location_devices").add(door);
        home.add("location_rooms", new JsonArray());
        home.getAsJsonArray("location_rooms").add(room);
        server.locations.put("L1", home);
        server.accounts.put(MAIL, JsonParser.parseString("{\"email\":\"" + MAIL + "\",\"user_name\":\"Ada\",\"user_surname\":\"Lovelace\",\"sip\":\"5001\",\"phone_number\":{\"verified\":true},\"phone_current_id\":\"" + MyUtils.getInstance().getDeviceId() + "\"}").getAsJsonObject());
        // the phone is online
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        java.util.List<?> calls = MyUtils.getInstance().cachedDevices;
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // its start requests done: the locations and the calls loaded
        await(100, () -> MyUtils.getInstance().locationsFragment != null && MyUtils.getInstance().locationsFragment.locations.size() == 1
                && MyUtils.getInstance().cachedDevices != calls);
        return main;
    }

    // the door answers the user's call and later hangs up: the cloud keeps how long it ran
    @Test
    public void aConnectedCallTheDoorEndsIsSavedWithItsDuration() throws Exception {
        String[] kinds = {AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name(), AppEnums.DEVICE_TYPE_BOX_DOOR.name(),
                AppEnums.DEVICE_TYPE_SITE_GUARD.name(), AppEnums.DEVICE_TYPE_BLOCK_DOOR.name()};
        for (String kind : kinds) {
            JsonObject saved = TestKit.incomingCall("call-2", "5001", "7001", System.currentTimeMillis());
            server.calls.put(MAIL, new java.util.ArrayList<>(java.util.List.of(saved)));
            Activity calling = callOut(kind);
            Call call = core.getCurrentCall();
            call.remoteAccepted();
            shadowOf(Looper.getMainLooper()).idle();
            Intent connected = shadowOf(calling).getNextStartedActivity();
            Robolectric.buildActivity((Class<? extends Activity>) Class.forName(connected.getComponent().getClassName()), connected).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            call.remoteTerminated(Call.State.End, "Call terminated");
            await(100, () -> saved.has("call_duration"));
            assertEquals(kind, "3", saved.get("call_duration").getAsString());
        }
    }

    // the door's row on the locations page clicked: the call screen as it opens
    private Activity callTheDoor() throws Exception {
        MainActivity main = openMain();
        View row = MyUtils.getInstance().locationsFragment.binding.pager.findViewById(R.id.itemLayout);
        row.performClick();
        await(100, () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OutgoingCallActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = open(intent);
        assertEquals(screen, OutgoingCallActivity.instance);
        return screen;
    }

    @Test
    public void anOutgoingCallFromTheLocationsPageEnds() throws Exception {
        Activity screen = callTheDoor();
        assertEquals("7001", core.getCurrentCall().getRemoteAddress().getUsername());
        core.getCurrentCall().remoteTerminated(Call.State.Error, "Busy Here");
        await(100, screen::isFinishing);
    }

    // the door calls while the app is in front: the main screen opens the incoming call screen, naming door and location once
    @Test
    public void aDoorCallingWithTheAppInFrontOpensTheIncomingCallScreen() throws Exception {
        openMain();
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo("com.welvero.mobile", android.os.Process.myPid(), null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(java.util.List.of(front));
        JsonObject call = new JsonObject();
        call.addProperty("call_id", "call-3");
        call.addProperty("location_id", "L1");
        call.addProperty("call_from", "7001");
        call.addProperty("call_to", MAIL);
        call.addProperty("call_state", "Calling");
        call.addProperty("notification_id", 503);
        server.calls.computeIfAbsent(MAIL, k -> new java.util.ArrayList<>()).add(call);
        TestKit.push("type_call", "call", 503, call);
        await(100, () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), intent.getComponent().getClassName());
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, intent).setup().get();
        String shown = screen.binding.nameText.getText().toString();
        screen.binding.declineButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Door (Home)", shown);
    }

    // the door answers, the user records and hangs up: the cloud keeps the call and its duration, the gallery the recording
    @Test
    public void aRecordedCallToADoorIsSavedAndInTheGallery() throws Exception {
        Activity calling = callTheDoor();
        await(100, () -> server.calls.containsKey(MAIL));
        JsonObject saved = server.calls.get(MAIL).get(0);
        core.getCurrentCall().remoteAccepted();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityDoorInternalCameraConnected screen = Robolectric.buildActivity(ActivityDoorInternalCameraConnected.class, shadowOf(calling).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.binding.fourthIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.binding.fab.performClick();
        await(100, () -> saved.has("call_duration"));
        assertEquals("4", saved.get("call_duration").getAsString());
        main.binding.galleryTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentGallery gallery = (FragmentGallery) main.pages[2];
        assertEquals(1, gallery.items.size());
        FragmentGallery.GalleryRVAdapter.MyViewHolder row = (FragmentGallery.GalleryRVAdapter.MyViewHolder) gallery.binding.galleryList.findViewHolderForAdapterPosition(0);
        assertEquals("Door", row.binding.nameText.getText().toString());
        assertEquals(View.VISIBLE, row.binding.videoOverlay.getVisibility());
        // the app opened again lists the call
        mainScreen.pause().stop().destroy();
        openMain();
        await(100, () -> MyUtils.getInstance().cachedDevices.size() == 1);
        main.binding.callsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentCalls calls = MyUtils.getInstance().callsFragment;
        CallsItemBinding call = ((FragmentCalls.CallsAdapter.MyViewHolder) calls.binding.callsList.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("Door", call.deviceText.getText().toString());
        assertEquals("Home", call.locationText.getText().toString());
        call.cardView.performClick();
        android.widget.TextView duration = calls.callDialog.findViewById(R.id.durationText);
        assertEquals(View.VISIBLE, duration.getVisibility());
        assertEquals("0 min 4 s", duration.getText().toString());
        calls.callDialog.dismiss();
        // the call the user made does not ring as an incoming one
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    // the cloud keeps how long the call ran
    @Test
    public void aCallTheDoorEndsClosesTheScreenAndIsSaved() throws Exception {
        openMain();
        mainScreen.pause().stop();
        Object[][] kinds = {{AppEnums.DOOR_TO_MOBILE.name(), ActivityDoorInternalCameraAnswered.class},
                {AppEnums.BOX_DOOR_TO_MOBILE.name(), ActivityIBOXAnswered.class},
                {AppEnums.GATEWAY_TO_MOBILE.name(), ActivityDIAFONBOXAnswered.class},
                {AppEnums.GUARD_TO_MOBILE.name(), ActivityGuardInternalCameraAnswered.class}};
        for (Object[] kind : kinds) {
            JsonObject saved = TestKit.incomingCall("call-1", "7001", "5001", System.currentTimeMillis());
            server.calls.put(MAIL, new java.util.ArrayList<>(java.util.List.of(saved)));
            Call call = doorCalls((String) kind[0], false);
            Class<? extends Activity> answered = (Class<? extends Activity>) kind[1];
            Activity screen = Robolectric.buildActivity(answered, incoming(answered)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            call.remoteTerminated(Call.State.End, "Call terminated");
            await(100, screen::isFinishing);
            await(100, () -> saved.has("call_duration"));
            assertEquals("5", saved.get("call_duration").getAsString());
        }
        // back on the main screen, the calls page lists the call
        mainScreen.restart().resume();
        await(100, () -> MyUtils.getInstance().cachedDevices.size() == 1);
        main.binding.callsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MyUtils.getInstance().callsFragment.binding.callsList.getChildCount());
    }

    @Test
    public void theGatewayCallScreenSavesSnapshotsAndTellsOfOtherCalls() throws Exception {
        openMain();
        main.binding.galleryTab.performClick();
        mainScreen.pause().stop();
        doorCalls(AppEnums.GATEWAY_TO_MOBILE.name(), false);
        ActivityDIAFONBOXAnswered screen = Robolectric.buildActivity(ActivityDIAFONBOXAnswered.class, incoming(ActivityDIAFONBOXAnswered.class)).setup().get();
        screen.binding.buttonSnapshot.performClick();
        // meanwhile another call of the home is answered on Bob's phone
        JsonObject other = new JsonObject();
        other.addProperty("call_id", "call-2");
        other.addProperty("location_id", "L1");
        other.addProperty("call_from", "7001");
        other.addProperty("call_to", MAIL);
        other.addProperty("call_state", AppEnums.Answered.name());
        other.addProperty("data", "Bob==bob@example.org");
        TestKit.push("type_call", "call", 77, other);
        await(100, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Bob answered"));
        // the hang-up button takes a tap a second after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.binding.buttonHangup.performClick();
        await(100, screen::isFinishing);
        // back on the main screen, the gallery page shows the snapshot
        mainScreen.restart().resume();
        assertEquals(1, ((FragmentGallery) main.pages[2]).items.size());
    }
}
