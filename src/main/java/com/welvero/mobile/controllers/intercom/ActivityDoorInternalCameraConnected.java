/*
 * Runs the screen for a connected video call with a door device over the Linphone core, with
 * buttons for door relays, microphone, speaker, snapshot, recording, LED and rotation. onCreate
 * reads the intent extras, attaches the video views, registers the core listener and an
 * accelerometer listener, and queues delayed handler messages. handleMessage acts on those message
 * codes: 1 ends the call, 3 saves a call snapshot, and 2, 4 and 5 run CameraLayoutSwitcher in a
 * given mode. endCall is the shared teardown used by the listener, the hang-up button, back press
 * and the timeout; the active flag makes it run at most once. onDestroy then releases the video
 * windows, sensors, listener and any queued messages.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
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
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallDoorInternalCameraBinding;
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
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

public class ActivityDoorInternalCameraConnected extends AppCompatActivity implements View.OnClickListener, android.os.Handler.Callback {
    /**
     * Static handle to the running screen: set in onCreate and set back to null in both endCall
     * and onDestroy.
     */
    public static ActivityDoorInternalCameraConnected activeInstance;
    //region Vars
    public ActivityCallDoorInternalCameraBinding binding;
    public Core core;
    /**
     * Replaced in onCreate by the "call_id" extra or a generated id; it is sent with the duration
     * report and names the call snapshot file (callId + ".jpeg").
     */
    public String callId = "-1";
    /**
     * An empty or null value is replaced by "001", both in onCreate and when building snapshot
     * file names.
     */
    public String sipUri;
    public String videoPath;
    public boolean mediaGalleryEnabled = false;
    /**
     * Guards endCall so teardown, the duration report and finish() happen only once; the first run
     * sets it to false.
     */
    public boolean active = true;
    /**
     * Flipped by the record button; while true the accelerometer no longer changes orientation and
     * the rotate button only shows a warning.
     */
    public boolean recording = false;
    /**
     * Set when a recording starts and never reset; at endCall it decides, together with
     * mediaGalleryEnabled, whether videoPath is copied to the gallery.
     */
    public boolean hasRecorded = false;
    public boolean audioActive = false;
    public boolean speakerActive = false;
    public boolean ledOn = false;
    /**
     * A value of 1 makes the door button open directly; any other value shows a two-item relay
     * menu instead.
     */
    public int relayCount = 1;
    /**
     * Call length from Call.getDuration, captured before termination and sent as a string in the
     * duration report.
     */
    public int callDuration = 0;
    public String relayName1 = "", relayName2 = "";
    public String deviceType = AppEnums.DEVICE_TYPE_BLOCK_DOOR.name();
    /**
     * Applied as the frameLayout dimension ratio in onCreate; switched to 16:9 for villa door and
     * indoor device types.
     */
    public String aspectRatio = "4:3";
    /**
     * Main-looper handler with this activity as callback, so every delayed message code (1 to 5)
     * is handled in handleMessage on the UI thread.
     */
    public Handler handler;
    /**
     * Kept so onDestroy can unregister the same accelerometer listener.
     */
    private SensorEventListener sensorListener;

    //endregion

    //region Helper Methods
    public final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public final void onCallStateChanged(
                @NonNull Core core,
                @NonNull Call call,
                Call.State state,
                @NonNull String message) {
            // Any call state change with no current call or a call count of zero counts as the
            // call being over; the duration is taken from the changed call before teardown.
            if (core.getCurrentCall() == null || core.getCallsNb() == 0) {
                callDuration = call.getDuration();
                endCall();
            }
        }
    };

    /**
     * Tears the call down once: detaches the listener, drops queued messages, stops recording,
     * terminates the call, reports the duration and closes the screen. Later calls do nothing
     * because active is false.
     */
    public final void endCall() {
        if (active) {
            if (core != null) {
                core.removeListener(coreListener);
            }
            // Dropping all five message codes keeps the three-minute timeout, the snapshot and the
            // layout switches from running after teardown has started.
            handler.removeMessages(1);
            handler.removeMessages(3);
            handler.removeMessages(2);
            handler.removeMessages(4);
            handler.removeMessages(5);
            active = false;
            // Recording is stopped before the call ends; a failure here is logged so the rest of
            // teardown still runs.
            try {
                if (core != null && core.getCurrentCall() != null) {
                    Call call = core.getCurrentCall();
                    if (call.getCurrentParams().isRecording()) {
                        call.stopRecording();
                    }
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            // When a call still exists, its duration replaces any value set by the listener, and
            // it is read before terminate().
            if (core != null && core.getCurrentCall() != null) {
                callDuration = core.getCurrentCall().getDuration();
                core.getCurrentCall().terminate();
            }
            activeInstance = null;
            // The report carries the duration, call id, user mail, locale and device id; a call
            // that never existed reports the starting duration 0.
            CallSetDurationModel model = new CallSetDurationModel();
            model.setCall_duration(String.valueOf(callDuration));
            model.setCall_id(callId);
            model.setEmail(MyUtils.getInstance().getUserMail());
            model.setLanguage(MyUtils.getInstance().getLocaleName());
            model.setPhone_id(MyUtils.getInstance().getDeviceId());
            RetrofitRequests.setCallDuration(model);
            try {
                // The recorded video is copied to the gallery only if a recording was started at
                // least once and the "showMediaGallery" preference is on.
                if (hasRecorded && mediaGalleryEnabled) {
                    new com.welvero.mobile.threads.ThreadCopyGallerySynchronize(videoPath).start();
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            finish();
        }
    }

    /**
     * Sends OPEN_DOOR2 over the current call when type is 2 and OPEN_DOOR for any other value. It
     * disables the door icon, plays a sound, shows cardView and queues message 4, which runs
     * layout mode 1 after 2.5 s.
     */
    public final void openDoor(int type) {
        binding.secondIcon.setImageResource(R.drawable.door_f);
        binding.secondIcon.setEnabled(false);
        if (type == 2) {
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR2.name());
        } else {
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR.name());
        }
        MyUtils.getInstance().playRingSound();
        binding.cardView.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(4, 2500L);
    }

    //endregion

    //region Override Methods
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and inflation so the chosen dark or call style
        // applies to every inflated view.
        setTheme(MyUtils.getInstance().isDarkTheme ? com.welvero.mobile.R.style.CustomTheme_EntryActivity : com.welvero.mobile.R.style.CustomTheme_Call);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 2);
        binding = ActivityCallDoorInternalCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the screen on and lets the call show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        activeInstance = this;
        MyUtils.getInstance().isPaused = true;
        // Throws when the intent has no extras; the later getExtras() calls depend on this check
        // having passed.
        sipUri = Objects.requireNonNull(getIntent().getExtras()).getString("sip", "");
        deviceType = getIntent().getExtras().getString("type", AppEnums.DEVICE_TYPE_BLOCK_DOOR.name());
        String desTitle = getIntent().getExtras().getString("name", "");
        videoPath = getIntent().getExtras().getString("video_path", "");
        callId = getIntent().getExtras().getString("call_id", MyUtils.getInstance().generateCallId());
        relayCount = getIntent().getExtras().getInt("relay_count", 1);
        relayName1 = getIntent().getExtras().getString("relay_name1", "");
        relayName2 = getIntent().getExtras().getString("relay_name2", "");
        mediaGalleryEnabled = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
        // The handler must exist before any path that can reach endCall, including the null-core
        // branch below.
        handler = new Handler(Looper.getMainLooper(), this);
        // Example: type DEVICE_TYPE_INDOOR gives "16:9", while any other type keeps the default
        // "4:3".
        if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_VILLA_DOOR.name()) || Objects.equals(deviceType, AppEnums.DEVICE_TYPE_INDOOR.name())) {
            aspectRatio = "16:9";
        }
        // The ratio change works by cloning the container's constraints, changing one ratio and
        // applying them back.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.container);
        set.setDimensionRatio(binding.frameLayout.getId(), aspectRatio);
        set.applyTo(binding.container);
        binding.textView.setText(desTitle);
        core = LinphoneManager.getCore();
        // Without a Linphone core nothing is wired up and the screen tears itself down at once.
        if (core != null) {
            // Message 1 after 180000 ms ends the call automatically after three minutes.
            handler.sendEmptyMessageDelayed(1, 180000);
            binding.firstIcon.setOnClickListener(this);
            binding.secondIcon.setOnClickListener(this);
            binding.fab.setOnClickListener(this);
            binding.fifthIcon.setOnClickListener(this);
            binding.seventhIcon.setOnClickListener(this);
            binding.sixthIcon.setOnClickListener(this);
            binding.fourthIcon.setOnClickListener(this);
            binding.thirdIcon.setOnClickListener(this);
            // All seven action icons start disabled, while the hang-up fab stays enabled so the
            // call can be ended at once.
            binding.fifthIcon.setEnabled(false);
            binding.seventhIcon.setEnabled(false);
            binding.sixthIcon.setEnabled(false);
            binding.secondIcon.setEnabled(false);
            binding.firstIcon.setEnabled(false);
            binding.thirdIcon.setEnabled(false);
            binding.fourthIcon.setEnabled(false);
            // The microphone is muted and audio goes to the earpiece, matching the "off" icons and
            // the false audioActive and speakerActive flags.
            binding.seventhIcon.setImageResource(R.drawable.speaker_f_off);
            binding.fifthIcon.setImageResource(R.drawable.mic_f_off);
            LinphoneManager.getAudioManager().muteMicrophone();
            LinphoneManager.getAudioManager().routeToEarpiece();
            LinphoneManager.getInstance().setProximitySensorEnabled(true);
            Core core = LinphoneManager.getCore();
            if (core != null) {
                // Links the local preview and the remote video to the two texture views; onDestroy
                // sets both back to null.
                core.setNativePreviewWindowId(binding.captureTextureView);
                core.setNativeVideoWindowId(binding.textureView);
            }
            //Create Gallery Path
            try {
                File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                if (!fileGalleryPath.exists()) {
                    boolean isGalleryPathCreated = fileGalleryPath.mkdirs();
                    MyUtils.getInstance().logMessage(" fileGalleryPath created " + isGalleryPathCreated);
                }
                // Falls back to "001" so snapshot file names always have a prefix.
                if (sipUri == null || sipUri.isEmpty()) {
                    sipUri = "001";
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            // The call-state listener is added only after the views and audio are set up; endCall
            // and onDestroy remove it.
            this.core.addListener(coreListener);
            SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            // Uses the accelerometer y value (values[1]) to choose an orientation. For example, y
            // = 9.8 (phone upright) requests portrait, while y = 1.0 (phone tilted) falls inside
            // the open range (-6.5, 2.5) and requests landscape.
            sensorManager.registerListener(sensorListener = new SensorEventListener() {
                // Last requested orientation (1 landscape, 0 portrait); it starts at -1 so the
                // first reading always requests one, and later readings ask again only when it
                // changes.
                private int orientationState = -1;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    // While recording, sensor readings are ignored so the orientation stays fixed
                    // for the clip.
                    if (!recording) {
                        float x = event.values[1];
                        if (x < 2.5 && x > -6.5) {
                            if (orientationState != 1) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                            orientationState = 1;
                        } else {
                            if (orientationState != 0) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                            orientationState = 0;
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            }, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            // Message 5 runs layout mode 2 one second after setup.
            handler.sendEmptyMessageDelayed(5, 1000);
        } else {
            endCall();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View view) {
        // Hang-up: the fab turns red and stops taking clicks before endCall finishes the screen.
        if (view.getId() == binding.fab.getId()) {
            MyUtils.getInstance().disableViewTemporarily(view, 1000, 1);
            binding.fab.setBackgroundTintList((ColorStateList.valueOf(getColor(R.color.red))));
            binding.fab.setClickable(false);
            endCall();
        } else if (view.getId() == binding.secondIcon.getId()) {
            // With one relay the door opens directly and the button stays disabled for 2.5 s, the
            // same delay as the message 4 that openDoor queues.
            if (relayCount == 1) {
                MyUtils.getInstance().disableViewTemporarily(view, 2500, 1);
                openDoor(1);
            } else {
                MyUtils.getInstance().disableViewTemporarily(view, 250, 1);
                // Item titles fall back to "R1" and "R2" when the relay names are empty; the items
                // get listener arguments 0 and 1.
                ContextThemeWrapper themeWrapper = new ContextThemeWrapper(ActivityDoorInternalCameraConnected.this, R.style.PopupMenuOverlapAnchor);
                PopupMenu popupMenu = new PopupMenu(themeWrapper, binding.secondIcon);
                popupMenu.getMenuInflater().inflate(R.menu.relays_menu, popupMenu.getMenu());
                MenuItem menuItem1 = popupMenu.getMenu().getItem(0);
                MenuItem menuItem2 = popupMenu.getMenu().getItem(1);
                menuItem1.setTitle(relayName1.isEmpty() ? "R1" : relayName1);
                menuItem2.setTitle(relayName2.isEmpty() ? "R2" : relayName2);
                menuItem1.setOnMenuItemClickListener(new DoorInternalOpenDoorMenuClickListener(this, 0));
                menuItem2.setOnMenuItemClickListener(new DoorInternalOpenDoorMenuClickListener(this, 1));
                popupMenu.show();
                popupMenu.setOnDismissListener(new DialogDismissListener(5));
            }
        } else if (view.getId() == binding.fifthIcon.getId()) {
            // Microphone toggle; turning it on also sends START_AUDIO to the device.
            MyUtils.getInstance().disableViewTemporarily(view, 250, 1);
            if (audioActive) {
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.fifthIcon.setImageResource(R.drawable.mic_f_off);
                audioActive = false;
            } else {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.fifthIcon.setImageResource(R.drawable.mic_f_on);
                SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
                audioActive = true;
            }
        } else if (view.getId() == binding.sixthIcon.getId()) {
            // Snapshot: the file is named "<sip>%<millis>.jpeg"; for example sipUri "001" and
            // millis 123 give ".../001%123.jpeg".
            MyUtils.getInstance().disableViewTemporarily(view, 2500, 1);
            binding.sixthIcon.setImageResource(R.drawable.photo_f);
            binding.sixthIcon.setEnabled(false);
            MyUtils.getInstance().playAlertSound();
            // Synchronizes on the activity, the same lock the message 3 snapshot uses.
            synchronized (this) {
                try {
                    File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                    if (!fileGalleryPath.exists()) {
                        boolean isGalleryPathCreated = fileGalleryPath.mkdirs();
                        MyUtils.getInstance().logMessage(" fileGalleryPath created " + isGalleryPathCreated);
                    }
                    String extension = ".jpeg";
                    String snapFileName = (sipUri == null || sipUri.isEmpty() ? "001" : sipUri);
                    String snapPath = fileGalleryPath.getPath() + "/" + snapFileName + "%" + System.currentTimeMillis() + extension;
                    if (core != null && core.getCurrentCall() != null) {
                        core.getCurrentCall().takeVideoSnapshot(snapPath);
                    }
                    MyUtils.getInstance().isScreenLocked = true;
                    if (mediaGalleryEnabled) {
                        new com.welvero.mobile.threads.ThreadCopyGallerySynchronize(snapPath).start();
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    // In finally, so layout mode 0 runs 2 s later even when the snapshot throws.
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        } else if (view.getId() == binding.fourthIcon.getId()) {
            // Before recording, the requested orientation is pinned: landscape stays landscape and
            // any other request becomes portrait.
            MyUtils.getInstance().disableViewTemporarily(view, 500, 1);
            if (!recording) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                binding.fourthIcon.setImageResource(R.drawable.record_f_on);
                try {
                    // Blocks the UI thread for 300 ms between the icon change and the recording
                    // start.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                if (core != null && core.getCurrentCall() != null) {
                    core.getCurrentCall().startRecording();
                }
                // A second recording still starts, but first a warning toast is shown.
                if (hasRecorded) {
                    MyUtils.getInstance().showWarningToast(getResources().getString(R.string.too_much_recordings));
                }
                hasRecorded = true;
            } else {
                binding.fourthIcon.setImageResource(R.drawable.record_f_off);
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                if (core != null && core.getCurrentCall() != null) {
                    core.getCurrentCall().stopRecording();
                }
            }
            // The flag flips after either branch, even when no current call existed to record.
            recording = !recording;
        } else if (view.getId() == binding.seventhIcon.getId()) {
            // Speaker toggle; switching to the speaker also sends START_AUDIO.
            MyUtils.getInstance().disableViewTemporarily(view, 250, 1);
            if (speakerActive) {
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.seventhIcon.setImageResource(R.drawable.speaker_f_off);
                speakerActive = false;
            } else {
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.seventhIcon.setImageResource(R.drawable.speaker_f_on);
                SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
                speakerActive = true;
            }
        } else if (view.getId() == binding.thirdIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(view, 250, 1);
            // The LED state flips first, then the matching LED_ON or LED_OFF message goes to the
            // device.
            ledOn = !ledOn;
            if (ledOn) {
                binding.thirdIcon.setImageResource(R.drawable.flash_f);
                SendSipMessage.sendCurrentCallMessage(AppEnums.LED_ON.name());
            } else {
                binding.thirdIcon.setImageResource(R.drawable.flash_f_off);
                SendSipMessage.sendCurrentCallMessage(AppEnums.LED_OFF.name());
            }
        } else if (view.getId() == binding.firstIcon.getId()) {
            // Swaps between portrait and landscape requests, but refuses with a toast while
            // recording.
            if (!recording) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                MyUtils.getInstance().showWarningToast(getResources().getString(R.string.earreased_recording));
            }
        }
    }

    /**
     * Picks layout mode 3 for landscape and 4 for portrait, then reattaches the remote video to
     * the current call's texture view.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            runOnUiThread(new CameraLayoutSwitcher(this, 3));
        } else {
            runOnUiThread(new CameraLayoutSwitcher(this, 4));
        }
        if (core != null && core.getCurrentCall() != null) {
            core.getCurrentCall().setNativeVideoWindowId(binding.textureView);
        }
    }

    /**
     * Back press ends the call instead of only leaving the screen.
     */
    @Override
    public final void onBackPressed() {
        endCall();
    }

    /**
     * Message codes: 1 times out the call, 3 saves "<callId>.jpeg" in the calls folder, and 2, 4
     * and 5 run layout modes 0, 1 and 2. Returning false leaves the message unconsumed.
     */
    @Override
    public final boolean handleMessage(@NonNull Message message) {
        if (message.what == 1) {
            endCall();
        } else if (message.what == 3) {
            synchronized (this) {
                try {
                    File fileCallsPath = new File(MyUtils.getInstance().getCallsPath());
                    if (!fileCallsPath.exists()) {
                        boolean isCallsPathCreated = fileCallsPath.mkdirs();
                        MyUtils.getInstance().logMessage(" fileCallsPath created " + isCallsPathCreated);
                    }
                    String snapPath = fileCallsPath.getPath() + "/" + callId + ".jpeg";
                    if (core != null && core.getCurrentCall() != null) {
                        core.getCurrentCall().takeVideoSnapshot(snapPath);
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
            }
        } else if (message.what == 2) {
            runOnUiThread(new CameraLayoutSwitcher(this, 0));
        } else if (message.what == 4) {
            runOnUiThread(new CameraLayoutSwitcher(this, 1));
        } else if (message.what == 5) {
            runOnUiThread(new CameraLayoutSwitcher(this, 2));
        }
        return false;
    }

    /**
     * Releases resources in a fixed order: video windows, proximity sensor, accelerometer
     * listener, then the core listener and all calls. Exceptions are logged and do not stop the
     * handler cleanup at the end.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.setNativePreviewWindowId(null);
            core.setNativeVideoWindowId(null);
        }
        try {
            LinphoneManager.getInstance().setProximitySensorEnabled(false);
            if (sensorListener != null) {
                ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorListener);
            }
            activeInstance = null;
            if (this.core != null) {
                this.core.removeListener(coreListener);
                this.core.terminateAllCalls();
            }
            binding.chronometer.stop();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(2);
        handler.removeMessages(4);
        handler.removeMessages(5);
        // Passing null removes every remaining callback and message, not only the five listed
        // codes.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Immersive mode is reapplied on every resume.
        MyUtils.getInstance().setImmersiveMode(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Disables the transition animation when the screen comes to the front.
        overridePendingTransition(0, 0);
        // The video views are shown again only while a call is still active.
        if (core != null && core.getCurrentCall() != null) {
            binding.textureView.setVisibility(View.VISIBLE);
            binding.captureTextureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The texture views are hidden whenever the screen is not visible, and onStart shows them
     * again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        binding.textureView.setVisibility(View.GONE);
        binding.captureTextureView.setVisibility(View.GONE);
    }
//endregion
}
