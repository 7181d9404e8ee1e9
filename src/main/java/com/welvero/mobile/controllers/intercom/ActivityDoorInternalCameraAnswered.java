/*
 * Runs the screen for an answered intercom call with live video. It binds the Linphone core's
 * video output to the layout's texture views and starts call recording. Taps on its icons become
 * SIP messages (door relays, LED, audio start), snapshots, recordings, audio routing changes and
 * orientation changes. A main-looper Handler drives timed steps by message code: 1 ends the call,
 * 2 restores the snapshot button, 3 allows the end button, 4 hides the door indicator and 500
 * refreshes call parameters. The core listener, the handler, back press and the end button all
 * lead to endCall, which the callActive flag lets run once; it tears the call down, restores
 * volume, reports the duration and leaves the screen.
 */
package com.welvero.mobile.controllers.intercom;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.annotation.SuppressLint;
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
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.linphone.CallManager;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.threads.ThreadCopyGallerySynchronize;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

public class ActivityDoorInternalCameraAnswered extends AppCompatActivity implements View.OnClickListener, Handler.Callback, CallStateListener
{

    public ActivityCallDoorInternalCameraBinding binding;
    /**
     * Static handle to the live instance, set in onCreate and cleared to null in both endCall and
     * onDestroy.
     */
    public static ActivityDoorInternalCameraAnswered current;
    public Handler handler;
    public String callId;
    public AudioManager audioManager;
    /**
     * Voice-call stream volume read in onCreate and written back in endCall.
     */
    public int originalVolume;
    public String recordingPath;
    public boolean mediaGalleryEnabled = false;
    /**
     * Set on the first recording start; later starts warn of overwrite, and endCall copies
     * recordingPath to the gallery only when this and mediaGalleryEnabled are both true.
     */
    public boolean hasRecorded = false;
    public boolean isRecording = false;
    /**
     * False until handler message 3 arrives one second after setup, so end-button taps in the
     * first second do nothing; back press calls endCall without this check.
     */
    public boolean canEndCall = false;
    /**
     * Ensures the StreamsRunning UI task is posted only for the first such state, even if the call
     * reaches StreamsRunning again.
     */
    public boolean streamStarted = false;
    /**
     * Starts true to match the active LED icon set in onCreate; each tap flips it before choosing
     * which message to send.
     */
    public boolean ledToggle = true;
    public boolean micEnabled = true;
    public boolean cameraEnabled = true;
    /**
     * Guard for endCall: cleared on its first run, so the many paths that reach endCall do the
     * teardown once.
     */
    public boolean callActive = true;

