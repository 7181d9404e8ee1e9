/*
 * Runs the screen shown while an outgoing intercom call rings, from placing the call to handing
 * off to a connected-call screen or closing. onCreate reads the target from the intent extras,
 * starts a looping dot animation, builds a recording path and registers coreListener, then posts
 * message 100 to the main-thread handler. handleMessage treats messages 100 to 103 as a timed
 * sequence of place, no-answer hang-up, follow-up and close. The pending flag is shared by every
 * ending path, so only the first one to clear it shows a status and schedules the close. On
 * Connected the listener reads custom SDP attributes from the remote side, picks the next activity
 * by device type and passes the call details on as extras.
 */
package com.welvero.mobile.controllers.intercom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallOutgoingBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

public class OutgoingCallActivity extends AppCompatActivity implements Handler.Callback,CallStateListener {
    /**
     * Static handle to the live screen; it is set in onCreate and cleared by message 102, by
     * onDestroy and when the call connects.
     */
    public static OutgoingCallActivity instance;

    @Nullable
    public Core core;

    /**
     * Stays true until the first ending path runs. Every path tests and clears it, so a later back
     * press or call event cannot queue a second close.
     */
    public boolean pending = true;

    public ActivityCallOutgoingBinding binding;
    public String sipAddress;
    public String displayName;
    public String deviceType;
    /**
     * Stays empty unless the core exists and the path below is built without error. It is passed
     * to the call-placing methods and forwarded to the connected screen.
     */
    public String videoPath = "";
    public Handler handler;

    public AnimatorSet animatorSet;
    public String catalog;
    public String doorNo = "1";

