/*
 * Runs the screen for a live video intercom call through a Linphone Core. It binds the call's
 * video and the camera preview to views and listens for call-state and chat-message events. It
 * lets the user toggle the speaker, microphone, recording and orientation, and take snapshots.
 * onCreate reads the call details from the intent extras, registers the core listener and an
 * accelerometer listener, and queues delayed main-thread messages that handleMessage turns into a
 * timeout, snapshots or layout refreshes. A guard decline, the back key, the action button, the
 * message 1 timeout and the call leaving the core all lead to endCall, which tears down once and
 * reports the duration. The recording flag is shared state: while it is set, neither the sensor
 * nor the rotate button changes orientation.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallGuardInternalCameraBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.threads.ThreadCopyGallerySynchronize;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

public class ActivityGuardInternalCameraConnected extends AppCompatActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Built in the constructor so it exists before onCreate registers it on the core; endCall and
     * onDestroy both remove it.
     */
    public final CoreListenerStub coreListener;
    public ActivityCallGuardInternalCameraBinding binding;
    public Core linphoneCore;
    public Handler handler;

    /**
     * Static handle to the live screen, set in onCreate and reset to null by both endCall and
     * onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    public static ActivityGuardInternalCameraConnected instance;

    /**
     * Makes endCall's teardown run at most once, even when several end paths fire in a row.
     */
    public boolean callEnded;

    public String sipAddress;
    public String videoPath;
    /**
     * Stays "-1" until onCreate replaces it with the call_id extra or MyUtils' default; it feeds
     * the cancel message, the call snapshot filename and the duration report.
     */
    public String callId = "-1";
    /**
     * Filled from Call.getDuration in onCallStateChanged or just before terminate in endCall;
     * stays 0 if neither runs.
     */
    public int callDuration = 0;

    /**
     * Loaded from the showMediaGallery preference in onCreate; gates both gallery copies done
     * through ThreadCopyGallerySynchronize.
     */
    public boolean mediaGalleryEnabled = false;

    /**
     * While true, the sensor listener and the topIcon handler both leave orientation alone, so the
     * frame stays fixed during a recording.
     */
    public boolean recording;
    /**
     * Set on the first recording start and never cleared, so endCall copies videoPath only if
     * something was recorded.
     */
    public boolean hasRecorded = false;
    /**
     * Becomes true only when the guard's answer message arrives; before that the speaker toggle
     * does nothing, and back or the action button cancel instead of ending.
     */
    public boolean callAnswered = false;
    public boolean speakerOn = false;
    public boolean microphoneMuted = false;

    private SensorManager sensorManager;
    private SensorEventListener sensorListener;

    public ActivityGuardInternalCameraConnected() {
        callEnded = false;
        recording = false;

        coreListener = new CoreListenerStub() {
            @Override
            public void onCallStateChanged(@NonNull Core core, @NonNull Call call, Call.State state, @NonNull String message) {
                // Ends on any state change once the core has no current call, whatever the new
                // state is; the duration is read from the changed call because the core's current
                // call may already be gone.
                if (core.getCurrentCall() == null || core.getCallsNb() == 0) {
                    callDuration = call.getDuration();
                    endCall();
                }
            }

            @Override
            public void onMessageReceived(@NonNull Core core, @NonNull ChatRoom cr, @NonNull ChatMessage message) {
                final String msg = message.getUtf8Text();
                if (msg != null) {
                    try {
                        // Matching is by prefix, so any text after the keyword (such as a call id)
                        // does not affect the match.
                        if (msg.startsWith(AppEnums.START_AUDIO_FROM_GUARD.name()) || msg.startsWith(AppEnums.GUARD_ANSWERED_CALL.name())) {
                            callAnswered = true;

                            // On answer the audio moves to the speaker; the icon and speakerOn are
                            // updated together so the speaker toggle starts from the right side.
                            LinphoneManager.getAudioManager().routeToSpeaker();

                            binding.speakerIcon.setImageResource(R.drawable.ic_brand_bell_call_speaker_on);
                            speakerOn = true;
                        } else if (msg.startsWith(AppEnums.GUARD_DECLINED_CALL.name())) {
                            // A decline shows the call-ended message, then takes the same teardown
                            // as every other end path.
                            MyUtils.getInstance().showMessage(getResources().getString(R.string.callEndedMessage));
                            endCall();
                        }
                    } catch (Exception e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                    }
                }
            }
        };
    }

    /**
     * Tears the call down once: stops any recording, detaches the video views, terminates the
     * call, reports the duration and finishes the activity.
     */
    public final void endCall() {
        if (!callEnded) {
            if (linphoneCore != null) {
                // The listener goes first, so terminate below cannot trigger onCallStateChanged on
                // a screen that is already finishing.
                linphoneCore.removeListener(coreListener);
            }

            // Drops the pending timeout, snapshot and layout messages so none run after finish.
            handler.removeMessages(1);
            handler.removeMessages(3);
            handler.removeMessages(2);
            handler.removeMessages(5);

            callEnded = true;

            try {
                // Recording is stopped before terminate, while the call still exists to ask for
                // its params.
                if (linphoneCore != null && linphoneCore.getCurrentCall() != null && linphoneCore.getCurrentCall().getCurrentParams().isRecording()) {
                    linphoneCore.getCurrentCall().stopRecording();
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            Core c = LinphoneManager.getCore();
            if (c != null) {
                c.setNativePreviewWindowId(null);
                c.setNativeVideoWindowId(null);
            }

            // Reads the duration just before terminating; without a current call, the value from
            // onCallStateChanged, or 0, is kept.
            if (linphoneCore != null && linphoneCore.getCurrentCall() != null) {
                callDuration = linphoneCore.getCurrentCall().getDuration();

                linphoneCore.getCurrentCall().terminate();
            }

            instance = null;

            CallSetDurationModel p = new CallSetDurationModel();
            // The duration is sent as text; a 37-second call is reported as "37" together with
            // callId, email, language and phone id.
            p.setCall_duration(String.valueOf(callDuration));
            p.setCall_id(callId);
            p.setEmail(MyUtils.getInstance().getEmail());
            p.setLanguage(MyUtils.getInstance().getLanguage());
            p.setPhone_id(MyUtils.getInstance().getPhoneId());

            RetrofitRequests.setCallDuration(p);

            try {
                // The recorded video is copied only when a recording was started and the gallery
                // preference is on.
                if (hasRecorded && mediaGalleryEnabled) {
                    new ThreadCopyGallerySynchronize(videoPath).start();
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            finish();
        }
    }

    // Message codes: 1 ends the call, 3 takes the call snapshot, 2 and 5 update the layout.
    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            endCall();
        } else if (msg.what == 3) {

            // For callId "42" the snapshot lands at <calls path>/42.jpeg; a repeat with the same
            // id writes to the same name.
            final String callId_ = callId;

            // Shares its monitor with the gallery snapshot in onClick, so the two snapshot paths
            // never overlap.
            synchronized (ActivityGuardInternalCameraConnected.this) {

                try {
                    File fileCallsPath = new File(MyUtils.getInstance().getCallsPath());

                    if (!fileCallsPath.exists()) {
                        // The mkdirs result is only logged; the snapshot is still tried either
                        // way.
                        boolean result = fileCallsPath.mkdirs();

                        MyUtils.getInstance().writeLog(" fileCallsPath created " + result);
                    }

                    String imagePath = fileCallsPath.getPath() + '/' + callId_ + ".jpeg";

                    if (linphoneCore != null && linphoneCore.getCurrentCall() != null) {
                        linphoneCore.getCurrentCall().takeVideoSnapshot(imagePath);
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

            }
        } else if (msg.what == 2) {
            // CameraLayoutUpdater gets mode 0 here and mode 1 for message 5;
            // onConfigurationChanged uses modes 2 and 3.
            runOnUiThread(new CameraLayoutUpdater(ActivityGuardInternalCameraConnected.this, 0));
        } else if (msg.what == 5) {
            runOnUiThread(new CameraLayoutUpdater(ActivityGuardInternalCameraConnected.this, 1));
        }

        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Before the guard answers, back sends a cancel of the form
        // MOBILE_CANCELLED_CALL&&<callId> (for example MOBILE_CANCELLED_CALL&&42) and ends one
        // second later; after answering it ends at once.
        if (!callAnswered) {
            SendSipMessage.sendCurrentCallMessage(AppEnums.MOBILE_CANCELLED_CALL.name() + "&&" + callId);

            // Removing message 1 first replaces the 180000 ms timeout from onCreate, so only one
            // end message stays queued.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            endCall();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();

        // Same cancel-or-end choice as onBackPressed, with a one-second double-click guard.
        if (viewId == binding.actionButton.getId()) {
            MyUtils.getInstance().preventDoubleClick(v, 1000, 1);

            if (!callAnswered) {
                SendSipMessage.sendCurrentCallMessage(AppEnums.MOBILE_CANCELLED_CALL.name() + "&&" + callId);

                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                endCall();
            }
        } else if (viewId == binding.speakerIcon.getId()) {
            MyUtils.getInstance().preventDoubleClick(v, 250, 1);

            // Ignored until callAnswered; each tap flips the route between speaker and earpiece
            // and keeps the icon and speakerOn in step.
            if (callAnswered) {
                if (speakerOn) {
                    LinphoneManager.getAudioManager().routeToEarpiece();

                    binding.speakerIcon.setImageResource(R.drawable.ic_brand_bell_call_speaker_off);

                    speakerOn = false;
                } else {
                    LinphoneManager.getAudioManager().routeToSpeaker();

                    binding.speakerIcon.setImageResource(R.drawable.ic_brand_bell_call_speaker_on);

                    speakerOn = true;
                }
            }
        } else if (viewId == binding.endIcon.getId()) {
            // endIcon saves a video snapshot to the gallery; the button shows its pressed image
            // and disables itself until later handling.
            MyUtils.getInstance().preventDoubleClick(v, 2500, 1);

            binding.endIcon.setImageResource(R.drawable.ic_brand_bell_call_snapshot_pressed);
            binding.endIcon.setEnabled(false);

            MyUtils.getInstance().playSnapshotFeedback();

            final String sipAddress_ = sipAddress;

            synchronized (ActivityGuardInternalCameraConnected.this) {

                try {
                    File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());

                    if (!fileGalleryPath.exists()) {
                        boolean result = fileGalleryPath.mkdirs();

                        MyUtils.getInstance().writeLog(" fileGalleryPath created " + result);
                    }

                    String tempSipAddress = sipAddress_;

                    if (tempSipAddress == null || tempSipAddress.isEmpty()) {
                        // An empty or null SIP address falls back to "001" so the filename still
                        // has a prefix.
                        tempSipAddress = "001";
                    }

                    // Named <sip>%<current millis>.jpeg, for example 1001%<millis>.jpeg, so
                    // repeated snapshots of the same caller get distinct names.
                    String imagePath = fileGalleryPath.getPath() + '/' + tempSipAddress + '%' + System.currentTimeMillis() + ".jpeg";

                    if (linphoneCore != null && linphoneCore.getCurrentCall() != null) {
                        linphoneCore.getCurrentCall().takeVideoSnapshot(imagePath);
                    }

                    MyUtils.getInstance().isScreenLocked = true;

                    if (mediaGalleryEnabled) {
                        new ThreadCopyGallerySynchronize(imagePath).start();
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    // The finally block queues message 2 after 2000 ms even when the snapshot
                    // throws.
                    handler.sendEmptyMessageDelayed(2, 2000);
                }

            }
        } else if (viewId == binding.videoIcon.getId()) {
            MyUtils.getInstance().preventDoubleClick(v, 500, 1);

            if (!recording) {
                // Pins the requested orientation before recording: landscape stays landscape, and
                // any other request, unspecified included, becomes portrait.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                binding.videoIcon.setImageResource(R.drawable.ic_brand_bell_call_video_pressed);

                try {
                    // Blocks the UI thread for 300 ms between the icon change and startRecording.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                if (linphoneCore != null && linphoneCore.getCurrentCall() != null) {
                    linphoneCore.getCurrentCall().startRecording();
                }

                // The warning appears from the second recording on, because hasRecorded is set
                // only after this check.
                if (hasRecorded) {
                    MyUtils.getInstance().showWarning(getResources().getString(R.string.recording));
                }

                hasRecorded = true;
            } else {
                binding.videoIcon.setImageResource(R.drawable.ic_brand_bell_call_video_normal);

                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                if (linphoneCore != null && linphoneCore.getCurrentCall() != null) {
                    linphoneCore.getCurrentCall().stopRecording();
                }
            }

            // The flag flips after either branch, so it always matches whether startRecording or
            // stopRecording was last called.
            recording = !recording;
        } else if (viewId == binding.flashIcon.getId()) {
            MyUtils.getInstance().preventDoubleClick(v, 250, 1);

            // flashIcon toggles the microphone mute; microphoneMuted and the icon follow the route
            // change.
            if (microphoneMuted) {
                LinphoneManager.getAudioManager().unmuteMicrophone();

                binding.flashIcon.setImageResource(R.drawable.ic_brand_bell_call_mic_unmute);

                microphoneMuted = false;
            } else {
                LinphoneManager.getAudioManager().muteMicrophone();

                binding.flashIcon.setImageResource(R.drawable.ic_brand_bell_call_mic_mute);

                microphoneMuted = true;
            }
        } else if (viewId == binding.topIcon.getId()) {
            if (!recording) {
                // Swaps landscape and portrait; any other requested value, unspecified included,
                // goes to landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }else{
                MyUtils.getInstance().showWarning(getResources().getString(R.string.recording_to_turn));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Chooses layout mode 2 for landscape and 3 for any other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            runOnUiThread(new CameraLayoutUpdater(ActivityGuardInternalCameraConnected.this, 2));
        } else {
            runOnUiThread(new CameraLayoutUpdater(ActivityGuardInternalCameraConnected.this, 3));
        }

        // Reattaches the call's video output to textureView after the layout change.
        if (linphoneCore != null && linphoneCore.getCurrentCall() != null) {
            linphoneCore.getCurrentCall().setNativeVideoWindowId(binding.textureView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the inflated views use it.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.AppDarkTheme : R.style.AppLightTheme);

        super.onCreate(savedInstanceState);

        MyUtils.getInstance().writeLog("onCreate", 2);

        binding = ActivityCallGuardInternalCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        instance = this;

        MyUtils.getInstance().isPaused = true;

        // requireNonNull throws if the activity starts without extras; the later getExtras calls
        // rely on this check.
        sipAddress = Objects.requireNonNull(getIntent().getExtras()).getString("sip", "");

        String name = getIntent().getExtras().getString("name", "");

        videoPath = getIntent().getExtras().getString("video_path", "");

        callId = getIntent().getExtras().getString("call_id", MyUtils.getInstance().getDefaultCallId());

        mediaGalleryEnabled = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);

        // The handler runs on the main looper with this activity as its callback, so handleMessage
        // runs on the UI thread.
        handler = new Handler(Looper.getMainLooper(), ActivityGuardInternalCameraConnected.this);

        binding.statusText.setText(name);

        linphoneCore = LinphoneManager.getCore();
        if (linphoneCore != null) {
            // Message 1 after 180000 ms ends the call after three minutes unless back or the
            // action button replaces it.
            handler.sendEmptyMessageDelayed(1, 180000);

            binding.topIcon.setOnClickListener(ActivityGuardInternalCameraConnected.this);
            binding.actionButton.setOnClickListener(ActivityGuardInternalCameraConnected.this);
            binding.speakerIcon.setOnClickListener(ActivityGuardInternalCameraConnected.this);
            binding.flashIcon.setOnClickListener(ActivityGuardInternalCameraConnected.this);
            binding.endIcon.setOnClickListener(ActivityGuardInternalCameraConnected.this);
            binding.videoIcon.setOnClickListener(ActivityGuardInternalCameraConnected.this);

            // Every control except the action button starts disabled; this method never enables
            // them again.
            binding.speakerIcon.setEnabled(false);
            binding.flashIcon.setEnabled(false);
            binding.endIcon.setEnabled(false);
            binding.topIcon.setEnabled(false);
            binding.videoIcon.setEnabled(false);

            binding.flashIcon.setImageResource(R.drawable.ic_brand_bell_call_mic_unmute);
            binding.speakerIcon.setImageResource(R.drawable.ic_brand_bell_call_speaker_off);

            // Resets the audio to earpiece and unmuted so speakerOn and microphoneMuted, both
            // false, match the real routing.
            LinphoneManager.getAudioManager().routeToEarpiece();
            LinphoneManager.getAudioManager().unmuteMicrophone();

            LinphoneManager.getInstance().setCallActive(true);

            Core c = LinphoneManager.getCore();
            if (c != null) {
                c.setNativePreviewWindowId(binding.cameraPreview);
                c.setNativeVideoWindowId(binding.textureView);
            }

            try {
                File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());

                if (!fileGalleryPath.exists()) {
                    boolean result = fileGalleryPath.mkdirs();

                    MyUtils.getInstance().writeLog(" fileGalleryPath created " + result);
                }

                // Same "001" fallback as the snapshot name, applied once here for the whole
                // screen.
                if (sipAddress == null || sipAddress.isEmpty()) {
                    sipAddress = "001";
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            linphoneCore.addListener(coreListener);

            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(sensorListener = new SensorEventListener() {
                        private final ActivityGuardInternalCameraConnected activity = ActivityGuardInternalCameraConnected.this;
                        // The value -1 means no orientation has been requested yet, so the first
                        // reading always requests one.
                        private int lastOrientation = -1;

                        @Override
                        public void onSensorChanged(SensorEvent event) {
                            if (!activity.recording) {
                                float[] g = event.values;

                                // Uses only the y-axis acceleration: upright, y is near 9.8 and
                                // gives portrait; held sideways or flat, y is near 0 and gives
                                // landscape; upside down, near -9.8, gives portrait.
                                if (g[1] < 2.5 && g[1] > -6.5) {
                                    // Requests orientation only when it changes, so repeated
                                    // readings in the same band do nothing.
                                    if (lastOrientation != 1) {
                                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    }

                                    lastOrientation = 1;
                                } else {
                                    if (lastOrientation != 0) {
                                        lastOrientation = 0;

                                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onAccuracyChanged(Sensor sensor, int accuracy) {
                        }
                    },
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);

            // Queues the first layout refresh (message 5) one second after setup.
            handler.sendEmptyMessageDelayed(5, 1000);
        } else {
            // With no core there is no call to show, so the screen ends and finishes at once.
            endCall();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregisters the accelerometer listener, which holds a reference to this activity.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }

        try {
            Core c = LinphoneManager.getCore();
            if (c != null) {
                c.setNativePreviewWindowId(null);
                c.setNativeVideoWindowId(null);
            }

            // Clears the call-active flag and terminates every call on the core, not only the one
            // shown here.
            LinphoneManager.getInstance().setCallActive(false);

            instance = null;

            if (linphoneCore != null) {
                linphoneCore.removeListener(coreListener);
                linphoneCore.terminateAllCalls();
            }

            binding.chronometer.stop();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(2);
        handler.removeMessages(5);
        // After the named messages, removeCallbacksAndMessages(null) clears whatever else is still
        // queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        MyUtils.getInstance().onActivityResumed(this);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Passing 0, 0 turns off the enter transition animation.
        overridePendingTransition(0, 0);

        // The video views become visible only while a call exists, and onStop hides them again
        // whenever the screen leaves view.
        if (linphoneCore != null && linphoneCore.getCurrentCall() != null) {
            binding.textureView.setVisibility(View.VISIBLE);
            binding.cameraPreview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        binding.textureView.setVisibility(View.GONE);
        binding.cameraPreview.setVisibility(View.GONE);
    }
}
