/*
 * Runs the screen for an answered intercom video call. It attaches the Linphone core's video
 * output and preview to the layout and wires buttons for hang-up, mute, audio routing, snapshots,
 * recording and orientation. Call-state changes arrive through coreListener, and timed work goes
 * through a main-looper handler keyed by message code: 1 ends the call, 2 follows a snapshot, 3
 * unlocks hang-up and 500 re-sends call params. Every exit route leads to endCall, and the active
 * flag lets its teardown run only once. onCreate must run first, because it sets up handler, core
 * and callId, which the other methods use.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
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
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.linphone.CallManager;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.threads.ThreadCopyGallerySynchronize;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

public class ActivityGuardInternalCameraAnswered extends AppCompatActivity implements View.OnClickListener, Handler.Callback, CallStateListener {
    /**
     * Set in onCreate and cleared in both endCall and onDestroy, so it is null once teardown has
     * started.
     */
    public static ActivityGuardInternalCameraAnswered instance;
    public ActivityCallGuardInternalCameraBinding binding;
    public String callId;
    public Core core;
    public AudioManager audioManager;
    public Handler handler;
    /**
     * Voice-call stream volume read in onCreate and written back in endCall.
     */
    public int originalVolume;
    /**
     * Read from the "showMediaGallery" preference; when true, snapshots and the finished recording
     * are handed to ThreadCopyGallerySynchronize.
     */
    public boolean mediaGalleryEnabled=false;
    /**
     * Cleared at the start of endCall's teardown, so later calls to endCall return without doing
     * anything.
     */
    public boolean active = true;
    /**
     * Makes sure UI task 4 is posted only on the first StreamsRunning state, not on later ones
     * caused by call.update.
     */
    public boolean streamsStarted = false;
    /**
     * Flipped by the video button; GuardInternalOrientationListener and the top button also read
     * it to freeze orientation while recording.
     */
    public boolean recording = false;
    /**
     * Set when a recording is first started; it triggers the overwrite warning and the gallery
     * copy in endCall.
     */
    public boolean hasRecorded = false;
    public boolean microphoneOn = true;
    public boolean speakerOn = true;
    /**
     * Set by message 3 one second after onCreate; until then taps on the hang-up button are
     * ignored.
     */
    public boolean controlsEnabled = false;
    /**
     * Value from Call.getDuration, taken on End/Error in the listener or just before terminate in
     * endCall; it stays 0 if neither runs.
     */
    public int callDuration = 0;
    /**
     * Built once in onCreate as gallery dir + "/" + prefix + "%" + millis + ".mkv" and registered
     * with CallManager for the current call.
     */
    public String recordingPath;
    private GuardInternalOrientationListener orientationListener;

    @Override
    public void onCallStarted(String call_id, String servicer, boolean videoEnabled, String caller, int device_type, String device_name, String ip, String device_user, boolean streams_running, String service_id) {
    }

    @Override
    public void onCallMessage(String call_id) {

    }

    @Override
    public void onCallUpdated(CallModel item) {
        // Posts task code 1 to the UI thread; onCallEnded below posts the same kind of task with
        // code 0.
        runOnUiThread(new GuardInternalCallMessageTask(this,item,1));
    }

    @Override
    public void onCallEnded(CallModel item) {
        runOnUiThread(new GuardInternalCallMessageTask(this,item,0));
    }

    /**
     * The listener is removed and messages 1, 2, 3 and 500 are dropped before anything else, so no
     * queued timeout or param update runs during or after teardown.
     */
    public void endCall(){
        if(active) {
            if (core != null) {
                core.removeListener(coreListener);
            }
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(500);
            active = false;
            instance = null;
            // With lastError reset, the next screen's file names fall back to the "001" prefix
            // unless something sets it again.
            MyUtils.getInstance().lastError = "";
            try {
                // stopRecording has its own try, so a failure there still lets the duration be
                // captured and the call be terminated.
                if(core!=null && core.getCurrentCall()!=null) {
                    core.getCurrentCall().stopRecording();
                }
            }
            catch(Exception ex){
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
            if(core!=null && core.getCurrentCall()!=null) {
                // The duration is read before terminate; with no current call the value stored by
                // the listener, or 0, is reported instead.
                callDuration = core.getCurrentCall().getDuration();
                core.getCurrentCall().terminate();
            }
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, originalVolume, 0);
            }
            // The duration is sent as a string, e.g. 42 becomes "42", along with callId and the
            // user and device details.
            final CallSetDurationModel durationModel = new CallSetDurationModel();
            durationModel.setCall_duration(String.valueOf(callDuration));
            durationModel.setCall_id(callId);
            durationModel.setEmail(MyUtils.getInstance().getUserMail());
            durationModel.setLanguage(MyUtils.getInstance().getLocaleName());
            durationModel.setPhone_id(MyUtils.getInstance().getDeviceId());
            RetrofitRequests.setCallDuration(durationModel);
            try {
                // The recording is copied only if one was started during this screen and gallery
                // sync is enabled.
                if (hasRecorded) {
                    if (mediaGalleryEnabled) {
                        ThreadCopyGallerySynchronize threadCopyGallerySynchronize = new ThreadCopyGallerySynchronize(recordingPath);
                        threadCopyGallerySynchronize.start();
                    }
                }
            }
            catch(Exception ex){
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
            MyUtils.getInstance().settingsActivity = null;
            // settingsActivity is cleared before restartOrExit, which is handed this activity.
            MyUtils.getInstance().restartOrExit(this);
        }
    }

    public final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public void onCallStateChanged(Core lc, final Call call, Call.State state, String message) {
            // The duration is captured first, so endCall can report it even after the core no
            // longer has a current call.
            if (state.equals(Call.State.End) || state.equals(Call.State.Error))
                callDuration = call.getDuration();
            // When the core has no call left, teardown happens at once; the End/Error branch below
            // may still queue message 1, but endCall then returns because active is false.
            if(lc.getCurrentCall()==null || lc.getCallsNb()==0){
                endCall();
            }
            // Later StreamsRunning states, such as one following the message-500 update, are
            // ignored because streamsStarted is already true.
            if (state.equals(Call.State.StreamsRunning)) {
                if(!streamsStarted) {
                    streamsStarted = true;
                    runOnUiThread(new IntercomUiTask(4, ActivityGuardInternalCameraAnswered.this, call));
                }
            } else if (state.equals(Call.State.End) || state.equals(Call.State.Error)) {
                call.stopRecording();

                handler.removeMessages(1);
                handler.removeMessages(500);
                // On Error a toast is shown and the end is delayed by 2000 ms; a normal End
                // schedules it 5 ms later.
                if(state.equals(Call.State.Error)){
                    MyUtils.getInstance().showDangerToast(getResources().getString(R.string.call_unavailable));
                    handler.sendEmptyMessageDelayed(1,2000);
                }
                else {
                    handler.sendEmptyMessageDelayed(1, 5);
                }
            }
        }
    };

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if(msg.what==1) {
            endCall();
        }
        else if(msg.what==2) {
            runOnUiThread(new GuardInternalAnsweredUiTask(this,2));
        }
        else if(msg.what==3){
            controlsEnabled=true;
        }
        else if(msg.what==500){
            // Message 500 is scheduled once, 6000 ms after onCreate; it builds params from the
            // current call and passes them to update.
            Core core1 = LinphoneManager.getCore();
            if (core1 != null) {
                Call call = core1.getCurrentCall();
                if (call != null) {
                    CallParams updatedCallParams = core.createCallParams(call);
                    if (updatedCallParams != null) {
                        call.update(updatedCallParams);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed(){
        endCall();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        // Hang-up: the button is blocked for 1000 ms and ends the call only once controlsEnabled
        // is set; it is then tinted and made unclickable so it cannot be pressed twice.
        if(v.getId()==binding.actionButton.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v,1000,1);
            if (controlsEnabled) {
                binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.red_variant24)));
                binding.actionButton.setClickable(false);
                endCall();
            }
        }
        else if(v.getId()==binding.speakerIcon.getId()){
            MyUtils.getInstance().disableViewTemporarily(v,250,1);
            // microphoneOn mirrors the mute state and starts true; each tap flips it and swaps the
            // icon.
            if(microphoneOn){
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.speakerIcon.setImageResource(R.drawable.ic_microphone_off);
                microphoneOn=false;
            }
            else{
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.speakerIcon.setImageResource(R.drawable.ic_microphone_on1);
                microphoneOn=true;
            }
        }
        else if(v.getId()==binding.endIcon.getId()) {
            // Snapshot: the button is disabled and its icon swapped, and message 2 is always
            // posted 2000 ms later from finally, even if the capture throws.
            MyUtils.getInstance().disableViewTemporarily(v,2500,1);
            binding.endIcon.setImageResource(R.drawable.ic_image2);
            binding.endIcon.setEnabled(false);
            MyUtils.getInstance().playAlertSound();
            // lastError is read once as the file name prefix; when it is null or empty the name
            // becomes e.g. "<gallery>/001%<millis>.jpeg".
            final String capturedPhotoFulltext=MyUtils.getInstance().lastError;
            synchronized (this){
                try {
                    File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                    if (!fileGalleryPath.exists()) {
                        boolean create = fileGalleryPath.mkdirs();
                        MyUtils.getInstance().logMessage(" fileGalleryPath created " + create);
                    }
                    String textout = "";
                    if(capturedPhotoFulltext!=null && !capturedPhotoFulltext.isEmpty()){
                        textout=capturedPhotoFulltext;
                    }
                    else{
                        textout = "001";
                    }
                    String filename = fileGalleryPath.getPath() + "/" + textout + "%" + System.currentTimeMillis() + ".jpeg";
                    // A snapshot is requested only when a call is current; the gallery copy below
                    // is started with the same filename either way.
                    if (core != null&&core.getCurrentCall()!=null) {
                        core.getCurrentCall().takeVideoSnapshot(filename);
                    }
                    MyUtils.getInstance().isScreenLocked=true;
                    if (mediaGalleryEnabled) {
                        ThreadCopyGallerySynchronize threadCopyGallerySynchronize = new ThreadCopyGallerySynchronize(filename);
                        threadCopyGallerySynchronize.start();
                    }
                }
                catch(Exception ex){
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                }
                finally {
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        }
        else if(v.getId()==binding.videoIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v,500,1);
            // Starting a recording pins the orientation currently requested, landscape stays
            // landscape and anything else becomes portrait, so the sensor listener (which skips
            // while recording) cannot rotate mid-recording.
            if (!recording) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                binding.videoIcon.setImageResource(R.drawable.ic_rec_on);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                }
                if(core!=null && core.getCurrentCall()!=null) {
                    core.getCurrentCall().startRecording();
                }
                // recordingPath is fixed once in onCreate, so a second recording goes to the same
                // file, which is why the warning is shown.
                if(hasRecorded) {
                    MyUtils.getInstance().showWarningToast(getResources().getString(R.string.record_overwritten));
                }
                hasRecorded=true;
            }
            else{
                binding.videoIcon.setImageResource(R.drawable.ic_rec_off);
                try {
                    Thread.sleep(250);
                } catch (InterruptedException ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                }
                if(core!=null && core.getCurrentCall()!=null) {
                    core.getCurrentCall().stopRecording();
                }
            }
            // The flag flips even when there is no current call to start or stop.
            recording = !recording;
        }
        else if(v.getId()==binding.flashIcon.getId()){
            MyUtils.getInstance().disableViewTemporarily(v,250,1);
            // This button toggles audio between earpiece and speaker; speakerOn starts true and
            // the icon follows the state.
            if(speakerOn){
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.flashIcon.setImageResource(R.drawable.ic_speaker_off);
                speakerOn=false;
            }
            else{
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.flashIcon.setImageResource(R.drawable.ic_speaker_on);
                speakerOn=true;
            }
        }
        else if(v.getId()==binding.topIcon.getId()) {
            // Manual rotation flips landscape to portrait and anything else to landscape, and is
            // refused with a warning while recording.
            if (!recording) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            else{
                MyUtils.getInstance().showWarningToast(getResources().getString(R.string.disable_while_recording));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation task is posted with 0 for landscape and 1 otherwise, and the current
        // call's video window is pointed at textureView again after the change.
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            runOnUiThread(new GuardInternalAnsweredUiTask(this,0));
        } else {
            runOnUiThread(new GuardInternalAnsweredUiTask(this,1));
        }
        if (core != null&&core.getCurrentCall()!=null) {
            core.getCurrentCall().setNativeVideoWindowId(binding.textureView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen from isDarkTheme before super.onCreate, so the inflated views use
        // it.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_NoActionBar1 : R.style.Theme_NoActionBar);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate",2);

        binding = ActivityCallGuardInternalCameraBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Keeps the screen on and lets the activity show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        instance=this;
        MyUtils.getInstance().isPaused = true;

        // requireNonNull throws if the activity starts without extras; a missing "call_id" or
        // "caller_name" becomes "".
        callId = Objects.requireNonNull(getIntent().getExtras()).getString("call_id", "");
        String caller_name = getIntent().getExtras().getString("caller_name", "");
        mediaGalleryEnabled = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery",false);
        handler = new Handler(Looper.getMainLooper(), this);
        binding.statusText.setText(caller_name);
        //initialize audio-manager
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The original volume is saved before anything else touches audio, so endCall can restore
        // it.
        originalVolume = Objects.requireNonNull(audioManager).getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        // Deletes this call's stored notification off the main thread; callId must already be set,
        // as it is just above.
        GuardInternalCallNotificationDeleter dcnThread = new GuardInternalCallNotificationDeleter(this);
        dcnThread.start();

        // Without a core, endCall runs straight away and no listener, timeout or sensor is
        // registered.
        core = LinphoneManager.getCore();
        if (core != null) {
            // Message 1 after 180000 ms caps the screen at 3 minutes, whatever state the call is
            // in.
            handler.sendEmptyMessageDelayed(1,180000); // 3 mins maximum timeout
            binding.topIcon.setOnClickListener(this);
            binding.actionButton.setOnClickListener(this);
            binding.speakerIcon.setOnClickListener(this);
            binding.flashIcon.setOnClickListener(this);
            binding.endIcon.setOnClickListener(this);
            binding.videoIcon.setOnClickListener(this);

            // Every control except the hang-up button starts disabled.
            binding.speakerIcon.setEnabled(false);
            binding.flashIcon.setEnabled(false);
            binding.endIcon.setEnabled(false);
            binding.topIcon.setEnabled(false);
            binding.videoIcon.setEnabled(false);

            LinphoneManager.getInstance().setProximitySensorEnabled(true);
            core.setNativePreviewWindowId(binding.cameraPreview);
            core.setNativeVideoWindowId(binding.textureView);

            try {
                File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                if (!fileGalleryPath.exists()) {
                    boolean create = fileGalleryPath.mkdirs();
                    MyUtils.getInstance().logMessage(" fileGalleryPath created " + create);
                }
                // An empty prefix defaults to "001", giving e.g. "<gallery>/001%<millis>.mkv".
                if (MyUtils.getInstance().lastError == null || MyUtils.getInstance().lastError.isEmpty()) {
                    MyUtils.getInstance().lastError="001";
                }
                recordingPath = fileGalleryPath.getPath() + "/" + MyUtils.getInstance().lastError + "%" + System.currentTimeMillis() + ".mkv";
            }
            catch(Exception ex ) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
            handler.sendEmptyMessageDelayed(500,6000);

            final Call linphoneCall = core.getCurrentCall();

            // The listener is added only after recordingPath is built, and the video windows are
            // set again right after it.
            core.addListener(coreListener);

            core.setNativePreviewWindowId(binding.cameraPreview);
            core.setNativeVideoWindowId(binding.textureView);

            // Registers the recording file for the call current at this point, before any
            // recording is started.
            CallManager.getInstance().setRecordingPath(linphoneCall, recordingPath);

            ///------- Device orientation sensor
            SensorManager sManager=(SensorManager)this.getSystemService(SENSOR_SERVICE);
            orientationListener = new GuardInternalOrientationListener(this);
            // Accelerometer readings drive GuardInternalOrientationListener, which is unregistered
            // in onDestroy.
            sManager.registerListener(orientationListener, sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            handler.sendEmptyMessageDelayed(3,1000);
            MyUtils.getInstance().settingsActivity=this;
        }
        else{
            endCall();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the sensor, disables the proximity sensor, ends every call, detaches the
        // video windows and drops all queued messages; the separate try keeps a failure there from
        // skipping the window and handler cleanup.
        super.onDestroy();
        if (orientationListener != null) {
            SensorManager sManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (sManager != null) {
                sManager.unregisterListener(orientationListener);
            }
            orientationListener = null;
        }
        try {
            LinphoneManager.getInstance().setProximitySensorEnabled(false);
            instance=null;
            if (core != null) {
                core.removeListener(coreListener);
                core.terminateAllCalls();
            }
            binding.chronometer.stop();
        }
        catch(Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
        if (core != null) {
            core.setNativeVideoWindowId(null);
            core.setNativePreviewWindowId(null);
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(500);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyUtils.setImmersiveMode(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
        // The video views come back only when a call is current; onStop hides them each time the
        // screen leaves view.
        if(core!=null&&core.getCurrentCall()!=null) {
            binding.textureView.setVisibility(View.VISIBLE);
            binding.cameraPreview.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        binding.textureView.setVisibility(View.GONE);
        binding.cameraPreview.setVisibility(View.GONE);
    }
}
