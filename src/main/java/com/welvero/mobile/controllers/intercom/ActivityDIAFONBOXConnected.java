/*
 * Runs the screen for an active intercom video call on a Linphone core: it binds the call's remote
 * and preview video to views, offers buttons for door relays, microphone, speaker, snapshots,
 * recording, manual rotation and device Wi-Fi stats, and ends the call at most once through
 * hangUp. onCreate reads the call details from intent extras, registers callListener on the core
 * and an accelerometer listener, and schedules delayed messages on a main-looper Handler.
 * handleMessage sends those messages by number to hang-up, snapshot or layout tasks. Button
 * handlers and the listener share the public fields as mutable call state. hangUp detaches the
 * listener, clears pending messages, terminates the call, reports its duration and finishes;
 * onDestroy repeats that teardown and adds more.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallDiafonboxBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.models.call.WifiStatModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.threads.ThreadCopyGallerySynchronize;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;

import org.linphone.core.Call;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

/**
 * Acts as its own click listener for every call button and as its Handler's callback, so button
 * presses and delayed messages both land in this object and read the same fields.
 */
public class ActivityDIAFONBOXConnected extends AppCompatActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Static handle to the running screen, set in onCreate and set back to null in hangUp and
     * onDestroy.
     */
    public static ActivityDIAFONBOXConnected instance;

    /**
     * Linphone core captured in onCreate; if it is null at creation the activity hangs up at once,
     * and later call access checks both this and its current call for null.
     */
    public Core current;
    public Snackbar snackbar;
    /**
     * Main-looper handler whose message numbers drive timed work: 1 auto hang-up, 2, 4 and 5
     * layout tasks after a snapshot, a door opening and start-up, and 3 a call snapshot into the
     * calls folder.
     */
    public Handler handler;

    public ActivityCallDiafonboxBinding binding;
    /**
     * Call details come from intent extras; callId stays "-1" only when no extras arrive, and the
     * five Wi-Fi strings stay empty until a WIFI_STAT chat message fills them.
     */
    public String callId = "-1", recordFilePath = "", petName1 = "", petName2 = "", sipAddress = "", doorNo = "1", linkSpeed = "", rssi = "", apkVersion = "", fwVersion = "", macAddress = "";
    /**
     * callDurationInt is what hangUp reports; relayCount picks between opening the door directly
     * (1) and the two-relay popup (any other value).
     */
    public int callDurationInt = 0, relayCount = 1;
    /**
     * isCallRunning guards hangUp so teardown runs once; isLandscapeMode is flipped by the record
     * button and, while true, stops the sensor from rotating the screen and blocks the manual
     * rotate button.
     */
    public boolean showMediaGallery = false, isCallRunning = true, isLandscapeMode = false, recordStarted = false, micStarted = false, speakerStarted = false;
    private SensorEventListener orientationListener;

    @Override
    public final void onCreate(Bundle saveInstanceBundle) {
        // The theme has to be set before super.onCreate and inflation, or the views would be built
        // with the default theme.
        setTheme( MyUtils.getInstance().isDarkTheme ? R.style.Theme_amourService : R.style.Theme_welveRoCloud );
        super.onCreate(saveInstanceBundle);
        MyUtils.getInstance().logMessage("onCreate", 2);

        binding = ActivityCallDiafonboxBinding.inflate( getLayoutInflater() );
        View view = binding.getRoot();
        setContentView(view);
        // Keeps the display on during the call and lets this screen show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        instance = this;
        MyUtils.getInstance().isPaused = true;

        String llPetName = "";

        Intent intent = getIntent();
        // Without extras every call field keeps its default, including callId "-1"; with extras, a
        // missing call_id is replaced by a freshly generated id.
        if (intent != null && getIntent().getExtras() != null) {
            sipAddress = getIntent().getExtras().getString("sip", "");
            doorNo = getIntent().getExtras().getString("door_no", "1");
            llPetName = getIntent().getExtras().getString("name", "");
            recordFilePath = getIntent().getExtras().getString("video_path", "");
            callId = getIntent().getExtras().getString("call_id", MyUtils.getInstance().generateCallId());
            relayCount = getIntent().getIntExtra("relay_count", 1);
            // Relay names fall back to empty strings, which the door popup later turns into the
            // labels R1 and R2.
            petName1 = (getIntent().getExtras().getString("relay_name1", "") == null) ? "" : getIntent().getExtras().getString("relay_name1", "");
            petName2 = (getIntent().getExtras().getString("relay_name2", "") == null) ? "" : getIntent().getExtras().getString("relay_name2", "");
        }
        showMediaGallery = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);

        // Bound to the main looper with this activity as callback, so every numbered message is
        // handled in handleMessage on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        binding.textViewPetName.setText(llPetName);
        current = LinphoneManager.getCore();
        // With no core there is no call to show, so the else branch hangs up and finishes straight
        // away.
        if (current != null) {

            // Hang up automatically after 105 seconds.
            handler.sendEmptyMessageDelayed(1, 105 * 1000);
            binding.imageViewAudioRoute.setOnClickListener(this);
            binding.imageViewDoorOpen.setOnClickListener(this);
            binding.imageViewHangUp.setOnClickListener(this);
            binding.imageViewVolumeOff.setOnClickListener(this);
            binding.imageViewVolumeOn.setOnClickListener(this);
            binding.imageViewSnapshot.setOnClickListener(this);
            binding.imageViewRecord.setOnClickListener(this);
            binding.imageViewLinkSpeed.setOnClickListener(this);
            // Every action button except hang-up and link speed starts disabled.
            binding.imageViewVolumeOff.setEnabled(false);
            binding.imageViewVolumeOn.setEnabled(false);
            binding.imageViewSnapshot.setEnabled(false);
            binding.imageViewDoorOpen.setEnabled(false);
            binding.imageViewAudioRoute.setEnabled(false);
            binding.imageViewRecord.setEnabled(false);

            binding.imageViewVolumeOn.setImageResource(R.drawable.vector_audio_speaker_off);
            binding.imageViewVolumeOff.setImageResource(R.drawable.vector_audio_microphone_on);
            // Audio starts on the earpiece with the microphone muted, matching micStarted and
            // speakerStarted being false; the first taps on those buttons unmute and switch to
            // speaker.
            LinphoneManager.getAudioManager().routeToEarpiece();
            LinphoneManager.getAudioManager().muteMicrophone();

            // The proximity sensor is on for the call and is switched off again in onDestroy.
            LinphoneManager.getInstance().setProximitySensorEnabled(true);

            Core core = LinphoneManager.getCore();
            if (core != null) {
                // Points the core's local preview and remote video at the layout views; hangUp and
                // onDestroy set both back to null so the core stops drawing into this activity's
                // views.
                core.setNativePreviewWindowId(binding.cameraPreview);
                core.setNativeVideoWindowId(binding.remoteVideo);
            }

            try {
                File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                if (!fileGalleryPath.exists()) {
                    boolean result = fileGalleryPath.mkdirs();
                    MyUtils.getInstance().logMessage(" fileGalleryPath created " + result);
                }
                // An empty SIP address falls back to "001", the same fallback the snapshot file
                // name uses.
                if (sipAddress == null || sipAddress.isEmpty()) {
                    sipAddress = "001";
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            // From here on callListener receives call-state and chat callbacks; hangUp and
            // onDestroy remove it.
            current.addListener(callListener);

            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Rotates the screen from raw accelerometer readings and does nothing while
            // isLandscapeMode is true, which holds the orientation fixed during recording.
            orientationListener = new SensorEventListener() {
                // -1 matches neither state, so the first reading always requests an orientation.
                private int lastOrientation = -1;
                private final ActivityDIAFONBOXConnected activity = ActivityDIAFONBOXConnected.this;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (!isLandscapeMode) {
                        // values[1] is the acceleration along the device's long axis in m/s²; held
                        // upright it reads about 9.8 from gravity, and tipped onto its side it
                        // drops near zero.
                        final float y = event.values[1];
                        // A reading between -6.5 and 2.5 counts as sideways: y = 0.4 gives
                        // landscape, while y = 9.7 upright or y = -8 upside down fall outside the
                        // range and give portrait.
                        if (y < 2.5f && y > -6.5f) { // Switch to landscape.
                            // The request is sent only when the state changes, so a steady stream
                            // of sensor events does not keep re-requesting the same orientation.
                            if (lastOrientation != 1) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                            lastOrientation = 1;
                        } else { // Switch to portrait.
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
            // The listener registered here is unregistered in onDestroy.
            sensorManager.registerListener(orientationListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

            // Message 5 runs layout task 2 one second after start-up.
            handler.sendEmptyMessageDelayed(5, 1000);

        } else {
            hangUp();
        }
    }

    @Override
    public final void onBackPressed() {
        hangUp();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.imageViewHangUp.getId()) {
            // The button is disabled for a second, tinted red and made unclickable before hangUp,
            // so repeated taps do nothing while the activity finishes.
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            binding.imageViewHangUp.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.tintCameraRed)));
            binding.imageViewHangUp.setClickable(false);
            hangUp();
        } else if (id == binding.imageViewLinkSpeed.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            // A snackbar that is still showing is dismissed first, so only one stats panel exists
            // at a time.
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            snackbar = Snackbar.make(binding.layoutCallBottomActions, "", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getColor(R.color.colorAccent));
            Snackbar.SnackbarLayout snackbarLayover = (Snackbar.SnackbarLayout) snackbar.getView();
            TextView textView = snackbarLayover.findViewById(com.google.android.material.R.id.snackbar_text);
            // The snackbar's own text is hidden and a custom layout with the five stat strings is
            // added at index 0; the strings are empty until a WIFI_STAT message has arrived.
            textView.setVisibility(View.INVISIBLE);
            View snackbarView = LayoutInflater.from(ActivityDIAFONBOXConnected.this).inflate(R.layout.snackbar, null);
            TextView wifiStat1 = snackbarView.findViewById(R.id.textViewWifiStat1);
            TextView wifiStat2 = snackbarView.findViewById(R.id.textViewWifiStat2);
            TextView wifiStat3 = snackbarView.findViewById(R.id.textViewWifiStat3);
            TextView wifiStat4 = snackbarView.findViewById(R.id.textViewWifiStat4);
            TextView wifiStat5 = snackbarView.findViewById(R.id.textViewWifiStat5);
            wifiStat1.setText(linkSpeed);
            wifiStat2.setText(rssi);
            wifiStat3.setText(apkVersion);
            wifiStat4.setText(fwVersion);
            wifiStat5.setText(macAddress);
            snackbarLayover.setPadding(0, 0, 0, 0);
            snackbarLayover.addView(snackbarView, 0);
            snackbar.show();
        } else if (id == binding.imageViewDoorOpen.getId()) {
            // A single relay opens at once and blocks the button for 2.5 s, the same delay as
            // openDoor's message 4; with more relays a popup lets the user choose between two.
            if (relayCount == 1) {
                MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
                openDoor(1);
            } else {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
                Context contextThemeWrapper = new ContextThemeWrapper(ActivityDIAFONBOXConnected.this, R.style.transparent);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, binding.imageViewDoorOpen);

                popupMenu.getMenuInflater().inflate(R.menu.door, popupMenu.getMenu());
                MenuItem item1 = popupMenu.getMenu().getItem(0);
                MenuItem item2 = popupMenu.getMenu().getItem(1);
                item1.setTitle( petName1.isEmpty() ? "R1" : petName1 );
                item2.setTitle( petName2.isEmpty() ? "R2" : petName2 );
                // Item indexes 0 and 1 are passed to the listeners; only two menu items are read,
                // so a relayCount above 2 still shows two choices.
                item1.setOnMenuItemClickListener(new DiafonboxMenuClickListener(this, 0));
                item2.setOnMenuItemClickListener(new DiafonboxMenuClickListener(this, 1));
                popupMenu.show();
                popupMenu.setOnDismissListener(new DialogDismissListener(1));
            }
        } else if (id == binding.imageViewVolumeOff.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // micStarted records whether the mic is live: a tap mutes it if so, and otherwise
            // unmutes it and sends START_AUDIO over SIP before setting the flag.
            if (micStarted) {
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.imageViewVolumeOff.setImageResource(R.drawable.vector_audio_microphone_on);
                micStarted = false;
            } else {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.imageViewVolumeOff.setImageResource(R.drawable.vector_audio_microphone_off);
                SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
                micStarted = true;
            }
        } else if (id == binding.imageViewSnapshot.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            binding.imageViewSnapshot.setImageResource(R.drawable.vector_camera_darker);
            binding.imageViewSnapshot.setEnabled(false);
            MyUtils.getInstance().playAlertSound();
            // A local copy is used only for the file name; an empty address becomes "001" here, as
            // in onCreate.
            String snapshotSip = sipAddress;
            // Synchronised on the activity, as is the call snapshot in handleMessage case 3, so
            // the two snapshot paths never run at the same time.
            synchronized (this) {
                try {
                    File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());

                    if (!fileGalleryPath.exists()) {
                        boolean result = fileGalleryPath.mkdirs();
                        MyUtils.getInstance().logMessage(" fileGalleryPath created " + result);
                    }

                    if (snapshotSip == null || snapshotSip.isEmpty()) {
                        snapshotSip = "001";
                    }
                    // The file name joins address, door number and current millis: sip "001", door
                    // "2" at millis 123456 gives 001_2%123456.jpeg, so snapshots of one door
                    // differ only in time.
                    String snapShotPath = fileGalleryPath.getPath() + "/" + snapshotSip + "_" + doorNo + "%" + System.currentTimeMillis() + ".jpeg";
                    if (current != null && current.getCurrentCall() != null) {
                        current.getCurrentCall().takeVideoSnapshot(snapShotPath);
                    }
                    MyUtils.getInstance().isScreenLocked = true;

                    // With the media gallery option on, the snapshot path is handed to a copy
                    // thread.
                    if (showMediaGallery) {
                        (new ThreadCopyGallerySynchronize(snapShotPath)).start();
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    // Placed in finally so message 2 (layout task 0, two seconds later) is
                    // scheduled even if the snapshot failed.
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        } else if (id == binding.imageViewRecord.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 500, 1);
            // isLandscapeMode acts as the recording flag here: when it is false this branch locks
            // the orientation, swaps the icon to stop and starts recording, and the else branch
            // stops recording; the flag flips at the end either way.
            if (!isLandscapeMode) {
                // Locks to landscape if landscape was last requested and to portrait otherwise,
                // and the sensor listener pauses while the flag is true, so the screen cannot
                // rotate mid-recording.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                binding.imageViewRecord.setImageResource(R.drawable.vector_camera_record_stop);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                if (current != null && current.getCurrentCall() != null) {
                    current.getCurrentCall().startRecording();
                }

                // A start while recordStarted is already true only shows a warning; recordStarted
                // is never reset here and tells hangUp whether a recording may need copying.
                if (recordStarted) {
                    MyUtils.getInstance().showWarningToast(getResources().getString(R.string.recordIsAlreadyStarted));
                }
                recordStarted = true;
            } else {
                binding.imageViewRecord.setImageResource(R.drawable.vector_camera_record_start);
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                if (current != null && current.getCurrentCall() != null) {
                    current.getCurrentCall().stopRecording();
                }
            }
            isLandscapeMode = !isLandscapeMode;
        } else if (id == binding.imageViewVolumeOn.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);

            // The speaker toggle mirrors the mic toggle: back to the earpiece if the speaker is
            // on, otherwise to the speaker with a START_AUDIO message.
            if (speakerStarted) {
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.imageViewVolumeOn.setImageResource(R.drawable.vector_audio_speaker_off);
                speakerStarted = false;
            } else {
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.imageViewVolumeOn.setImageResource(R.drawable.vector_audio_speaker_on);
                SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
                speakerStarted = true;
            }
        } else if (id == binding.imageViewAudioRoute.getId()) {
            // Whatever its name, this button rotates the screen by hand between portrait and
            // landscape, and shows a warning instead while recording.
            if (!isLandscapeMode) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                MyUtils.getInstance().showWarningToast(getResources().getString(R.string.stopRecordFirst));
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Returning false lets the Handler continue to its own handleMessage, which does nothing
        // on a plain Handler.
        switch (msg.what) {
            // Auto hang-up, scheduled 105 s after onCreate and cancelled in hangUp and onDestroy.
            case 1:
                hangUp();
                break;
            case 2:
                // The handler already runs on the main looper, so runOnUiThread runs these layout
                // tasks at once.
                runOnUiThread((new DiafonboxLayoutTask(this, 0)));
                break;
            case 3:
                // Saves a frame of the current call as <callId>.jpeg in the calls folder and
                // creates the folder first if needed; callId "-1" gives -1.jpeg.
                synchronized (this) {
                    String galleryPath;
                    try {
                        File fileCallsPath = new File(MyUtils.getInstance().getCallsPath());
                        if (!fileCallsPath.exists()) {
                            boolean result = fileCallsPath.mkdirs();
                            MyUtils.getInstance().logMessage(" fileCallsPath created " + result);
                        }
                        galleryPath = fileCallsPath.getPath() + "/" + callId + ".jpeg";
                        if (current != null && current.getCurrentCall() != null) {
                            current.getCurrentCall().takeVideoSnapshot(galleryPath);
                        }
                    } catch (Exception e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                    }
                }
                break;
            case 4:
                runOnUiThread((new DiafonboxLayoutTask(this, 1)));
                break;
            case 5:
                runOnUiThread((new DiafonboxLayoutTask(this, 2)));
                break;
        }
        return false;
    }

    /**
     * Removed in hangUp before the call is terminated, so terminating does not call back into
     * hangUp.
     */
    public final CoreListenerStub callListener = new CoreListenerStub() {

        @Override
        public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
            // Any state change that leaves the core without a current call, or with zero calls,
            // ends the screen; the duration is taken from the call that changed.
            if (core.getCurrentCall() == null || core.getCallsNb() == 0) {
                callDurationInt = call.getDuration();
                hangUp();
            }
        }
        @Override
        public void onMessageReceived(Core core, ChatRoom room, ChatMessage message) {
            super.onMessageReceived(core, room, message);
            String text = message.getUtf8Text();

            if (text != null) {
                try {

                    // Only chat texts that start with WIFI_STAT are used; the part after the first
                    // "&&" is JSON for WifiStatModel, so WIFI_STAT&&{...} gives msg[1] = {...}.
                    if (text.startsWith(AppEnums.WIFI_STAT.name())) {

                        String[] msg = text.split("&&");

                        // A message without "&&" has no msg[1]; the index exception and any Gson
                        // parse error go to the catch, and the old stats are kept.
                        String jsonModel = msg[1];

                        WifiStatModel model = (WifiStatModel) new Gson().fromJson(jsonModel, WifiStatModel.class);

                        // Values are stored already formatted: link speed 72 and rssi -55 become
                        // "LinkSpeed = 72Mbps" and "Rssi = -55dBm", ready for the stats snackbar.
                        linkSpeed="LinkSpeed = "+model.getLinkSpeed()+"Mbps";
                        rssi="Rssi = "+model.getRssi()+"dBm";
                        apkVersion="Apk Version = "+"V"+model.getApkVersion();
                        fwVersion="Fw Version = "+model.getFwVersion();
                        macAddress="Mac = "+model.getMacAddress();

                        // View changes are posted to the UI thread as IntercomViewVisibilityTask
                        // option 1.
                        runOnUiThread((new IntercomViewVisibilityTask(ActivityDIAFONBOXConnected.this,1)));

                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

            }
        }
    };

    /**
     * Relay 2 sends OPEN_DOOR2 and any other number, including 1, sends OPEN_DOOR; the icon
     * changes to opened, the button is disabled, a spinner shows, and message 4 runs layout task 1
     * after 2.5 s.
     */
    public final void openDoor(int relayNo){
        binding.imageViewDoorOpen.setImageResource(R.drawable.vector_door_opened);
        binding.imageViewDoorOpen.setEnabled(false);
        if (relayNo == 2) {
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR2.name());
        }else{
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR.name());
        }

        MyUtils.getInstance().playRingSound();
        binding.progressCircular.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(4, 2500);
    }

    public final void hangUp() {
        // The flag makes teardown run at most once, although hangUp is reached from buttons, back,
        // the timeout and call-state callbacks.
        if (isCallRunning) {
            if (current != null) {
                current.removeListener(callListener);
            }
            // Pending timed messages are cancelled so none of them runs once the activity has
            // started finishing.
            handler.removeMessages(1);
            handler.removeMessages(3);
            handler.removeMessages(2);
            handler.removeMessages(4);
            handler.removeMessages(5);

            isCallRunning = false;
            try {
                // An active recording is stopped before the call ends; failures are only logged so
                // teardown continues.
                if (current != null && current.getCurrentCall() != null && current.getCurrentCall().getCurrentParams().isRecording()) {
                    current.getCurrentCall().stopRecording();
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            Core core = LinphoneManager.getCore();
            if (core != null) {
                core.setNativePreviewWindowId(null);
                core.setNativeVideoWindowId(null);
            }

            // The duration is read before terminate; with no current call, the value from
            // onCallStateChanged or the initial 0 is reported.
            if (current != null && current.getCurrentCall() != null) {
                callDurationInt = current.getCurrentCall().getDuration();
                current.getCurrentCall().terminate();
            }

            instance = null;
            // Reports the call id, the duration as a string, the account email, locale and device
            // id through RetrofitRequests: a duration of 42 with id "-1" sends call_duration "42"
            // and call_id "-1".
            CallSetDurationModel callDurationModel = new CallSetDurationModel();
            callDurationModel.setCall_duration(String.valueOf(callDurationInt));
            callDurationModel.setCall_id(callId);
            callDurationModel.setEmail(MyUtils.getInstance().getUserMail());
            callDurationModel.setLanguage(MyUtils.getInstance().getLocaleName());
            callDurationModel.setPhone_id(MyUtils.getInstance().getDeviceId());
            RetrofitRequests.setCallDuration(callDurationModel);
            try {
                // The file at recordFilePath, taken from the video_path extra, is copied only if
                // recording was started and the gallery option is on.
                if (recordStarted && showMediaGallery) {
                    (new ThreadCopyGallerySynchronize(recordFilePath)).start();
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            // finish leads to onDestroy, which repeats the window, listener and message cleanup
            // and also terminates all calls.
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape runs layout task 3 and portrait runs task 4; the call's video window is then
        // set to remoteVideo again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            runOnUiThread((new DiafonboxLayoutTask(this, 3)));
        } else {
            runOnUiThread((new DiafonboxLayoutTask(this, 4)));
        }
        if (current != null && current.getCurrentCall() != null) {
            current.getCurrentCall().setNativeVideoWindowId(binding.remoteVideo);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Zero animations replace the default transition.
        this.overridePendingTransition(0, 0);
        if (current != null && current.getCurrentCall() != null) {
            // Video views come back on return only while a call is still present; onStop hides
            // them.
            binding.remoteVideo.setVisibility(View.VISIBLE);
            binding.cameraPreview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        binding.remoteVideo.setVisibility(View.GONE);
        binding.cameraPreview.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the finish from hangUp, so the window reset and
        // listener removal here repeat work hangUp may already have done.
        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.setNativePreviewWindowId(null);
            core.setNativeVideoWindowId(null);
        }
        try {
            LinphoneManager.getInstance().setProximitySensorEnabled(false);
            instance = null;
            if (current !=null ) {
                current.removeListener(callListener);
                // Ends every call on the core, not only the one this screen showed.
                current.terminateAllCalls();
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
        // removeCallbacksAndMessages(null) drops every remaining message and posted runnable,
        // beyond the five numbered ones.
        handler.removeCallbacksAndMessages(null);
        // Unregistering stops the sensor from calling into the destroyed activity and requesting
        // orientations.
        if (orientationListener != null) {
            ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(orientationListener);
            orientationListener = null;
        }
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Immersive mode is applied again each time the activity resumes.
        MyUtils.getInstance().setImmersiveMode(ActivityDIAFONBOXConnected.this);
    }

}
