/*
 * Runs the in-call screen for a Linphone video call with an intercom unit, started with the call
 * details in its Intent extras. Buttons send SIP text commands over the current call, toggle the
 * microphone and speaker, take video snapshots and start or stop call recording. Delayed Handler
 * messages act as timers, including a three-minute limit that ends the call. Inbound chat messages
 * update box state and Wi-Fi figures shown in a Snackbar. Every exit goes through endCall, which
 * runs once, terminates the call, reports its duration via RetrofitRequests and finishes the
 * activity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallIboxBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.models.call.WifiStatModel;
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

public class ActivityIBOXConnected extends AppCompatActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in onCreate and cleared to null in both endCall and onDestroy, so other code can reach
     * the live screen only while a call is shown.
     */
    public static ActivityIBOXConnected instance;
    public Core core;
    /**
     * Starts as "-1" but is replaced in onCreate by the "call_id" extra or the default from
     * MyUtils; it names the call snapshot file and is sent with the duration report.
     */
    public String callId = "-1";
    public ActivityCallIboxBinding binding;
    public Handler handler;
    /**
     * True while the microphone is unmuted; the mic starts muted in onCreate, so this starts false
     * to match.
     */
    public boolean audioStarted = false;
    public boolean speakerOn = false;
    /**
     * Seconds of call time sent by endCall; set either by onCallStateChanged when the call is
     * already gone or by endCall from the live call, and stays 0 if neither runs.
     */
    public int callDuration = 0;
    public String sipName;
    public boolean mediaGalleryEnabled = false;
    /**
     * Guard that makes endCall run its body once; it is set false before the call is torn down.
     */
    public boolean callActive = true;
    /**
     * While true, the accelerometer listener stops changing orientation and the rotate button only
     * shows a toast.
     */
    public boolean recording = false;
    /**
     * Set on the first recording start and never cleared; endCall uses it to decide whether to
     * copy videoPath to the media gallery.
     */
    public boolean videoRecorded = false;
    public String videoPath;
    public Snackbar snackbar;
    public boolean boxState = false;
    /**
     * Filled from WIFI_STAT messages on the listener's thread and read when the Snackbar is built;
     * they stay empty until such a message arrives.
     */
    public String linkSpeedText = "", rssiText = "", apkVersionText = "", fwVersionText = "", macAddressText = "";
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before the layout is inflated, or the
        // inflated views would not pick it up.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_Black : R.style.Theme_Default);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().printStack("onCreate", 2);
        binding = ActivityCallIboxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        instance = this;
        MyUtils.getInstance().isPaused = true;
        // requireNonNull throws if the Intent carries no extras; the later getExtras calls rely on
        // this check having passed.
        sipName = Objects.requireNonNull(getIntent().getExtras()).getString("sip", "");
        boxState = getIntent().getExtras().getBoolean("box_state", false);
        String name = getIntent().getExtras().getString("name", "");
        videoPath = getIntent().getExtras().getString("video_path", "");
        callId = getIntent().getExtras().getString("call_id", MyUtils.getInstance().getDefaultCallId());
        mediaGalleryEnabled = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
        // Created before the core check so endCall can call removeMessages even on the no-core
        // path below.
        handler = new Handler(Looper.getMainLooper(), this);
        binding.titleText.setText(name);

        // With no Linphone core there is no call to show, so the else branch ends at once.
        core = LinphoneManager.getCore();
        if (core != null) {
            // Message 1 fires after 180000 ms, three minutes, and handleMessage then ends the
            // call.
            handler.sendEmptyMessageDelayed(1, 180000);
            binding.speakerIcon.setOnClickListener(this);
            binding.topIcon.setOnClickListener(this);
            binding.flashIcon.setOnClickListener(this);
            binding.actionButton.setOnClickListener(this);
            binding.muteIcon.setOnClickListener(this);
            binding.recordIcon.setOnClickListener(this);
            binding.switchIcon.setOnClickListener(this);
            binding.endIcon.setOnClickListener(this);
            binding.videoIcon.setOnClickListener(this);

            // These controls start disabled; nothing in this class turns them back on, so that
            // happens outside this method.
            binding.muteIcon.setEnabled(false);
            binding.recordIcon.setEnabled(false);
            binding.switchIcon.setEnabled(false);
            binding.topIcon.setEnabled(false);
            binding.flashIcon.setEnabled(false);
            binding.speakerIcon.setEnabled(false);
            binding.endIcon.setEnabled(false);

            binding.recordIcon.setImageResource(R.drawable.ic_volume);
            binding.muteIcon.setImageResource(R.drawable.ic_mic_blue_off);

            // The call opens muted and on the earpiece, matching audioStarted and speakerOn both
            // being false.
            LinphoneManager.getAudioManager().muteMicrophone();
            LinphoneManager.getAudioManager().routeToEarpiece();

            // A set box_state extra shows the red flash icon on the door button instead of the
            // open-door icon.
            binding.topIcon.setImageResource(boxState ? R.drawable.ic_flash_red : R.drawable.ic_door_open);

            LinphoneManager.getInstance().setProximitySensorEnabled(true);

            // Reads the core again into a local that shadows the field; the two refer to what
            // LinphoneManager.getCore returns.
            Core core = LinphoneManager.getCore();
            if (core != null) {
                core.setNativePreviewWindowId(binding.captureTextureView);
                core.setNativeVideoWindowId(binding.textureView);
            }

            try {
                File file = new File(MyUtils.getInstance().getGalleryPath());
                if (!file.exists()) {
                    final boolean mkdir = file.mkdirs();
                    MyUtils.getInstance().printStack(" fileGalleryPath created " + mkdir);
                }
                // An empty or missing "sip" extra falls back to "001", the same name the gallery
                // snapshot uses.
                if (sipName == null || sipName.isEmpty())
                    sipName = "001";
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            // Registering after the views and video windows are set means state callbacks can
            // safely call endCall and touch the UI.
            this.core.addListener(coreListener);

            final SensorManager accelerometer = (SensorManager) getSystemService(SENSOR_SERVICE);

            SensorEventListener sensorEventListener = new SensorEventListener() {
                // Remembers the last requested orientation (1 landscape, 0 portrait, -1 none yet)
                // so setRequestedOrientation runs only on a change.
                private int lastOrientation = -1;

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }

                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (!recording) {
                        // values[1] is acceleration along the device's y axis. Held upright,
                        // gravity gives about 9.8, above 2.5, so portrait; lying flat or on its
                        // side gives about 0, inside -6.5 to 2.5, so landscape.
                        if (event.values[1] < 2.5 && event.values[1] > -6.5) {
                            if (lastOrientation != 1)
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            lastOrientation = 1;
                        } else {
                            if (lastOrientation != 0)
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            lastOrientation = 0;
                        }
                    }
                }
            };

            // Registered here and unregistered in onDestroy through the two fields set next.
            accelerometer.registerListener(sensorEventListener, accelerometer.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager = accelerometer;
            sensorListener = sensorEventListener;
            handler.sendEmptyMessageDelayed(5, 1000);
        } else {
            endCall();
        }
    }

    /**
     * Chat messages carry commands as NAME&&payload; call state changes end the screen once no
     * call is left.
     */
    public final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public void onMessageReceived(Core core, @NonNull ChatRoom room, @NonNull ChatMessage message) {
            String body = message.getUtf8Text();
            if (body == null)
                return;
            try {
                if (body.startsWith(AppEnums.BOX_STATE.name())) {
                    String[] ar = body.split("&&");
                    // A BOX_STATE body without the "&&" payload is ignored.
                    if (ar.length > 1)
                        runOnUiThread(new IntercomUiTask(7, ActivityIBOXConnected.this, ar[1]));
                } else if (body.startsWith(AppEnums.WIFI_STAT.name())) {
                    String[] ar = body.split("&&");
                    // Unlike the branch above, the length is not checked, so a body without "&&"
                    // throws on ar[1] and lands in the catch below.
                    WifiStatModel wifiStatModel = (WifiStatModel) new Gson().fromJson(ar[1], WifiStatModel.class);
                    linkSpeedText = "LinkSpeed = " + wifiStatModel.getLinkSpeed() + "Mbps";
                    rssiText = "Rssi = " + wifiStatModel.getRssi() + "dBm";
                    apkVersionText = "Apk Version = V" + wifiStatModel.getApkVersion();
                    fwVersionText = "Fw Version = " + wifiStatModel.getFwVersion();
                    macAddressText = "Mac = " + wifiStatModel.getMacAddress();
                    // The text fields are written on this thread, then the visibility update is
                    // posted to the UI thread.
                    runOnUiThread(new IntercomViewVisibilityTask(ActivityIBOXConnected.this, 3));
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }

        @Override
        public void onCallStateChanged(@NonNull Core core, @NonNull Call call, Call.State state, String message) {
            // Takes the duration from the call in the callback, since once no call is current
            // endCall can no longer read it from the core. Example: the remote side hangs up,
            // getCurrentCall is null, callDuration gets the call's duration, and endCall leaves it
            // as is.
            if (core.getCurrentCall() == null || core.getCallsNb() == 0) {
                callDuration = call.getDuration();
                endCall();
            }
        }
    };

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        // Message codes: 1 ends the call, 3 takes a call snapshot, and 2, 4, 6 and 5 post
        // IboxViewUpdater with modes 2, 3, 4 and 5 to the UI thread.
        if (msg.what == 1)
            endCall();
        else if (msg.what == 3) {//  call snapshot
            // The snapshot is saved as callId.jpeg in the calls folder, made first if missing;
            // with no current call nothing is taken.
            final String callId1 = callId;
            synchronized (this) {
                try {
                    File file = new File(MyUtils.getInstance().getCallsPath());
                    if (!file.exists()) {
                        final boolean mkdir = file.mkdirs();
                        MyUtils.getInstance().printStack(" fileCallsPath created " + mkdir);
                    }
                    String fileCallsPath = file.getPath() + "/" + callId1 + ".jpeg";
                    if (core != null && core.getCurrentCall() != null)
                        core.getCurrentCall().takeVideoSnapshot(fileCallsPath);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
            }
        } else if (msg.what == 2) //  gallery snapshot reset timer
            runOnUiThread(new IboxViewUpdater(this, 2));
        else if (msg.what == 4) //  flash reset timer
            runOnUiThread(new IboxViewUpdater(this, 3));
        else if (msg.what == 6) //  open door reset timer
            runOnUiThread(new IboxViewUpdater(this, 4));
        else if (msg.what == 5)
            runOnUiThread(new IboxViewUpdater(this, 5));
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Back leaves only through endCall, so the call is torn down and its duration reported
        // instead of simply closing the screen.
        endCall();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch first blocks the tapped view briefly with disableViewTemporarily so fast
        // repeat taps do not send a command twice.
        if (id == binding.actionButton.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.red)));
            binding.actionButton.setClickable(false);
            endCall();
        } else if (id == binding.videoIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            // Any older Snackbar is dismissed before a new one is built, so only one status panel
            // shows at a time.
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            snackbar = Snackbar.make(binding.contentLayout, "", Snackbar.LENGTH_LONG);
            int color = (getColor(R.color.yellow1));
            snackbar.getView().setBackgroundColor(color);
            Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
            // The stock Snackbar text is hidden and a custom layout is put at index 0 to show the
            // five Wi-Fi and version lines.
            snackBarView.findViewById(com.google.android.material.R.id.snackbar_text).setVisibility(View.INVISIBLE);

            LayoutInflater mInflater = LayoutInflater.from(this);
            View customSnackBarView = mInflater.inflate(R.layout.snackbar_add, null);

            TextView linkSpeedTxt = customSnackBarView.findViewById(R.id.linkSpeedTxt);
            TextView rssiTxt = customSnackBarView.findViewById(R.id.rssiTxt);
            TextView apkVersionTxt = customSnackBarView.findViewById(R.id.apkVersionTxt);
            TextView fwVersionTxt = customSnackBarView.findViewById(R.id.fwVersionTxt);
            TextView macAddressTxt = customSnackBarView.findViewById(R.id.macAddressTxt);

            linkSpeedTxt.setText(linkSpeedText);
            rssiTxt.setText(rssiText);
            apkVersionTxt.setText(apkVersionText);
            fwVersionTxt.setText(fwVersionText);
            macAddressTxt.setText(macAddressText);

            snackBarView.setPadding(0, 0, 0, 0);
            snackBarView.addView(customSnackBarView, 0);
            snackbar.show();
        } else if (id == binding.topIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            binding.topIcon.setEnabled(false);
            // Sends OPEN_DOOR over the current call; message 6 after 2500 ms lets the handler
            // reset this state.
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR.name());
            MyUtils.getInstance().playRingSound();
            binding.statusText.setText(getString(R.string.open_door));
            binding.cardView.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(6, 2500);
        } else if (id == binding.flashIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            binding.flashIcon.setImageResource(R.drawable.ic_flash_red);
            binding.flashIcon.setEnabled(false);
            // Same flow as the door button but sends OPEN_DOOR2, and its reset comes through
            // message 4.
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR2.name());
            MyUtils.getInstance().playRingSound();
            binding.statusText.setText(getString(R.string.open_light));

            binding.cardView.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(4, 2500);
        } else if (id == binding.muteIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // Toggles the microphone; only unmuting sends START_AUDIO to the far end.
            if (audioStarted) {
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.muteIcon.setImageResource(R.drawable.ic_mic_blue_off);
                audioStarted = false;
            } else {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.muteIcon.setImageResource(R.drawable.ic_mic_blue);
                SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
                audioStarted = true;
            }
        } else if (id == binding.switchIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            binding.switchIcon.setImageResource(R.drawable.ic_check);
            binding.switchIcon.setEnabled(false);
            MyUtils.getInstance().playAlertSound();
            // Copies sipName before the synchronized block and falls back to "001", so an empty
            // name gives a file named 001% followed by the current time in millis and .jpeg.
            final String sip = sipName;
            synchronized (this) {
                try {
                    File file = new File(MyUtils.getInstance().getGalleryPath());
                    if (!file.exists()) {
                        final boolean mkdir = file.mkdirs();
                        MyUtils.getInstance().printStack(" fileGalleryPath created " + mkdir);
                    }
                    String name = sip == null || sip.isEmpty() ? "001" : sip;
                    String fileGalleryPath = file.getPath() + "/" + name + "%" + System.currentTimeMillis() + ".jpeg";
                    if (core != null && core.getCurrentCall() != null)
                        core.getCurrentCall().takeVideoSnapshot(fileGalleryPath);
                    // Set even when there is no current call and no snapshot was taken.
                    MyUtils.getInstance().isScreenLocked = true;
                    if (mediaGalleryEnabled)
                        new ThreadCopyGallerySynchronize(fileGalleryPath).start();
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    // In finally, so message 2 is queued even when the snapshot throws.
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        } else if (id == binding.endIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 500, 1);
            // This button starts or stops recording. Starting pins the orientation to portrait
            // unless landscape is already requested, since the sensor listener stops rotating
            // while recording.
            if (!recording) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.endIcon.setImageResource(R.drawable.ic_rec_on);

                try {
                    // Sleeps on the UI thread before recording starts, and blocks input for that
                    // time.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                if (core != null && core.getCurrentCall() != null)
                    core.getCurrentCall().startRecording();
                // A second start in the same screen shows the video_recorded toast; videoRecorded
                // is set on the first start.
                if (videoRecorded)
                    MyUtils.getInstance().showToast(getResources().getString(R.string.video_recorded));
                videoRecorded = true;
            } else {
                binding.endIcon.setImageResource(R.drawable.ic_rec_off);

                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                if (core != null && core.getCurrentCall() != null)
                    core.getCurrentCall().stopRecording();
            }
            // Flipped in both paths, even when there was no current call to record.
            recording = !recording;
        } else if (id == binding.recordIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // This button swaps audio routing between earpiece and loudspeaker; only switching to
            // the speaker sends START_AUDIO.
            if (speakerOn) {
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.recordIcon.setImageResource(R.drawable.ic_volume);
                speakerOn = false;
            } else {
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.recordIcon.setImageResource(R.drawable.ic_volume_on);
                SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
                speakerOn = true;
            }
        } else if (id == binding.speakerIcon.getId()) {
            // This button flips the requested orientation, but not while recording, where the
            // orientation stays pinned.
            if (!recording) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else
                MyUtils.getInstance().showToast(getResources().getString(R.string.already_recording));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the listener set up in onCreate; on the no-core path sensorManager stays
        // null.
        if (sensorManager != null)
            sensorManager.unregisterListener(sensorListener);

        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.setNativePreviewWindowId(null);
            core.setNativeVideoWindowId(null);
        }
        try {
            LinphoneManager.getInstance().setProximitySensorEnabled(false);
            instance = null;
            // terminateAllCalls runs here even after endCall, which covers the screen being
            // destroyed without endCall.
            if (this.core != null) {
                this.core.removeListener(coreListener);
                this.core.terminateAllCalls();
            }
            binding.chronometer.stop();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        handler.removeMessages(1); //  end call timer
        handler.removeMessages(3); //  call snapshot
        handler.removeMessages(2); //  gallery snapshot reset timer
        handler.removeMessages(4); //  flash reset timer
        handler.removeMessages(6); //  open door reset timer
        handler.removeMessages(5);
        // Passing null removes every pending message and callback, including those removed one by
        // one above.
        handler.removeCallbacksAndMessages(null);

        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    public final void endCall() {
        // A second call, such as a tap during teardown or the timer after a hang-up, returns here.
        if (!callActive)
            return;

        // The listener is removed first so the state change caused by terminate below does not
        // call back into this method.
        if (core != null)
            core.removeListener(coreListener);
        handler.removeMessages(1); //  end call timer
        handler.removeMessages(3); //  call snapshot
        handler.removeMessages(2); //  gallery snapshot reset timer
        handler.removeMessages(4); //  flash reset timer
        handler.removeMessages(6); //  open door reset timer
        handler.removeMessages(5);

        callActive = false;
        try {
            // Stops an active recording before the call ends; its failure is logged and does not
            // stop the teardown.
            if (core != null && core.getCurrentCall() != null && core.getCurrentCall().getCurrentParams().isRecording())
                core.getCurrentCall().stopRecording();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.setNativePreviewWindowId(null);
            core.setNativeVideoWindowId(null);
        }
        if (this.core != null && this.core.getCurrentCall() != null) {
            // The duration is read before terminate, while the call is still current. When the
            // call has already gone, callDuration keeps the value from onCallStateChanged, or 0.
            callDuration = this.core.getCurrentCall().getDuration();
            this.core.getCurrentCall().terminate();
        }
        instance = null;
        CallSetDurationModel callSetDurationModel = new CallSetDurationModel();
        callSetDurationModel.setCall_duration(String.valueOf(callDuration));
        callSetDurationModel.setCall_id(callId);
        callSetDurationModel.setEmail(MyUtils.getInstance().getUserMail());
        callSetDurationModel.setLanguage(MyUtils.getInstance().getLanguage());
        callSetDurationModel.setPhone_id(MyUtils.getInstance().getPhoneId());
        RetrofitRequests.setCallDuration(callSetDurationModel);
        try {
            // Only a screen that started recording and has the media gallery enabled copies the
            // file at videoPath.
            if (videoRecorded && mediaGalleryEnabled)
                new ThreadCopyGallerySynchronize(videoPath).start();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        finish();
        // Runs after finish, so the message comes from MyUtils rather than this screen.
        if (boxState)
            MyUtils.getInstance().showMessage(getResources().getString(R.string.box_lights_off));
    }

    @Override
    public final void onResume() {
        super.onResume();
        MyUtils.getInstance().hideKeys(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
        // The video views are shown only when a call is current, and onStop hides them again.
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

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Mode 0 is posted for landscape and 1 for any other orientation; then the remote video is
        // bound to textureView again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            runOnUiThread(new IboxViewUpdater(this, 0));
        } else {
            runOnUiThread(new IboxViewUpdater(this, 1));
        }
        if (core != null && core.getCurrentCall() != null)
            core.getCurrentCall().setNativeVideoWindowId(binding.textureView);
    }
}