    public Core core;
    /**
     * A value of 1 makes the door icon open relay 1 directly; any other value shows a two-entry
     * popup instead.
     */
    public int relayCount = 1;
    public String relay1Name = "";
    public String relay2Name = "";
    /**
     * Zero means not yet captured; the core listener fills it on End or Error, otherwise endCall
     * reads it from the live call before terminating it.
     */
    public int callDuration = 0;
    /**
     * Kept so onDestroy can unregister the accelerometer listener that onCreate registers.
     */
    private SensorEventListener orientationListener;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v)
    {
        // Dispatches by view id; each branch except rotation first disables the tapped view
        // briefly through MyUtils to absorb repeated taps.
        if(v.getId() == binding.fab.getId())
        {
            //////////////////////// END ////////////////////////
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            if(canEndCall)
            {
                // The fab turns the error colour and stays disabled; endCall then leaves the
                // screen.
                binding.fab.setEnabled(false);
                binding.fab.setBackgroundTintList(ColorStateList.valueOf(this.getColor(R.color.md_theme_error)));
                this.endCall();
            }
        }
        else if(v.getId() == binding.secondIcon.getId())
        {
            //////////////////////// DOOR ////////////////////////
            if (relayCount == 1){
                // One relay: opens it straight away and holds the button off for 2.5 s, the same
                // span after which message 4 hides the door indicator.
                MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
                openDoor(1);
            } else {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
                ContextThemeWrapper wrapper = new ContextThemeWrapper(this,  R.style.CustomFlatContextWrapper);

                PopupMenu popup = new PopupMenu(wrapper, binding.secondIcon);
                popup.getMenuInflater().inflate(R.menu.menu_relay, popup.getMenu());
                MenuItem item0 = popup.getMenu().getItem(0);
                MenuItem item1 = popup.getMenu().getItem(1);
                // Empty relay names from the intent fall back to the labels R1 and R2.
                item0.setTitle(relay1Name.isEmpty() ? "R1" : relay1Name);
                item1.setTitle(relay2Name.isEmpty() ? "R2" : relay2Name);
                item0.setOnMenuItemClickListener(item -> { openDoor(1); return true; });
                item1.setOnMenuItemClickListener(item -> { openDoor(2); return true; });
                popup.show();
                popup.setOnDismissListener(new DialogDismissListener(4));
            }
        }
        else if(v.getId() == binding.fourthIcon.getId())
        {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // Mute state lives only in micEnabled; the icon and the Linphone mute are switched
            // together so they stay in step.
            if (micEnabled){
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.fourthIcon.setImageResource(R.drawable.icon_mic_off);
                micEnabled = false;
            }
            else {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.fourthIcon.setImageResource(R.drawable.icon_mic_on);
                micEnabled = true;
            }

        }
        else if(v.getId() == binding.sixthIcon.getId())
        {
            //////////////////////// SNAPSHOT ////////////////////////
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            // The icon stays disabled until handler message 2, sent from the finally block below,
            // restores it through CameraViewUpdater.
            binding.sixthIcon.setImageResource(R.drawable.icon_snapshot_dis);
            binding.sixthIcon.setEnabled(false);

            MyUtils.getInstance().playAlertSound();

            // The file name prefix is the MyUtils lastError value, replaced by 001 when null or
            // empty.
            String filename = MyUtils.getInstance().lastError;
            synchronized (this)
            {
                try
                {
                    File fileStorage = new File(MyUtils.getInstance().getGalleryPath());
                    if (!fileStorage.exists())
                    {
                        boolean created = fileStorage.mkdirs();
                        MyUtils.getInstance().logMessage(" fileGalleryPath created " + created);
                    }
                    if (filename == null || filename.isEmpty()) filename = "001";
                    // Example: with the prefix 001 the snapshot lands at <gallery>/001%<current
                    // millis>.jpeg; the millisecond suffix keeps repeated snapshots from sharing a
                    // name.
                    String path = fileStorage.getPath() + "/" + filename + "%" + System.currentTimeMillis() + ".jpeg";
                    // No snapshot is taken when there is no core or current call, but the rest of
                    // the branch still runs.
                    if (core != null && core.getCurrentCall() != null) core.getCurrentCall().takeVideoSnapshot(path);
                    MyUtils.getInstance().isScreenLocked = true;
                    // With the gallery preference on, the new file path is handed to
                    // ThreadCopyGallerySynchronize on a separate thread.
                    if (mediaGalleryEnabled) new ThreadCopyGallerySynchronize(path).start();

                }
                catch (Exception e)
                {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                finally {
                    // In finally, so the snapshot button is restored after 2 s even when creating
                    // the folder or taking the snapshot throws.
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        }
        else if(v.getId() == binding.fifthIcon.getId())
        {
            //////////////////////// RECORD ////////////////////////
            MyUtils.getInstance().disableViewTemporarily(v, 500, 1);

            if(!isRecording)
            {
                // Pins the orientation to what was requested: landscape stays landscape and
                // anything else, including unspecified, becomes portrait. The sensor listener and
                // the rotation button both skip changes while isRecording is true, so the video
                // keeps one orientation.
                int currentOrientation = this.getRequestedOrientation();
                if (currentOrientation == SCREEN_ORIENTATION_LANDSCAPE)
                    this.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                else this.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);

                binding.fifthIcon.setImageResource(R.drawable.icon_recording_on);
                try
                {
                    // Blocks the UI thread for 300 ms between switching the icon and starting the
                    // recording.
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                // Recording only starts if a current call exists, yet hasRecorded and isRecording
                // are still set either way.
                if (core != null && core.getCurrentCall() != null) core.getCurrentCall().startRecording();

                // The warning appears from the second recording on, since hasRecorded becomes true
                // after the first.
                if(hasRecorded) MyUtils.getInstance().showWarningToast(getResources().getString(R.string.toast_recording_overwrite_warning));

                hasRecorded = true;
            }
            else
            {
                binding.fifthIcon.setImageResource(R.drawable.icon_recording_off);

                try
                {
                    Thread.sleep(250);
                }
                catch (InterruptedException e)
                {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                if (core != null && core.getCurrentCall() != null) core.getCurrentCall().stopRecording();
            }
            // Flipped after either branch, so the next tap takes the other path.
            isRecording = !isRecording;
        }
        else if(v.getId() == binding.seventhIcon.getId())
        {
            //////////////////////// CAMERA ////////////////////////
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // Although it swaps camera icons, this toggle switches Linphone audio routing: off
            // sends audio to the earpiece, on sends it back to the speaker.
            if (cameraEnabled){
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.seventhIcon.setImageResource(R.drawable.icon_camera_off);
                cameraEnabled = false;
            }
            else {
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.seventhIcon.setImageResource(R.drawable.icon_camera_on);
                cameraEnabled = true;
            }

        }
        else if(v.getId() == binding.thirdIcon.getId())
        {
            //////////////////////// LIGHT ////////////////////////
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            ledToggle = !ledToggle;
            if(ledToggle)
            {
                binding.thirdIcon.setImageResource(R.drawable.icon_led_active);
                // The LED state is sent as the enum name over the current call's SIP messaging.
                SendSipMessage.sendCurrentCallMessage(AppEnums.LED_ON.name());
            }
            else
            {
                binding.thirdIcon.setImageResource(R.drawable.icon_led);
                SendSipMessage.sendCurrentCallMessage(AppEnums.LED_OFF.name());
            }
        }
        else if(v.getId() == binding.firstIcon.getId())
        {
            //////////////////////// ROTATION ////////////////////////
            if(!isRecording)
            {
                // Swaps landscape and portrait; the sensor listener only acts when its band
                // changes, so this choice stands until the device crosses the threshold.
                int currentOrientation = this.getRequestedOrientation();
                if (currentOrientation == SCREEN_ORIENTATION_LANDSCAPE)
                    this.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                else this.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
            }
            else
            {
                MyUtils.getInstance().showWarningToast(getResources().getString(R.string.toast_finish_recording));
            }

        }
    }

    @Override
    public void onBackPressed()
    {
        // Back ends the call at once, without waiting for canEndCall, and does not call super.
        this.endCall();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Picks the dialog theme when MyUtils reports a dark theme, otherwise the dark
        // no-action-bar theme; it must precede super.onCreate to take effect.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_AppCompat_Dialog : R.style.Theme_AppCompat_Dark_NoActionBar);
        super.onCreate(savedInstanceState);

        MyUtils.getInstance().logMessage("onCreate", 2);

        // Lets the screen show over the lock screen and keeps it on for the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = ActivityCallDoorInternalCameraBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        MyUtils.getInstance().setImmersiveMode(this);
        MyUtils.getInstance().isPaused = true;
        current = this;

        // requireNonNull throws if the activity was started without extras; the later reads reuse
        // the same extras. Defaults are the block door type, an empty call id and names, and one
        // relay.
        String deviceType = Objects.requireNonNull(getIntent().getExtras()).getString("type", AppEnums.DEVICE_TYPE_BLOCK_DOOR.name());
        callId = getIntent().getExtras().getString("call_id", "");
        relayCount = getIntent().getExtras().getInt("relay_count", 1);
        String callerName = getIntent().getExtras().getString("caller_name", "");
        relay1Name = getIntent().getExtras().getString("relay_name1", "");
        relay2Name = getIntent().getExtras().getString("relay_name2", "");

        mediaGalleryEnabled = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);

        // Villa door and indoor devices get a 16:9 video frame; every other type keeps the 4:3
        // default from aspectRatio.
        if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_VILLA_DOOR.name()) || Objects.equals(deviceType, AppEnums.DEVICE_TYPE_INDOOR.name()))
            aspectRatio = "16:9";

        // The ratio is applied by cloning the container's constraints, changing only the frame
        // layout's dimension ratio and applying them back.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.container);
        set.setDimensionRatio(binding.frameLayout.getId(), aspectRatio);
        set.applyTo(binding.container);

        // Handler on the main looper, so handleMessage runs on the UI thread wherever messages are
        // sent from, including the core listener.
        handler = new Handler(Looper.getMainLooper(), this);

        binding.textView.setText(callerName);
        binding.firstIcon.setOnClickListener(this);
        binding.secondIcon.setOnClickListener(this);
        binding.fab.setOnClickListener(this);
        binding.fourthIcon.setOnClickListener(this);
        binding.seventhIcon.setOnClickListener(this);
        binding.sixthIcon.setOnClickListener(this);
        binding.fifthIcon.setOnClickListener(this);
        binding.thirdIcon.setOnClickListener(this);

        // Every control starts disabled; the first StreamsRunning state posts IntercomUiTask to
        // the UI thread with the call.
        binding.fourthIcon.setEnabled(false);
        binding.seventhIcon.setEnabled(false);
        binding.sixthIcon.setEnabled(false);
        binding.secondIcon.setEnabled(false);
        binding.thirdIcon.setEnabled(false);
        binding.fifthIcon.setEnabled(false);
        binding.firstIcon.setEnabled(false);

        binding.thirdIcon.setImageResource(R.drawable.icon_led_active);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // requireNonNull throws if the audio service is unavailable.
        originalVolume = Objects.requireNonNull(audioManager).getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        // The notification for this call id is deleted off the UI thread; failures are only
        // logged.
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                try
                {
                    DataBaseHelper.getInstance(ActivityDoorInternalCameraAnswered.this).deleteCallNotification(callId);
                }
                catch (Exception e)
                {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
            }
        };
        thread.start();

        core = LinphoneManager.getCore();
        if (core != null)
        {
            // Video and preview surfaces are bound here and again after the listener is added
            // below.
            core.setNativeVideoWindowId(binding.textureView);
            core.setNativePreviewWindowId(binding.captureTextureView);
            // The proximity sensor is turned on for the call and turned off in endCall.
            LinphoneManager.getInstance().setProximitySensorEnabled(true);

            try
            {
                File fileStorage = new File(MyUtils.getInstance().getGalleryPath());
                if (!fileStorage.exists())
                {
                    boolean created = fileStorage.mkdirs();
                    MyUtils.getInstance().logMessage(" fileGalleryPath created " + created);
                }
                // The 001 default is written back to MyUtils, so the snapshot branch later finds
                // it set; endCall clears lastError to empty.
                if (MyUtils.getInstance().lastError == null || MyUtils.getInstance().lastError.isEmpty()) MyUtils.getInstance().lastError = "001";
                // Example: <gallery>/001%<millis>.mkv. If building the path throws, recordingPath
                // stays null and is still passed to startCallRecording.
                recordingPath = fileStorage.getPath() + "/" + MyUtils.getInstance().lastError + "%" + System.currentTimeMillis() + ".mkv";
            }
            catch (Exception e)
            {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            // End the call after three minutes
            handler.sendEmptyMessageDelayed(1, 180000);
            // The parameter refresh is sent once, six seconds in; handleMessage does not
            // reschedule it.
            handler.sendEmptyMessageDelayed(500, 6000);

            Call call = core.getCurrentCall();

            core.addListener(coreListener);
            core.setNativeVideoWindowId(binding.textureView);
            core.setNativePreviewWindowId(binding.captureTextureView);

            CallManager.getInstance().startCallRecording(call, recordingPath);

            // Sends START_AUDIO as the enum name over the current call's SIP messaging.
            SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
            SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            SensorEventListener listener = new SensorEventListener() {
                private int lastState = -1;

                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }

                // Uses the accelerometer y axis: about 9.8 with the phone upright gives portrait,
                // about 0 with it on its side gives landscape (any value between -6.5 and 2.5).
                // lastState holds the last band so setRequestedOrientation is called only when the
                // band changes.
                public void onSensorChanged(SensorEvent event) {
                    if (!isRecording) {
                        float x = event.values[1];

                        if (x < 2.5 && x > -6.5) {
                            if (lastState != 1) {
                                setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                            }

                            lastState = 1;
                        } else {
                            if (lastState != 0) {
                                setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                            }

                            lastState = 0;
                        }

                    }
                }
            };
            orientationListener = listener;
            // A rate of 3 is SensorManager.SENSOR_DELAY_NORMAL.
            sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
            // Enables the end button after one second through message 3.
            handler.sendEmptyMessageDelayed(3, 1000);
            MyUtils.getInstance().settingsActivity = this;
        }
        else
        {
            // Without a core there is no call to show, so the screen ends itself after two
            // seconds; message 1 is cleared first so only this timer stands.
            MyUtils.getInstance().showDangerToast(getResources().getString(R.string.toast_error_linphone));
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Added to the core in onCreate and removed in both endCall and onDestroy.
     */
    public final CoreListenerStub coreListener = new CoreListenerStub()
    {
        @Override
        public void onCallStateChanged(Core core1, Call call, Call.State state, String message)
        {
            // The duration is taken from the ending call before endCall runs, so endCall skips its
            // own fallback read.
            if (Call.State.End.equals(state) || state.equals(Call.State.Error))
            {
                callDuration = call.getDuration();
            }
            // Ends the screen as soon as the core has no current call; on End or Error this runs
            // before the block below, whose queued message 1 then finds callActive false and does
            // nothing.
            if (core1.getCurrentCall() == null || core1.getCallsNb() == 0)
            {
                endCall();
            }

            if (state.equals(Call.State.StreamsRunning))
            {
                if(!streamStarted)
                {
                    streamStarted = true;
                    runOnUiThread(new IntercomUiTask(2, ActivityDoorInternalCameraAnswered.this, call));
                }
            }
            else if (Call.State.End.equals(state) || state.equals(Call.State.Error))
            {
                // Stops recording and cancels the three-minute timeout and the pending parameter
                // refresh before scheduling the end: 2 s after an Error, following its toast, or 5
                // ms after a normal End.
                call.stopRecording();
                handler.removeMessages(1);
                handler.removeMessages(500);
                if (state.equals(Call.State.Error))
                {
                    MyUtils.getInstance().showDangerToast(getResources().getString(R.string.toast_call_disconnected));
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
                else handler.sendEmptyMessageDelayed(1, 5);
            }
        }
    };

    public void endCall()
    {
        if(callActive)
        {
            // The listener is removed first so terminating the call below does not feed state
            // changes back into this class.
            if (core != null) core.removeListener(coreListener);
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(4);
            handler.removeMessages(3);
            handler.removeMessages(500);
            callActive = false;
            LinphoneManager.getInstance().setProximitySensorEnabled(false);
            current = null;
            MyUtils.getInstance().lastError = "";

            try
            {
                // Only when no duration was captured: reads it from the live call, then terminates
                // that call.
                if(callDuration == 0)
                    if(core != null && core.getCurrentCall() != null) {
                        callDuration = core.getCurrentCall().getDuration();
                        core.getCurrentCall().terminate();
                    }
            }
            catch (Exception e)
            {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            try
            {
                // Stops any recording and terminates whatever call is still current; each step
                // sits in its own try so a failure does not skip the volume restore or the
                // duration report.
                if(core != null && core.getCurrentCall() != null)
                {
                    core.getCurrentCall().stopRecording();
                    core.getCurrentCall().terminate();
                }
            }
            catch (Exception e)
            {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            try
            {
                // Copies the recording file named in onCreate into the gallery only if the user
                // recorded during the call and the gallery preference is on.
                if (hasRecorded && mediaGalleryEnabled) new ThreadCopyGallerySynchronize(recordingPath).start();
            }
            catch (Exception e)
            {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            if(audioManager != null) audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, originalVolume, 0);

            CallSetDurationModel callSetDurationModel = new CallSetDurationModel();
            // Sent as a string: a 42-second call reports "42", and a duration never captured
            // reports "0".
            callSetDurationModel.setCall_duration(String.valueOf(callDuration));
            callSetDurationModel.setCall_id(callId);
            callSetDurationModel.setEmail(MyUtils.getInstance().getUserMail());
            callSetDurationModel.setLanguage(MyUtils.getInstance().getLocaleName());
            callSetDurationModel.setPhone_id(MyUtils.getInstance().getDeviceId());
            RetrofitRequests.setCallDuration(callSetDurationModel);
            MyUtils.getInstance().settingsActivity = null;

            // The last step hands this activity to MyUtils restartOrExit.
            MyUtils.getInstance().restartOrExit(ActivityDoorInternalCameraAnswered.this);
        }
    }

    /**
     * Default video frame ratio; field initializers run at construction, before onCreate may
     * change it to 16:9.
     */
    public String aspectRatio = "4:3";

    @Override
    public boolean handleMessage(Message message)
    {
        if(message.what == 1)
        {
            // call timeout or call ended
            this.endCall();
        }
        else if (message.what == 2)
        {
            // snapshot button can be used again
            runOnUiThread(new CameraViewUpdater(this, 2));
        }
        else if (message.what == 3)
        {
            canEndCall = true;
        }
        else if (message.what == 4)
        {
            // hide the open door indicator
            runOnUiThread(new CameraViewUpdater(this, 3));
        }
        else if (message.what == 500)
        {
            // refresh the current call parameters
            Core core = LinphoneManager.getCore();
            if (core != null)
            {
                Call call = core.getCurrentCall();
                if (call != null)
                {
                    // Parameters are built from the activity's core field while the call comes
                    // from a fresh LinphoneManager lookup; update is skipped when createCallParams
                    // returns null.
                    CallParams params = this.core.createCallParams(call);
                    if (params != null) call.update(params);
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing by
        // default.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.overridePendingTransition(0,0);
        // Video views are shown only when there is a current call; onStop hides them again.
        if(core != null && core.getCurrentCall() != null)
        {
            binding.textureView.setVisibility(View.VISIBLE);
            binding.captureTextureView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        binding.textureView.setVisibility(View.GONE);
        binding.captureTextureView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            MyUtils.getInstance().lastError = "";
            if (core != null)
            {
                core.removeListener(coreListener);
                // Terminates every call on the core, not only this one, then stops the
                // chronometer; exceptions are logged so the cleanup after the try still runs.
                core.terminateAllCalls();
            }
            binding.chronometer.stop();
        }
        catch (Exception e)
        {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        current = null;
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Unregisters the accelerometer listener only if one was registered, which happens only
        // when a core was found.
        if (sensorManager != null && orientationListener != null) sensorManager.unregisterListener(orientationListener);
        if (core != null)
        {
            // Unbinds the video surfaces from the core so it no longer draws into this activity's
            // views.
            core.setNativeVideoWindowId(null);
            core.setNativePreviewWindowId(null);
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(4);
        handler.removeMessages(3);
        handler.removeMessages(500);
        // removeCallbacksAndMessages(null) clears every pending message and callback, covering the
        // single removals above too.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // CameraViewUpdater gets mode 0 for landscape and 1 for any other orientation; the video
        // window is then rebound to the texture view.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            this.runOnUiThread(new CameraViewUpdater(this, 0));
        }
        else
        {
            this.runOnUiThread(new CameraViewUpdater(this, 1));
        }
        if (core != null && core.getCurrentCall() != null)
            core.getCurrentCall().setNativeVideoWindowId(binding.textureView);
    }

    /**
     * Left empty: incoming call messages have no effect on this screen.
     */
    @Override
    public void onCallMessage(String message)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        MyUtils.getInstance().setImmersiveMode(this);
    }

    /**
     * Left empty: a call start does not change this screen.
     */
    @Override
    public void onCallStarted(String callerDisplayName,
                              String callDirection,
                              boolean callOnHold,
                              String referFriendlyName,
                              int doorType,
                              String device_topic,
                              String type,
                              String callType,
                              boolean blockedByDND,
                              String callId)
    {

    }

    @Override
    public void onCallUpdated(CallModel call)
    {
        // Call model updates go to DoorInternalCallStatusNotifier on the UI thread with mode 1;
        // ended calls below use mode 0.
        runOnUiThread(new DoorInternalCallStatusNotifier(this, call, 1));
    }

    @Override
    public void onCallEnded(CallModel call)
    {
        runOnUiThread(new DoorInternalCallStatusNotifier(this, call, 0));
    }

    public void openDoor(int relayIndex)
    {
        binding.secondIcon.setImageResource(R.drawable.icon_door_dis);
        binding.secondIcon.setEnabled(false);

        // Relay index 2 sends OPEN_DOOR2; 1 or any other value sends OPEN_DOOR.
        if(relayIndex == 2)
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR2.name());
        else
            SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR.name());

        MyUtils.getInstance().playRingSound();
        // Shows the door card; message 4 after 2.5 s hides it through CameraViewUpdater mode 3.
        binding.cardView.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(4, 2500);
    }
}