    /**
     * Replaced in onCreate by the call_id extra, or by a generated id when that extra is absent.
     */
    public String callIdValue = "-1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, or the window inflates with the default
        // theme.
        if (MyUtils.getInstance().isDarkTheme) {
            setTheme(R.style.Theme_Intercom_Splash);
        } else {
            setTheme(R.style.Theme_Intercom);
        }
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 1);

        binding = ActivityCallOutgoingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyUtils.getInstance().setImmersiveMode(OutgoingCallActivity.this);
        instance = this;
        // Throws if the activity is started without extras. The next lines call getExtras again
        // without a check and rely on this one.
        sipAddress = Objects.requireNonNull(getIntent().getExtras()).getString("sip", "");
        deviceType = getIntent().getExtras().getString("type", "");



        displayName = getIntent().getExtras().getString("name", "");
        callIdValue = getIntent().getExtras().getString("call_id", MyUtils.getInstance().generateCallId());
        catalog = getIntent().getExtras().getString("catalog", "");
        doorNo = getIntent().getExtras().getString("door_no","1");

        handler = new Handler(Looper.getMainLooper(), this);


        binding.nameText.setText(displayName);

        // Any device type not matched here, including an empty one, gets the door image.
        if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_SITE_GUARD.name())) {
            binding.imgDevice.setImageResource(R.drawable.img_calling_norm_image);
        } else if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_INDOOR.name())) {
            binding.imgDevice.setImageResource(R.drawable.img_indoor_1);
        } else {
            binding.imgDevice.setImageResource(R.drawable.door_img);
        }

        // Six 250 ms alpha animators: the three dots fade in one by one, then fade out in the same
        // order, for a cycle of 1.5 s.
        View[] views = {binding.loadingDot1, binding.loadingDot2, binding.loadingDot3};
        List<Animator> animations = new ArrayList<>(6);
        for (int i = 0; i < 3; i++)
            animations.add(ObjectAnimator.ofFloat(views[i], View.ALPHA, new float[]{0, 1}).setDuration(250));
        for (int i = 0; i < 3; i++)
            animations.add(ObjectAnimator.ofFloat(views[i], View.ALPHA, new float[]{1, 0}).setDuration(250));
        animatorSet = new AnimatorSet();
        // Restarting the set whenever it ends makes the cycle loop until stopAnimation runs.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet.start();
            }
        });
        animatorSet.setStartDelay(10);
        // Chains each animator before the next one (0 before 1, up to 4 before 5), so all six run
        // in series rather than together.
        for (int i = 0; i < animations.size() - 1; i++)
            animatorSet.play(animations.get(i)).before(animations.get(i + 1));
        animatorSet.start();

        core = LinphoneManager.getCore();
        // Without a core no call can be placed. The else branch shows the lost-core message and
        // closes the screen after 2.5 s.
        if (core != null) {
            LinphoneManager.getAudioManager().routeToSpeaker();
            LinphoneManager.getInstance().setProximitySensorEnabled(true);
            try {


                String fileGalleryPath = MyUtils.getInstance().getGalleryPath();


                File picturesDir = new File(fileGalleryPath);
                if (!picturesDir.exists()) {
                    boolean createdDir = picturesDir.mkdirs();
                    MyUtils.getInstance().logMessage(" fileGalleryPath created " + createdDir);
                }

                // An empty or missing sip extra falls back to "001", which is used both in the
                // file name and as the call target in message 100.
                if (sipAddress == null || sipAddress.isEmpty())
                    sipAddress = "001";
                // Gateway doors add the door number to the name. For sip "205", door "2" and time
                // t the file is <gallery>/205_2%t.mkv; other types give <gallery>/205%t.mkv.
                if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())||Objects.equals(deviceType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name()))
                    videoPath = picturesDir.getPath() + "/" + sipAddress +"_"+doorNo + "%" + System.currentTimeMillis() + ".mkv";
                else
                    videoPath = picturesDir.getPath() + "/" + sipAddress + "%" + System.currentTimeMillis() + ".mkv";


            } catch (Exception e) {
                // Only logged; videoPath then stays empty and the call is still placed.
                Log.e("EXCEPTION", Log.getStackTraceString(e));

            }
            // Local variable shadowing the field. Clearing both native windows before the call
            // leaves no preview or remote video surface bound to this screen.
            Core core = LinphoneManager.getCore();
            if (core != null) {
                core.setNativePreviewWindowId(null);
                core.setNativeVideoWindowId(null);
            }
            // Registered before message 100 is handled, because the message runs on the main
            // looper only after onCreate returns.
            this.core.addListener(coreListener);

            handler.sendEmptyMessage(100);
            MyUtils.getInstance().settingsActivity = OutgoingCallActivity.this;

        } else {
            // Cleared first so that back presses and listener events cannot start another close.
            // Message 100 then finds no core and takes its fallback branch.
            pending = false;


            handler.sendEmptyMessage(100);
            handler.removeMessages(101);
            handler.removeMessages(103);
            handler.removeMessages(102);
            handler.sendEmptyMessageDelayed(102, 2500);
            binding.infoText.setVisibility(View.VISIBLE);
            binding.infoText.setText(getResources().getString(R.string.lost_core_msg));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyUtils.getInstance().setImmersiveMode(OutgoingCallActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCallMessage(String text) {

    }

    @Override
    public void onCallUpdated(CallModel call) {
        // An updated call while still ringing closes the screen at once through message 102,
        // cancelling any delayed close.
        if (pending) {
            pending = false;
            handler.removeMessages(102);
            handler.sendEmptyMessage(102);
        }
    }

    @Override
    public void onCallEnded(CallModel call) {

    }

    @Override
    public void onCallStarted(String sipAddress, String sipDisplayName, boolean goneNow, String type2, int relay_count, String relay_name1, String relay_name2, String relay_name3, boolean box_state,String callId) {


    }

    /**
     * super is not called, so back only closes the screen while the call is pending and does
     * nothing afterwards.
     */
    @Override
    public void onBackPressed() {
        if (pending) {
            pending = false;
            handler.removeMessages(102);
            handler.sendEmptyMessage(102);
        }
    }

    /**
     * Public entry with the same effect as back: it closes at once, but only the first time.
     */
    public void endCallIfPending() {
        if (pending) {
            pending = false;
            handler.removeMessages(102);
            handler.sendEmptyMessage(102);
        }
    }

    // 100 places the call, 101 ends an unanswered call, 103 follows up after the hang-up, 102 closes the screen
    @Override
    public boolean handleMessage(Message message) {
        // Places the call only if the core exists, no call is active and a target is set, choosing
        // the call method by device type.
        if (message.what == 100) {
            if (core != null && !core.inCall() && sipAddress != null) {

                if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_SITE_GUARD.name()))
                    LinphoneManager.getInstance().placeCallWithInfo(sipAddress, videoPath, callIdValue,catalog);
                else if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())||Objects.equals(deviceType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name()))
                    LinphoneManager.getInstance().placeCallWithExtras(sipAddress, videoPath, callIdValue,catalog,(doorNo==null||doorNo.isEmpty())?"1":doorNo);
                else if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_INDOOR.name()))
                    LinphoneManager.getInstance().placeCallWithNote(sipAddress, videoPath, callIdValue);
                else if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_BOX_DOOR.name()))
                    LinphoneManager.getInstance().placeCall(sipAddress, videoPath, callIdValue);
                else
                    LinphoneManager.getInstance().placeCallToContact(sipAddress, videoPath, callIdValue);
                // No-answer timeout: if nothing cancels it first, message 101 hangs up 11 s after
                // dialling.
                handler.sendEmptyMessageDelayed(101, 11000);
            } else {
                // Fallback when the call cannot be placed: the screen shows step 0 and closes 2.5
                // s later.
                pending = false;

                handler.removeMessages(102);
                handler.sendEmptyMessageDelayed(102, 2500);
                runOnUiThread(new OutgoingCallStepRunnable(this, 0));
            }
        } else if (message.what == 101) {
            if (LinphoneManager.getCore() != null) {
                // The listener is removed before hanging up, so the End and Released states that
                // follow do not reach its ending branches.
                core.removeListener(coreListener);
                core.terminateAllCalls();
            }
            // Step 1 is shown one second after the hang-up, and message 103 follows 10 s later.
            new Handler(Looper.getMainLooper()).postDelayed(new OutgoingCallStepRunnable(this, 1), 1000);
            handler.removeMessages(103);
            handler.sendEmptyMessageDelayed(103, 10000);
        } else if (message.what == 103) {
            // From dialling, an unanswered call closes after about 23 s in total (11 s, then 10 s,
            // then 2 s).
            pending = false;
            runOnUiThread(new OutgoingCallStepRunnable(this, 2));

            handler.removeMessages(102);
            handler.sendEmptyMessageDelayed(102, 2000);
        } else if (message.what == 102) {
            // Final teardown: it detaches the listener, ends calls, stops the animation, turns off
            // the proximity sensor, clears the static references and finishes.
            pending = false;
            if (this.core != null)
                this.core.removeListener(this.coreListener);
            handler.removeCallbacksAndMessages(this);
            if (core != null)
                core.terminateAllCalls();

            stopAnimation();
            MyUtils.getInstance().isPaused=true;
            LinphoneManager.getInstance().setProximitySensorEnabled(false);

            instance = null;
            MyUtils.getInstance().settingsActivity = null;
            finish();
        }
        // Returning false lets Handler.handleMessage run as well. The handler here is a plain
        // Handler, so that adds nothing.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped so that a failure during cleanup is logged and stopAnimation below still runs.
        try {
            instance = null;
            core.removeListener(coreListener);
            // A null token clears every queued message and callback, including a pending 101, 102
            // or 103.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        stopAnimation();
    }

    /**
     * Can be called from the message 102 teardown, from the Connected branch and from onDestroy.
     * Nulling the field makes later calls skip the animator.
     */
    public void stopAnimation() {
        try {
            if (animatorSet != null) {
                animatorSet.end();
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
            animatorSet = null;
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    /**
     * The status runnables below receive the listener itself, and this field gives them the
     * enclosing activity.
     */
    public class CallListener extends CoreListenerStub {
        public final OutgoingCallActivity outerActivity = OutgoingCallActivity.this;
    }

    public final CoreListenerStub coreListener = new CallListener() {


        @Override
        public void onCallStateChanged(@NonNull Core core, @NonNull Call call, @NonNull Call.State state, @NonNull String message) {
            // Busy means an Error state whose message starts with "busy" in any letter case. It
            // only changes the text shown by the first branch.
            boolean busy = state.equals(Call.State.Error) && message.toLowerCase().startsWith("busy");
            // Checked before Connected: once no call remains while still pending, this branch wins
            // over any state. It cancels all timers and closes after 2.5 s.
            if ((core.getCurrentCall() == null || core.getCallsNb() == 0) && pending) {
                pending = false;

                handler.removeMessages(100);
                handler.removeMessages(101);
                handler.removeMessages(102);
                handler.removeMessages(103);
                OutgoingCallActivity.this.core.removeListener(coreListener);
                handler.sendEmptyMessageDelayed(102, 2500);

                runOnUiThread(new OutgoingCallTextRunnable(this, busy));
            } else if (state.equals(Call.State.Connected)) {
                handler.removeMessages(100);
                handler.removeMessages(101);
                handler.removeMessages(103);
                handler.removeMessages(102);
                MyUtils.getInstance().settingsActivity = null;
                stopAnimation();
                String type2 = "";
                if (call.getRemoteParams() != null && call.getRemoteParams().getCustomSdpAttribute(AppEnums.TYPE.name()) != null) {
                    type2 = call.getRemoteParams().getCustomSdpAttribute(AppEnums.TYPE.name());

                }
                String rtsp = "";
                if (call.getRemoteParams().getCustomSdpAttribute(AppEnums.IP_CAMERA_STATIC.name()) != null) {
                    rtsp = call.getRemoteParams().getCustomSdpAttribute(AppEnums.IP_CAMERA_STATIC.name());
                }
                String userPass = "";
                if (call.getRemoteParams().getCustomSdpAttribute(AppEnums.IP_CAMERA_USER_PASS.name()) != null) {
                    userPass = call.getRemoteParams().getCustomSdpAttribute(AppEnums.IP_CAMERA_USER_PASS.name());
                }
                // When the remote side sends no credentials, this fixed value is forwarded
                // instead.
                if (userPass == null || userPass.isEmpty())
                    userPass = "admin\u00e9admin";
                // True only when the attribute is exactly "true"; a missing attribute or any other
                // text gives false.
                boolean cameraEnabled = call.getRemoteParams().getCustomSdpAttribute(AppEnums.IP_CAMERA_STATE.name()) != null && Objects.equals(call.getRemoteParams().getCustomSdpAttribute(AppEnums.IP_CAMERA_STATE.name()), "true");
                String interphones = "1";
                if (call.getRemoteParams().getCustomSdpAttribute(AppEnums.DOOR_RELAY_COUNT.name()) != null) {
                    interphones = call.getRemoteParams().getCustomSdpAttribute(AppEnums.DOOR_RELAY_COUNT.name());

                }
                boolean box_state = call.getRemoteParams().getCustomSdpAttribute(AppEnums.BOX_STATE.name()) != null && Objects.equals(call.getRemoteParams().getCustomSdpAttribute(AppEnums.BOX_STATE.name()), "true");
                // Defaults to 1. A numeric attribute such as "3" gives 3, while non-numeric text
                // is logged and keeps 1.
                int relay_count = 1;
                if (interphones != null && !interphones.isEmpty()) {
                    try {
                        relay_count = Integer.parseInt(interphones);
                    } catch (NumberFormatException e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));

                    }
                }

                String relay_name1 = "";
                String relay_name2 = "";
                String door_names = "";
                if (call.getRemoteParams().getCustomSdpAttribute(AppEnums.DOOR_RELAY_NAMES.name()) != null) {
                    door_names = call.getRemoteParams().getCustomSdpAttribute(AppEnums.DOOR_RELAY_NAMES.name());

                }
                // Splits on "&&": "Gate&&Garage" gives Gate and Garage. A single name without the
                // separator leaves both names empty.
                if (door_names != null) {
                    try {
                        String[] relays = door_names.split("&&");
                        if (relays.length > 1) {
                            relay_name1 = relays[0];
                            relay_name2 = relays[1];
                        }
                    } catch (Exception e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));

                    }
                }

                // Detached before the new screen starts so that later state changes of this call
                // are handled there, not here. The call is handed over with the microphone muted.
                instance = null;
                OutgoingCallActivity.this.core.removeListener(coreListener);
                MyUtils.getInstance().stopCallRingtone();
                LinphoneManager.getAudioManager().routeToSpeaker();
                call.setMicrophoneMuted(true);
                Intent intent = null;
                // Gateway doors and box doors each have a fixed screen. Site guards and all other
                // types use the external-camera screen only when the camera is enabled, the TYPE
                // attribute matches and an RTSP address was sent.
                if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())||Objects.equals(deviceType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name()))
                    intent = new Intent(OutgoingCallActivity.this, ActivityDIAFONBOXConnected.class);
                else if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_BOX_DOOR.name()))
                    intent = new Intent(OutgoingCallActivity.this, ActivityIBOXConnected.class);
                else if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_SITE_GUARD.name())) {
                    if (cameraEnabled && Objects.equals(type2, AppEnums.GUARD_ACCEPT_CALL_IP_CAMERA.name()) && !Objects.requireNonNull(rtsp).isEmpty())
                        intent = new Intent(OutgoingCallActivity.this, ActivityGuardExternalCameraConnected.class);
                    else
                        intent = new Intent(OutgoingCallActivity.this, ActivityGuardInternalCameraConnected.class);
                } else {
                    if (cameraEnabled && (Objects.equals(type2, AppEnums.DOOR_ACCEPT_CALL_IP_CAMERA.name()) || Objects.equals(type2, AppEnums.INDOOR_ACCEPT_CALL_IP_CAMERA.name())) && !Objects.requireNonNull(rtsp).isEmpty())
                        intent = new Intent(OutgoingCallActivity.this, ActivityDoorExternalCameraConnected.class);
                    else
                        intent = new Intent(OutgoingCallActivity.this, ActivityDoorInternalCameraConnected.class);
                }
                intent.putExtra("sip", sipAddress);
                intent.putExtra("door_no", doorNo);
                intent.putExtra("name", displayName);
                intent.putExtra("call_id", callIdValue);
                intent.putExtra("rtsp", rtsp);
                intent.putExtra("userPass", userPass);

                intent.putExtra("video_path", videoPath);
                intent.putExtra("type", deviceType);
                intent.putExtra("catalog", catalog);
                intent.putExtra("relay_count", relay_count);
                intent.putExtra("relay_name1", relay_name1);
                intent.putExtra("relay_name2", relay_name2);
                intent.putExtra("box_state", box_state);
                startActivity(intent);
                finish();
            } else if ((state.equals(Call.State.End) || state.equals(Call.State.Error) || state.equals(Call.State.Released)) && pending) {
                pending = false;

                handler.removeMessages(100);
                handler.removeMessages(101);
                handler.removeMessages(103);
                handler.removeMessages(102);
                OutgoingCallActivity.this.core.removeListener(coreListener);
                handler.sendEmptyMessageDelayed(102, 2500);
                runOnUiThread(new OutgoingCallStatusRunnable(this, 1));
            }
        }

        @Override
        public void onMessageReceived(Core lc, ChatRoom cr, ChatMessage message) {
            String receivedText = message.getUtf8Text();
            // A chat message starting with the CALL_BUSY name ends a pending call the same way,
            // but shows status 0.
            if (receivedText != null && receivedText.startsWith(AppEnums.CALL_BUSY.name())) {
                if (pending) {
                    pending = false;

                    handler.removeMessages(100);
                    handler.removeMessages(101);
                    handler.removeMessages(102);
                    handler.removeMessages(103);
                    core.removeListener(coreListener);
                    handler.sendEmptyMessageDelayed(102, 2500);
                    runOnUiThread(new OutgoingCallStatusRunnable(this, 0));
                }
            }
        }

    };
}
