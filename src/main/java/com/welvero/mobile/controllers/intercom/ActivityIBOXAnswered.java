/*
 * Runs the screen for an answered intercom-box video call on top of a Linphone Core: it binds the
 * call's video to the layout, records, takes snapshots, sends door commands as SIP messages and
 * reports the call duration when it ends. onCreate wires the core listener, a main-looper Handler
 * and an accelerometer listener. Call-state callbacks, button taps and timed Handler messages all
 * lead into endCall, which runs only once because of the active flag. Shared fields such as
 * orientationLocked, hasRecorded, doorReady and the WIFI_STAT texts carry state between the
 * listener callbacks, the click handler and teardown.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallIboxBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.linphone.CallManager;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.models.call.WifiStatModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.threads.ThreadCopyGallerySynchronize;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

public class ActivityIBOXAnswered extends AppCompatActivity
        implements View.OnClickListener, Handler.Callback, CallStateListener {
    /**
     * Static reference to the live instance: set in onCreate and cleared to null by both endCall
     * and onDestroy.
     */
    public static ActivityIBOXAnswered current = null;
    public Snackbar snackbar;
    public Handler handler;
    /**
     * callId comes from the "call_id" extra and is sent with the duration report; recordingPath is
     * built in onCreate and used for both the recording file and the gallery copy.
     */
    public String callId, recordingPath;
    public boolean showMediaGallery = false;
    /**
     * Set by the first recording start, and never reset; endCall copies recordingPath to the
     * gallery only when this and showMediaGallery are both true.
     */
    public boolean hasRecorded = false;
    public ActivityCallIboxBinding binding;
    /**
     * Doubles as the "recording in progress" flag: endIcon flips it, and while it is true the tilt
     * listener and the speakerIcon rotation both leave orientation alone.
     */
    public boolean orientationLocked = false;
    /**
     * Set by Handler message 3 one second after onCreate; until then actionButton taps do nothing.
     */
    public boolean doorReady = false;
    public boolean boxState = false;
    public boolean micOn = true;
    public boolean speakerOn = true;
    /**
     * Guard for endCall: the first call clears it, so later duplicate triggers (timeouts, state
     * changes, back press) return at once.
     */
    public boolean active = true;

    /**
     * Makes the StreamsRunning UI task run only for the first StreamsRunning state, not for later
     * re-negotiations.
     */
    public boolean streamsStarted = false;

    /**
     * These five display strings are filled from WIFI_STAT messages and shown in the videoIcon
     * snackbar; they stay empty until such a message arrives.
     */
    public String linkSpeedText = "";
    public String rssiText = "";
    public String apkVersionText = "";
    public String fwVersionText = "";
    public String macAddressText = "";

    /**
     * Voice-call stream volume saved in onCreate and written back in endCall.
     */
    public int originalVolume;
    /**
     * Holds the value from Call.getDuration(); stays 0 until an End/Error state or endCall reads
     * it.
     */
    public int callDuration = 0;
    public AudioManager audioManager;
    public Core core;
    private SensorManager sensorManager;
    private SensorEventListener sensorEventListener;

    /**
     * Listener registered on the core in onCreate; it is removed first in endCall and in onDestroy
     * so late callbacks cannot reach a finished activity.
     */
    public final CoreListenerStub callStateListener = new CoreListenerStub() {
        @Override
        public final void onCallStateChanged(Core core, Call call, Call.State state, String message) {
            System.out.println("ActivityIBOXAnswered.onCallStateChanged state = " + state + " message= " + message);
            // Read before the state branches so that, once the core has no current call or no
            // calls at all, endCall runs even for states other than End and Error.
            Call call1 = core.getCurrentCall();
            if (state.equals(Call.State.End) || state.equals(Call.State.Error)) {
                // Captured here because the call object may no longer be current by the time
                // endCall reads the duration itself.
                callDuration = call.getDuration();
            }
            if (call1 == null || core.getCallsNb() == 0) {
                endCall();
            }
            if (state.equals(Call.State.StreamsRunning)) {
                if (!streamsStarted) {
                    streamsStarted = true;
                    runOnUiThread(new IntercomUiTask(5, ActivityIBOXAnswered.this, call));
                }
            } else if (state.equals(Call.State.End) || state.equals(Call.State.Error)) {
                // On End or Error, pending timeout (1) and refresh (500) messages are dropped, and
                // a single message 1 is queued: 2000 ms after an error toast, or 5 ms after a
                // normal end.
                call.stopRecording();
                handler.removeMessages(1);
                handler.removeMessages(500);
                if (state.equals(Call.State.Error)) {
                    MyUtils.getInstance().showDangerToast(getResources().getString(R.string.call_error));
                    handler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 5);
                }
            }
        }

        @Override
        public final void onMessageReceived(Core core, ChatRoom room, ChatMessage message) {
            // Messages have the form "NAME&&payload"; only BOX_STATE and WIFI_STAT prefixes are
            // handled and other texts are ignored.
            String text = message.getUtf8Text();
            if (text == null) return;
            try {
                if (text.startsWith(AppEnums.BOX_STATE.name())) {
                    String[] textArray = text.split("&&");
                    // A BOX_STATE message with no "&&" part is skipped silently.
                    if (textArray.length > 1) {
                        runOnUiThread(new IntercomUiTask(6, ActivityIBOXAnswered.this, textArray[1]));
                    }
                } else if (text.startsWith(AppEnums.WIFI_STAT.name())) {
                    String[] textArray = text.split("&&");
                    // Here a missing "&&" part or invalid JSON throws, and the exception is caught
                    // and logged below, leaving the previous display strings unchanged.
                    WifiStatModel wifiStatModel = new Gson().fromJson(textArray[1], WifiStatModel.class);
                    // Example: linkSpeed 72 and rssi -50 give "LinkSpeed = 72Mbps" and "Rssi =
                    // -50dBm".
                    linkSpeedText = "LinkSpeed = " + wifiStatModel.getLinkSpeed() + "Mbps";
                    rssiText = "Rssi = " + wifiStatModel.getRssi() + "dBm";
                    apkVersionText = "Apk Version = V" + wifiStatModel.getApkVersion();
                    fwVersionText = "Fw Version = " + wifiStatModel.getFwVersion();
                    macAddressText = "Mac = " + wifiStatModel.getMacAddress();
                    runOnUiThread(new IntercomViewVisibilityTask(ActivityIBOXAnswered.this, 2));
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
    };

    /**
     * Reachable from the call-state listener, Handler message 1, the back button and actionButton,
     * so the active check keeps the teardown and the duration report to one run per activity.
     */
    public final void endCall() {
        if (!active) return;
        if (core != null) {
            // Removed before terminating the call so the terminate calls below don't feed new
            // state changes back into this listener.
            core.removeListener(callStateListener);
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(4);
        handler.removeMessages(6);
        handler.removeMessages(3);
        handler.removeMessages(500);
        active = false;
        LinphoneManager.getInstance().setProximitySensorEnabled(false);
        current = null;
        MyUtils.getInstance().lastError = "";
        try {
            // Reads the duration only if no End/Error state supplied it already, then terminates
            // the call.
            if (callDuration == 0 && core != null && core.getCurrentCall() != null) {
                callDuration = core.getCurrentCall().getDuration();
                core.getCurrentCall().terminate();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        try {
            // Second pass also stops any recording before terminating, covering the case where
            // callDuration was already set and the block above was skipped.
            if (core != null && core.getCurrentCall() != null) {
                core.getCurrentCall().stopRecording();
                core.getCurrentCall().terminate();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        try {
            // The copy runs on its own thread using the .mkv path chosen in onCreate.
            if (hasRecorded && showMediaGallery) {
                (new ThreadCopyGallerySynchronize(recordingPath)).start();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, originalVolume, 0);
        }
        // The report is sent even when callDuration is still 0, for example when the core was null
        // in onCreate.
        CallSetDurationModel callSetDurationModel = new CallSetDurationModel();
        callSetDurationModel.setCall_duration(String.valueOf(callDuration));
        callSetDurationModel.setCall_id(callId);
        callSetDurationModel.setEmail(MyUtils.getInstance().getUserMail());
        callSetDurationModel.setLanguage(MyUtils.getInstance().getLocaleName());
        callSetDurationModel.setPhone_id(MyUtils.getInstance().getDeviceId());
        RetrofitRequests.setCallDuration(callSetDurationModel);
        MyUtils.getInstance().settingsActivity = null;
        // Called only after every teardown step above, including clearing settingsActivity, has
        // finished.
        MyUtils.getInstance().restartOrExit(this);
        // boxState comes from the "box_state" intent extra.
        if (boxState) {
            MyUtils.getInstance().showDangerToast(getResources().getString(R.string.failed_first_try));
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                endCall();
                break;
            // Queued 2000 ms after a snapshot attempt, whether the snapshot succeeded or not.
            case 2:
                runOnUiThread(new CallLayoutUpdater(this, 2));
                break;
            case 3:
                doorReady = true;
                break;
            // Queued 2500 ms after the flashIcon (OPEN_DOOR2) command.
            case 4:
                runOnUiThread(new CallLayoutUpdater(this, 3));
                break;
            // Queued 2500 ms after the topIcon (OPEN_DOOR) command.
            case 6:
                runOnUiThread(new CallLayoutUpdater(this, 4));
                break;
            // Queued once, 6000 ms after onCreate; it is not re-queued, so the refresh happens a
            // single time per call.
            case 500:
                // Re-sends the current call parameters to refresh the call
                Core linphoneCore = LinphoneManager.getCore();
                if (linphoneCore != null) {
                    Call call = linphoneCore.getCurrentCall();
                    if (call != null) {
                        CallParams params = core.createCallParams(call);
                        if (params != null) {
                            call.update(params);
                        }
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public final void onCallStarted(String callId, String callerPhone, boolean isLinphone, String callerName,
            int isIBox, String callerPhone2, String sevenDoorOpen, String contactImage, boolean stopRinging,
            String threadDirectory) {
    }

    @Override
    public final void onCallMessage(String threadDirectory) {
    }

    @Override
    public final void onCallUpdated(CallModel callModel) {
        // Both callbacks only forward the model to CallStatusMessenger on the UI thread, using 1
        // for an update and 0 for an end.
        runOnUiThread(new CallStatusMessenger(this, callModel, 1));
    }

    @Override
    public final void onCallEnded(CallModel callModel) {
        runOnUiThread(new CallStatusMessenger(this, callModel, 0));
    }

    @Override
    public final void onBackPressed() {
        // Back press ends the call instead of just finishing the activity, so the duration report
        // and teardown still run.
        endCall();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onClick(View v) {
        // Views are matched by id and not by reference; each branch first calls
        // disableViewTemporarily with its own delay.
        int id = v.getId();
        if (id == binding.actionButton.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            // Taps in the first second after onCreate are ignored, because doorReady is still
            // false.
            if (doorReady) {
                binding.actionButton.setEnabled(false);
                binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.red)));
                endCall();
            }
        } else if (id == binding.videoIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            // Any earlier snackbar is dismissed so that only one diagnostics panel is shown at a
            // time.
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            snackbar = Snackbar.make(binding.contentLayout, "", Snackbar.LENGTH_LONG);
            int color = this.getColor(R.color.blue);
            snackbar.getView().setBackgroundColor(color);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            TextView textView = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
            // The default message view is hidden and the custom layout is inserted at index 0, so
            // the snackbar shows only the five WIFI_STAT rows.
            textView.setVisibility(View.INVISIBLE);

            LayoutInflater inflater = LayoutInflater.from(this);
            View customView = inflater.inflate(R.layout.custom_snackbar_layout, null);
            TextView linkSpeed = customView.findViewById(R.id.linkSpeed);
            TextView rssi = customView.findViewById(R.id.rssi);
            TextView apkVersion = customView.findViewById(R.id.apkVersion);
            TextView fwVersion = customView.findViewById(R.id.fwVersion);
            TextView macAddress = customView.findViewById(R.id.macAddress);
            linkSpeed.setText(linkSpeedText);
            rssi.setText(rssiText);
            apkVersion.setText(apkVersionText);
            fwVersion.setText(fwVersionText);
            macAddress.setText(macAddressText);
            snackbarLayout.setPadding(0, 0, 0, 0);
            snackbarLayout.addView(customView, 0);
            snackbar.show();
        } else if (id == binding.topIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            binding.topIcon.setEnabled(false);
            // Sends OPEN_DOOR as a SIP message on the current call, shows the card with the first
            // action text, then message 6 updates the layout 2500 ms later.
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR.name());
            MyUtils.getInstance().playRingSound();
            binding.titleText.setText(getString(R.string.video_action_first));
            binding.cardView.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(6, 2500);
        } else if (id == binding.flashIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            binding.flashIcon.setImageResource(R.drawable.ic_flash_alt_off);
            binding.flashIcon.setEnabled(false);
            // Same flow as topIcon, but with OPEN_DOOR2, the second action text and message 4.
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR2.name());
            MyUtils.getInstance().playRingSound();
            binding.titleText.setText(getString(R.string.video_action_second));
            binding.cardView.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(4, 2500);
        } else if (id == binding.muteIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // micOn tracks the state shown by the icon; each tap flips both the Linphone
            // microphone state and the icon.
            if (micOn) {
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.muteIcon.setImageResource(R.drawable.ic_muted);
                micOn = false;
            } else {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.muteIcon.setImageResource(R.drawable.ic_mute);
                micOn = true;
            }
        } else if (id == binding.switchIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            binding.switchIcon.setImageResource(R.drawable.ic_camera_off);
            binding.switchIcon.setEnabled(false);
            MyUtils.getInstance().playAlertSound();
            // The snapshot filename reuses lastError as a prefix, with "001" when it is empty,
            // e.g. "<gallery>/001%12345.jpeg" for timestamp 12345.
            String photoNo = MyUtils.getInstance().lastError;
            // The snapshot block is synchronized on the activity and ends in finally, so message 2
            // is queued even when creating the directory or taking the snapshot throws.
            synchronized (this) {
                try {
                    File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                    if (!fileGalleryPath.exists()) {
                        boolean isCreated = fileGalleryPath.mkdirs();
                        MyUtils.getInstance().logMessage(" fileGalleryPath created " + isCreated);
                    }
                    if (photoNo == null || photoNo.isEmpty()) {
                        photoNo = "001";
                    }
                    String filePath =
                            fileGalleryPath.getPath() + "/" + photoNo + "%" + System.currentTimeMillis() + ".jpeg";
                    if (core != null && core.getCurrentCall() != null) {
                        core.getCurrentCall().takeVideoSnapshot(filePath);
                    }
                    // isScreenLocked is set after the snapshot call whether or not a current call
                    // existed.
                    MyUtils.getInstance().isScreenLocked = true;
                    if (showMediaGallery) {
                        (new ThreadCopyGallerySynchronize(filePath)).start();
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        } else if (id == binding.endIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 500, 1);
            // Unlocked means not recording: this branch pins the current orientation (landscape
            // stays landscape, anything else becomes portrait), starts recording and then sets
            // orientationLocked below, so the tilt listener stops rotating the screen.
            if (!orientationLocked) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                binding.endIcon.setImageResource(R.drawable.ic_record);
                try {
                    // Short pause on the UI thread before startRecording is called; the stop
                    // branch pauses 250 ms.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                if (core != null && core.getCurrentCall() != null) {
                    core.getCurrentCall().startRecording();
                }
                // A second start shows the recording-in-progress warning but still calls
                // startRecording.
                if (hasRecorded) {
                    MyUtils.getInstance().showWarningToast(getResources().getString(R.string.recording_in_progress));
                }
                hasRecorded = true;
            } else {
                binding.endIcon.setImageResource(R.drawable.ic_stop);
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                if (core != null && core.getCurrentCall() != null) {
                    core.getCurrentCall().stopRecording();
                }
            }
            // Flipped after either branch, so taps alternate between start and stop.
            orientationLocked = !orientationLocked;
        } else if (id == binding.recordIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // Like the mic toggle: speakerOn mirrors the route, switching between earpiece and
            // speaker and updating the icon each time.
            if (speakerOn) {
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.recordIcon.setImageResource(R.drawable.ic_spk);
                speakerOn = false;
            } else {
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.recordIcon.setImageResource(R.drawable.ic_spkr);
                speakerOn = true;
            }
        } else if (id == binding.speakerIcon.getId()) {
            // Manual rotation swaps portrait and landscape, but only while not recording; when
            // locked it only shows a warning.
            if (!orientationLocked) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                MyUtils.getInstance().showWarningToast(getResources().getString(R.string.rotation_locked));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            runOnUiThread(new CallLayoutUpdater(this, 0));
        } else {
            runOnUiThread(new CallLayoutUpdater(this, 1));
        }
        if (core != null && core.getCurrentCall() != null) {
            core.getCurrentCall().setNativeVideoWindowId(binding.textureView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so that it applies to the inflated layout.
        int theme = MyUtils.getInstance().isDarkTheme
                ? R.style.CustomTheme_DataBindingDemoSplash
                : R.style.CustomTheme;
        setTheme(theme);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 1);
        getWindow().addFlags(524416);
        binding = ActivityCallIboxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyUtils.getInstance().setImmersiveMode(this);
        // current is published before the call setup, so other code can reach this instance even
        // when the core turns out to be null.
        MyUtils.getInstance().isPaused = true;
        current = this;
        // requireNonNull makes a launch without extras fail here; missing keys fall back to "" or
        // false.
        callId = Objects.requireNonNull(getIntent().getExtras()).getString("call_id", "");
        String callerName = getIntent().getExtras().getString("caller_name", "");
        boxState = getIntent().getExtras().getBoolean("box_state", false);
        showMediaGallery = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
        showMediaGallery = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
        handler = new Handler(Looper.getMainLooper(), this);
        binding.statusText.setText(callerName);
        binding.speakerIcon.setOnClickListener(this);
        binding.topIcon.setOnClickListener(this);
        binding.flashIcon.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.muteIcon.setOnClickListener(this);
        binding.recordIcon.setOnClickListener(this);
        binding.switchIcon.setOnClickListener(this);
        binding.endIcon.setOnClickListener(this);
        binding.videoIcon.setOnClickListener(this);
        // The call controls start disabled; actionButton and videoIcon are left enabled.
        binding.muteIcon.setEnabled(false);
        binding.recordIcon.setEnabled(false);
        binding.switchIcon.setEnabled(false);
        binding.topIcon.setEnabled(false);
        binding.flashIcon.setEnabled(false);
        binding.endIcon.setEnabled(false);
        binding.speakerIcon.setEnabled(false);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Objects.requireNonNull(audioManager);
        // Saved before any call audio routing changes so endCall can restore it.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        (new Thread() {
            // Deletes the stored notification for this call off the main thread; failures are only
            // logged.
            private final ActivityIBOXAnswered activity = ActivityIBOXAnswered.this;

            @Override
            public void run() {
                super.run();
                try {
                    DataBaseHelper.getInstance(activity).deleteCallNotification(activity.callId);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
            }
        }).start();
        core = LinphoneManager.getCore();
        // With a core present the call is set up fully; otherwise the else branch shows an error
        // and ends the call after 2000 ms.
        if (core != null) {
            core.setNativeVideoWindowId(binding.textureView);
            core.setNativePreviewWindowId(binding.captureTextureView);
            LinphoneManager.getInstance().setProximitySensorEnabled(true);
            try {
                File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                if (!fileGalleryPath.exists()) {
                    boolean isCreated = fileGalleryPath.mkdirs();
                    MyUtils.getInstance().logMessage("fileGalleryPath created " + isCreated);
                }

                // An empty lastError is replaced with "001" here as well, so the recording name
                // matches the snapshot naming, e.g. "<gallery>/001%12345.mkv".
                if (MyUtils.getInstance().lastError == null || MyUtils.getInstance().lastError.isEmpty()) {
                    MyUtils.getInstance().lastError = "001";
                }

                recordingPath =
                        fileGalleryPath.getPath()
                                + "/"
                                + MyUtils.getInstance().lastError
                                + "%"
                                + System.currentTimeMillis()
                                + ".mkv";
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            // Hard limit: 180000 ms (three minutes) after onCreate, message 1 ends the call unless
            // teardown has already removed it.
            handler.sendEmptyMessageDelayed(1, 180000);
            handler.sendEmptyMessageDelayed(500, 6000);
            Call call = core.getCurrentCall();
            // The listener is added only after the timers are queued and the video windows are
            // bound, just before the recording file is assigned to the current call.
            core.addListener(callStateListener);
            core.setNativeVideoWindowId(binding.textureView);
            core.setNativePreviewWindowId(binding.captureTextureView);
            CallManager.getInstance().setRecordFile(call, recordingPath);
            binding.topIcon.setImageResource(boxState ? R.drawable.ic_flash_alt_off :
                    R.drawable.ic_flash_off);
            // Tells the box over SIP to start audio once the call UI is bound.
            SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Follows the device tilt to switch between portrait and landscape while not recording
            sensorEventListener = new SensorEventListener() {
                // Last orientation that was requested: -1 at start, 1 for landscape, 0 for
                // portrait; setRequestedOrientation is called only when this changes.
                private int lastOrientation = -1;
                private final ActivityIBOXAnswered activity = ActivityIBOXAnswered.this;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (!activity.orientationLocked) {
                        // The accelerometer y axis is about 9.8 when the phone is held upright,
                        // which falls outside (-6.5, 2.5) and gives portrait; tilted onto its
                        // side, y nears 0 and gives landscape.
                        float yValue = event.values[1];
                        if (yValue < 2.5 && yValue > -6.5) {
                            if (lastOrientation != 1) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }

                            lastOrientation = 1;
                        } else {
                            if (lastOrientation != 0) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }

                            lastOrientation = 0;
                        }
                    }

                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            // SENSOR_DELAY_NORMAL is enough for orientation changes; the listener is unregistered
            // in onDestroy.
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            // Enables actionButton after 1000 ms via doorReady.
            handler.sendEmptyMessageDelayed(3, 1000);
            MyUtils.getInstance().settingsActivity = this;
            // Matches the initial field values micOn = true and speakerOn = true, so the icons and
            // the audio route agree.
            LinphoneManager.getAudioManager().unmuteMicrophone();
            LinphoneManager.getAudioManager().routeToSpeaker();
        } else {
            MyUtils.getInstance().showDangerToast(getResources().getString(R.string.cant_connect));
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public final void onDestroy() {
        // Unlike endCall, this teardown runs on every destroy, also after endCall ran; it ends all
        // calls on the core and detaches the native video windows.
        super.onDestroy();
        if (sensorManager != null && sensorEventListener != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        if (core != null) {
            core.removeListener(callStateListener);
            core.terminateAllCalls();
        }
        current = null;
        MyUtils.getInstance().lastError = "";
        try {
            binding.chronometer.stop();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        if (core != null) {
            core.setNativeVideoWindowId(null);
            core.setNativePreviewWindowId(null);
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(4);
        handler.removeMessages(6);
        handler.removeMessages(3);
        handler.removeMessages(500);
        // Clears any Handler messages and callbacks still queued, beyond the listed codes.
        handler.removeCallbacksAndMessages(null);
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume, as well as in onCreate.
        MyUtils.getInstance().setImmersiveMode(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
        // The texture views are shown only while a call is current; onStop hides them again.
        if (core != null && core.getCurrentCall() != null) {
            binding.textureView.setVisibility(View.VISIBLE);
            binding.captureTextureView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        binding.textureView.setVisibility(View.GONE);
        binding.captureTextureView.setVisibility(View.GONE);
    }
}
