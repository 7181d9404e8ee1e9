/*
 * Runs the screen for a connected door-intercom call that pairs a Linphone SIP call with an RTSP
 * video stream from an external camera. onCreate reads the call parameters from the intent extras,
 * mutes the microphone, routes audio to the earpiece, registers a Linphone core listener and an
 * accelerometer listener, starts the stream and schedules delayed messages on a main-looper
 * handler. onClick handles the buttons that open door relays, toggle mic and speaker, and save
 * snapshots, while handleMessage turns the delayed messages (what 1 to 5) into ending the call, a
 * call snapshot or layout changes. endCall is the usual exit path: it cancels pending messages,
 * terminates the call, reports its duration and finishes, and callActive makes repeated calls
 * harmless.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallDoorExternalCameraBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.threads.ThreadCopyGallerySynchronize;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

public class ActivityDoorExternalCameraConnected extends AppCompatActivity implements View.OnClickListener, Handler.Callback {
    public ActivityCallDoorExternalCameraBinding binding;
    /**
     * Set in onCreate and cleared to null in both endCall and onDestroy, so it is non-null only
     * while this screen is live.
     */
    public static ActivityDoorExternalCameraConnected activeInstance;
    public Handler handler;
    /**
     * Placeholder until onCreate overwrites it with the call_id extra or a freshly generated id;
     * it names the call snapshot file and goes into the duration report.
     */
    public String callId = "-1";
    public int callDuration = 0;
    /**
     * Read from the relay_count extra; a value of 1 makes the door button open relay 1 at once,
     * and any other value shows a two-item relay menu instead.
     */
    public int relayCount = 1;
    public boolean firstRun = true;
    public boolean audioActive = false;
    public boolean audio2Active = false;
    public boolean showMediaGallery = false;
    /**
     * Cleared on the first endCall so teardown and the duration upload run once per instance.
     */
    public boolean callActive = true;
    public String relayName1="",relayName2="";
    public Core core;
    public String rtspUrl,userPass,sipAddress;
    private SensorManager sensorManager;
    private SensorEventListener rvSensorEvent;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout runnable gets mode 0 for landscape and 1 for anything else; the stream is
        // then restarted so it renders into the newly laid-out view.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            runOnUiThread(new DoorCameraLayoutRunnable(ActivityDoorExternalCameraConnected.this, 0));
        else
            runOnUiThread(new DoorCameraLayoutRunnable(ActivityDoorExternalCameraConnected.this, 1));
        startRtspStream();
    }

    public final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public final void onCallStateChanged(@NonNull Core core, Call call, Call.State state, String message) {
            // Any state change that leaves the core without a current call or with zero calls
            // counts as the call ending; the duration is taken from the call passed in before
            // endCall runs.
            if (core.getCurrentCall() == null || core.getCallsNb() == 0) {
                callDuration = call.getDuration();
                endCall();
            }
        }
    };

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(@NonNull View v) {
        int vid = v.getId();
        if (vid == binding.fab.getId()) {
            // The hang-up button turns red and stops taking clicks so a second tap cannot start a
            // second teardown.
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            binding.fab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.redChip)));
            binding.fab.setClickable(false);
            endCall();
        } else if (vid == binding.firstIcon.getId()) {
            // Toggles between locked orientations: landscape goes to portrait, and portrait or any
            // other requested value goes to landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (vid == binding.secondIcon.getId()) {
            if (relayCount == 1) {
                // The 2500 ms disable matches the delay openDoor uses before posting message 4.
                MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
                openDoor(1);
            } else {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.sidebar_menu);
                PopupMenu popup = new PopupMenu(contextThemeWrapper, binding.secondIcon);
                popup.getMenuInflater().inflate(R.menu.door_mode_menu, popup.getMenu());
                MenuItem menuItem1 = popup.getMenu().getItem(0);
                MenuItem menuItem2 = popup.getMenu().getItem(1);
                // Empty relay names fall back to the labels R1 and R2, so the menu never shows
                // blank items.
                menuItem1.setTitle(relayName1.isEmpty()?"R1":relayName1);
                menuItem2.setTitle(relayName2.isEmpty()?"R2":relayName2);
                menuItem1.setOnMenuItemClickListener(new ModeMenuListener(this, 0));
                menuItem2.setOnMenuItemClickListener(new ModeMenuListener(this, 1));
                popup.show();
                popup.setOnDismissListener(new DialogDismissListener(3));
            }
        } else if (vid == binding.thirdIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // The mic flag and icon are flipped together; unmuting also sends the START_AUDIO SIP
            // message on the current call, muting sends nothing.
            if (audioActive) {
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.thirdIcon.setImageResource(R.drawable.mic_red_24);
                audioActive = false;
            } else {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.thirdIcon.setImageResource(R.drawable.mic_green_24);
                SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
                audioActive = true;
            }
        } else if (vid == binding.fourthIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            binding.fourthIcon.setImageResource(R.drawable.ic_circle_outline);
            binding.fourthIcon.setEnabled(false);
            MyUtils.getInstance().playAlertSound();
            String Id = sipAddress;
            synchronized (this) {
                try {
                    // The gallery folder is created on demand because the snapshot is written
                    // straight to a path inside it.
                    File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                    if (!fileGalleryPath.exists()) {
                        boolean created = fileGalleryPath.mkdirs();
                        MyUtils.getInstance().logMessage(" fileGalleryPath created " + created);
                    }
                    // An empty SIP address is replaced by "001" so the file name always has an id
                    // prefix.
                    if (Id == null || Id.isEmpty())
                        Id = "001";
                    // Name is id, a percent sign and the current epoch milliseconds, e.g.
                    // sipAddress "001" at 12345 ms gives ".../001%12345.jpeg", so repeated
                    // snapshots of one door do not overwrite each other.
                    String pathName = fileGalleryPath.getPath() + "/" + Id + "%" + System.currentTimeMillis() + ".jpeg";
                    try {
                        Bitmap bm = binding.surfaceView.getBitmap();

                        FileOutputStream out = new FileOutputStream(pathName);
                        // The current frame of the stream view is stored as JPEG at quality 90.
                        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (Exception ex) {
                        Log.e("EXCEPTION", Log.getStackTraceString(ex));
                    }
                    MyUtils.getInstance().isScreenLocked = true;
                    // The saved file is handed to ThreadCopyGallerySynchronize only when the
                    // showMediaGallery preference is on.
                    if (showMediaGallery)
                        new ThreadCopyGallerySynchronize(pathName).start();
                } catch (Exception ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                } finally {
                    // In finally, so the layout mode 2 update arrives two seconds later even when
                    // saving the frame failed.
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        } else if (vid == binding.fifthIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // Speaker mode mirrors the mic toggle: off routes to the earpiece, on routes to the
            // speaker and sends START_AUDIO.
            if (audio2Active) {
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.fifthIcon.setImageResource(R.drawable.ic_intercom_audio2_off);
                audio2Active = false;
            } else {
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.fifthIcon.setImageResource(R.drawable.ic_intercom_microphone_on);
                SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
                audio2Active = true;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and inflation, otherwise the views would be
        // created with the default theme.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.LogOut_theme : R.style.Base_CustomTheme);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 2);
        binding = ActivityCallDoorExternalCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activeInstance = this;
        MyUtils.getInstance().isPaused = true;
        // requireNonNull makes a launch without extras fail here; missing individual keys fall
        // back to the given defaults.
        sipAddress = Objects.requireNonNull(getIntent().getExtras()).getString("sip", "");
        String name = getIntent().getExtras().getString("name", "");
        rtspUrl = getIntent().getExtras().getString("rtsp", "");
        userPass = getIntent().getExtras().getString("userPass", "");
        callId = getIntent().getExtras().getString("call_id", MyUtils.getInstance().generateCallId());
        relayCount = getIntent().getExtras().getInt("relay_count", 1);
        relayName1 = getIntent().getExtras().getString("relay_name1", "");
        relayName2 = getIntent().getExtras().getString("relay_name2", "");
        showMediaGallery = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
        // Created before the core check because endCall, reached from the else branch below,
        // removes messages from this handler.
        handler = new Handler(Looper.getMainLooper(), this);
        binding.textView.setText(name);
        core = LinphoneManager.getCore();
        if (core != null) {
            handler.sendEmptyMessageDelayed(1, 180000);  //zatvori poziv nakon 3 minute
            binding.firstIcon.setOnClickListener(this);
            binding.secondIcon.setOnClickListener(this);
            binding.fab.setOnClickListener(this);
            binding.thirdIcon.setOnClickListener(this);
            binding.fifthIcon.setOnClickListener(this);
            binding.fourthIcon.setOnClickListener(this);
            // All five action buttons start disabled, and the mute and earpiece calls below put
            // the audio in the state that audioActive and audio2Active (both false) describe.
            binding.thirdIcon.setEnabled(false);
            binding.fifthIcon.setEnabled(false);
            binding.fourthIcon.setEnabled(false);
            binding.secondIcon.setEnabled(false);
            binding.firstIcon.setEnabled(false);
            binding.fifthIcon.setImageResource(R.drawable.ic_intercom_audio2_off);
            binding.thirdIcon.setImageResource(R.drawable.mic_red_24);
            LinphoneManager.getAudioManager().muteMicrophone();
            LinphoneManager.getAudioManager().routeToEarpiece();
            LinphoneManager.getInstance().setProximitySensorEnabled(true);
            if (sipAddress==null || sipAddress.isEmpty())
                sipAddress="001";
            File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
            if (!fileGalleryPath.exists()) {
                boolean created = fileGalleryPath.mkdirs();
                MyUtils.getInstance().logMessage(" fileGalleryPath created " + created);
            }
            core.addListener(coreListener);
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor rv = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            rvSensorEvent = new SensorEventListener() {
                private int lastOrientation = -1; // 0=portrait, 1=landscape

                @Override
                public final void onSensorChanged(SensorEvent event) {
                    // values[1] is the acceleration along the device y axis; held upright it is
                    // about 9.8 (gravity), which is outside the -6.5 to 2.5 band and selects
                    // portrait, while held on its side it is near 0 and selects landscape.
                    float y = event.values[1];

                    if (y < 2.5 && y > -6.5) {  // landscape
                        // lastOrientation keeps setRequestedOrientation from being called on every
                        // sensor sample, only when the band changes.
                        if (lastOrientation != 1)
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        lastOrientation = 1;
                    } else {         // portrait
                        if (lastOrientation != 0)
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        lastOrientation = 0;
                    }
                }
                @Override
                public final void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            sensorManager.registerListener(rvSensorEvent, rv, SensorManager.SENSOR_DELAY_NORMAL);
            // Message 5 applies layout mode 4 one second after start.
            handler.sendEmptyMessageDelayed(5, 1000);
            startRtspStream();
            // Message 3 takes the one-off call snapshot two seconds after start, giving the stream
            // time to deliver a frame.
            if (firstRun) {
                firstRun = false;
                handler.sendEmptyMessageDelayed(3, 2000);
            }
        } else {
            endCall();
        }
    }

    public final void endCall() {
        // The listener is removed and the flag cleared before terminating the call, so a state
        // change caused by terminate cannot run this teardown and upload a second time.
        if (callActive) {
            if (core != null)
                core.removeListener(coreListener);
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(4);
            handler.removeMessages(3);
            handler.removeMessages(5);
            callActive = false;
            try {
                if (core != null && core.getCurrentCall() != null) {
                    // Duration is re-read from the live call when one exists; otherwise the value
                    // saved by the core listener, or 0, is reported.
                    callDuration = core.getCurrentCall().getDuration();
                    core.getCurrentCall().terminate();
                }
            } catch (Exception ex) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
            activeInstance = null;
            CallSetDurationModel callSetDurationModel = new CallSetDurationModel();
            callSetDurationModel.setCall_duration(String.valueOf(callDuration));
            callSetDurationModel.setCall_id(callId);
            callSetDurationModel.setEmail(MyUtils.getInstance().getUserMail());
            callSetDurationModel.setLanguage(MyUtils.getInstance().getLocaleName());
            callSetDurationModel.setPhone_id(MyUtils.getInstance().getDeviceId());
            // The report carries duration, call id, user mail, locale and device id.
            RetrofitRequests.setCallDuration(callSetDurationModel);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Teardown steps share one try so a failure in any of them is logged instead of
            // crashing destroy; the window ids and handler cleanup below run regardless.
            binding.surfaceView.stop();
            activeInstance = null;
            LinphoneManager.getInstance().setProximitySensorEnabled(false);
            if (sensorManager != null && rvSensorEvent != null)
                sensorManager.unregisterListener(rvSensorEvent);
            if (core != null) {
                core.removeListener(coreListener);
                core.terminateAllCalls();
            }
            binding.chronometer.stop();
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
        if (core != null) {
            core.setNativeVideoWindowId(null);
            core.setNativePreviewWindowId(null);
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(4);
        handler.removeMessages(3);
        handler.removeMessages(5);
        // Clears every remaining message and callback, not just the five known message codes.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onBackPressed() {
        // Back ends the call through the normal path so the call is terminated and its duration
        // reported, instead of only closing the screen.
        endCall();
    }

    public final void openDoor(int relay) {
        binding.secondIcon.setImageResource(R.drawable.ic_broken_door);
        binding.secondIcon.setEnabled(false);
        // Relay 2 sends OPEN_DOOR2; any other value, including 1, sends OPEN_DOOR.
        if (relay==2)
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR2.name());
        else
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR.name());
        MyUtils.getInstance().playRingSound();
        binding.cardView.setVisibility(View.VISIBLE);
        // Message 4 applies layout mode 3 after 2.5 seconds.
        handler.sendEmptyMessageDelayed(4, 2500);
    }

    public final void startRtspStream() {
        binding.surfaceView.stop();
        // The stream is stopped and the calling thread pauses 250 ms before re-init, so a restart
        // does not overlap the previous session.
        SystemClock.sleep(250);
        // user and password are separated by 'é'
        String[] parts = userPass.split("é");
        String user = parts[0];
        // With no separator the whole string is the user and the password is empty.
        String pass = parts.length > 1 ? parts[1] : "";
        Uri rtspPath = Uri.parse(this.rtspUrl);
        System.out.println("rtspSurfaceView = " +user+"-"+rtspPath);
        binding.surfaceView.init(rtspPath, user, pass);
        binding.surfaceView.start();
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        // Message 1 is the 180000 ms (three-minute) limit scheduled in onCreate.
        if (msg.what == 1) {
            endCall();
        } else if (msg.what == 3) { // snap foto
            String Id = callId;
            synchronized (this) {
                try {
                    File fileCallsPath = new File(MyUtils.getInstance().getCallsPath());
                    if (!fileCallsPath.exists()) {
                        boolean created = fileCallsPath.mkdirs();
                        MyUtils.getInstance().logMessage(" fileCallsPath created " + created);
                    }
                    // Named only by callId, so this snapshot is written to the calls folder once
                    // per call id and overwrites an older file with the same id.
                    String pathName = fileCallsPath.getPath() + "/" + Id + ".jpeg";
                    try {
                        Bitmap bm = binding.surfaceView.getBitmap();
                        FileOutputStream out = new FileOutputStream(pathName);
                        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (Exception ex) {
                        Log.e("EXCEPTION", Log.getStackTraceString(ex));
                    }
                } catch (Exception ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                }
            }
        } else if (msg.what == 2) {
            runOnUiThread(new DoorCameraLayoutRunnable(ActivityDoorExternalCameraConnected.this, 2));
        } else if (msg.what == 4) {
            runOnUiThread(new DoorCameraLayoutRunnable(ActivityDoorExternalCameraConnected.this, 3));
        } else if (msg.what == 5) {
            runOnUiThread(new DoorCameraLayoutRunnable(ActivityDoorExternalCameraConnected.this, 4));
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MyUtils.getInstance().setImmersiveMode(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Pairs with onStop, which stops the stream, so returning to the screen reconnects the
        // camera.
        startRtspStream();
    }

    @Override
    public final void onStop() {
        super.onStop();
        binding.surfaceView.stop();
        SystemClock.sleep(250);
    }
}
