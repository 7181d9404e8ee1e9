/*
 * Shows an RTSP camera stream inside a full-screen activity while a Linphone call is active, with
 * buttons to end the call, mute the microphone, save a JPEG snapshot to the gallery, switch
 * between speaker and earpiece, and flip the orientation. onCreate reads the stream URL,
 * credentials, call id and caller name from the intent extras, registers coreListener and an
 * accelerometer listener, and schedules delayed handler messages: a 3-minute timeout, an
 * end-button unlock and a call-parameter refresh. handleMessage runs those messages on the main
 * thread. Every exit path (back, end button, timeout, call end or error, missing core) goes
 * through endCall, which the active flag limits to one run. That run terminates the call, restores
 * the saved voice volume and reports callDuration to the server.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallGuardExternalCameraBinding;
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.linphone.CallManager;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.threads.ThreadCopyGallerySynchronize;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

/**
 * Clicks are dispatched by view id, delayed work comes back through handleMessage, and
 * CallStateListener updates are posted to the UI thread as CallStateMessageTask instances.
 */
public class ActivityGuardExternalCameraAnswered extends AppCompatActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, Handler.Callback, CallStateListener
{
    /**
     * Created in onCreate on the main looper with this activity as callback, so every message runs
     * handleMessage on the UI thread.
     */
    public Handler handler;
    /**
     * Static reference set in onCreate and cleared again by both endCall and onDestroy.
     */
    public static ActivityGuardExternalCameraAnswered currentInstance = null;

    /**
     * Added to the core in onCreate and removed in endCall and onDestroy, so it stops reacting
     * once the call has been torn down.
     */
    public final CoreListenerStub coreListener = new CoreListenerStub()
    {
        @Override
        public void onCallStateChanged(@NonNull Core core, @NonNull Call call, Call.State state, @NonNull String message)
        {
            // The duration is captured at End or Error because the core may no longer report a
            // current call afterwards, and endCall only reads it from a current call when one
            // exists.
            if (state.equals(Call.State.End) || state.equals(Call.State.Error))
                callDuration = call.getDuration();
            Call lCall = core.getCurrentCall();
            // Runs on any state change once the core has no calls; repeat invocations are harmless
            // because endCall does nothing after active is cleared.
            if (lCall == null || core.getCallsNb() == 0)
            {
                endCall();
            }

            if(state.equals(Call.State.StreamsRunning))
            {
                // StreamsRunning can be reported more than once per call, so the flag limits UI
                // task 3 to the first time the media streams start.
                if(!streamsStarted)
                {
                    streamsStarted = true;
                    runOnUiThread(new IntercomUiTask(3,ActivityGuardExternalCameraAnswered.this,call));
                }
            }
            else if (state.equals(Call.State.End) || state.equals(Call.State.Error))
            {
                // The pending timeout and parameter refresh are dropped, then message 1 is
                // rescheduled: 2000 ms after an error so the toast can be read, 5 ms after a
                // normal end.
                handler.removeMessages(1);
                handler.removeMessages(500);
                if (state.equals(Call.State.Error))
                {
                    MyUtils.getInstance().showToast(getResources().getString(R.string.error_call_ended));
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
                else
                    handler.sendEmptyMessageDelayed(1, 5);
            }
        }
    };

    public Core core;

    public ActivityCallGuardExternalCameraBinding binding;

    public String rtspUrl;
    public String userPass;
    public String callId;
    public int savedVolume;
    private OrientationSensorListener orientationListener;

    public AudioManager audioManager;

    public boolean microphoneOn = true;
    public boolean speakerOn = true;
    public boolean snapshotReady = false;
    public boolean showMediaGallery = false;
    public boolean active = true;
    public boolean streamsStarted = false;

    public void onBackPressed()
    {
        endCall();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(final View view)
    {
        int id = view.getId();
        if(id == binding.fab.getId())
        {
            MyUtils.getInstance().preventDoubleClick(view, 1000, 1);
            // snapshotReady is only set by message 3, which onCreate sends 1000 ms after start, so
            // earlier taps on the end button do nothing.
            if (snapshotReady)
            {
                binding.fab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.ec_end)));
                // Making the button unclickable keeps a second tap from reaching endCall while the
                // activity is closing.
                binding.fab.setClickable(false);
                endCall();
            }
        }
        else if(id == binding.secondIcon.getId())
        {
            MyUtils.getInstance().preventDoubleClick(view, 250, 1);
            // onCreate sets microphoneOn to false, so the first tap takes the unmute branch.
            if(microphoneOn)
            {
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.secondIcon.setImageResource(R.drawable.microphone_off);
                microphoneOn = false;
            }
            else
            {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.secondIcon.setImageResource(R.drawable.microphone_on);
                microphoneOn = true;
            }
        }
        else if(id == binding.thirdIcon.getId())
        {
            MyUtils.getInstance().preventDoubleClick(view, 2500, 1);
            binding.thirdIcon.setImageResource(R.drawable.ic_pause);
            // The snapshot button stays disabled while the capture runs; message 2, sent from the
            // finally block, posts layout task 0 two seconds later.
            binding.thirdIcon.setEnabled(false);

            MyUtils.getInstance().playAlertSound();
            String last_error = MyUtils.getInstance().lastError;
            synchronized (this)
            {
                try
                {
                    File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
                    if (!fileGalleryPath.exists())
                    {
                        boolean flag = fileGalleryPath.mkdirs();
                        MyUtils.getInstance().writeLog(" fileGalleryPath created "+flag);
                    }

                    // The file name joins lastError (or "001" when empty), a '%' and the current
                    // millisecond time, e.g. "001%123456789.jpeg" inside the gallery folder.
                    if(last_error == null || last_error.isEmpty())
                        last_error = "001";
                    String fn = fileGalleryPath.getPath()+"/"+last_error+"%"+System.currentTimeMillis()+".jpeg";
                    Bitmap bmp = binding.surfaceView.getBitmap();
                    FileOutputStream stream = new FileOutputStream(fn);
                    // The current frame of the video surface is written as JPEG at quality 90.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    MyUtils.getInstance().isScreenLocked = true;
                    // Copying through ThreadCopyGallerySynchronize happens only when the
                    // showMediaGallery preference, read in onCreate, is true.
                    if(showMediaGallery)
                    {
                        ThreadCopyGallerySynchronize t = new ThreadCopyGallerySynchronize(fn);
                        t.start();
                    }
                }
                catch (Exception e)
                {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                finally
                {
                    // Scheduled in finally so layout task 0 runs even when the bitmap capture or
                    // file write throws.
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        }
        else if(id == binding.fourthIcon.getId())
        {
            MyUtils.getInstance().preventDoubleClick(view, 250, 1);
            // speakerOn starts true, so the first tap routes audio to the earpiece.
            if(speakerOn)
            {
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.fourthIcon.setImageResource(R.drawable.ic_speaker_off);
                speakerOn = false;
            }
            else
            {
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.fourthIcon.setImageResource(R.drawable.ic_speaker_on);
                speakerOn = true;
            }
        }
        else if(id == binding.firstIcon.getId())
        {
            // Any requested orientation other than landscape, including the unspecified default,
            // switches to landscape.
            if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }

    /**
     * Call start and message events need no handling on this screen.
     */
    @Override
    public void onCallStarted(String s, String s1, boolean b, String s2, int i, String s3, String s4, String s5, boolean b1, String s6)
    {

    }

    @Override
    public void onCallMessage(String s)
    {
    }

    @Override
    public void onCallUpdated(CallModel call)
    {
        // Updates use CallStateMessageTask code 1 and endings use code 0, both run on the UI
        // thread.
        runOnUiThread(new CallStateMessageTask(this,call,1));
    }

    @Override
    public void onCallEnded(CallModel call)
    {
        runOnUiThread(new CallStateMessageTask(this,call,0));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Landscape selects layout task 1 and any other orientation task 2, after which the stream
        // is reconnected for the new layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            runOnUiThread(new GuardCameraLayoutTask(this,1));
        else
            runOnUiThread(new GuardCameraLayoutTask(this,2));
        restartVideoStream();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme must be set before super.onCreate for it to apply to the window.
        if(MyUtils.getInstance().isDarkTheme)
            setTheme(R.style.SnapshotDialog);
        else
            setTheme(R.style.transparentSnapshotDialog);

        super.onCreate(savedInstanceState);
        MyUtils.getInstance().writeLog("onCreate", 2);

        binding = ActivityCallGuardExternalCameraBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Lets the call screen appear over the lock screen and keeps the display on while it is
        // shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        currentInstance = this;

        MyUtils.getInstance().isPaused = true;

        // requireNonNull throws when the intent has no extras at all; a missing key falls back to
        // an empty string.
        rtspUrl = Objects.requireNonNull(getIntent().getExtras()).getString("rtsp", "");
        userPass = getIntent().getExtras().getString("userPass", "");
        callId = getIntent().getExtras().getString("call_id", "");
        String caller = getIntent().getExtras().getString("caller_name", "");
        showMediaGallery = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);

        handler = new Handler(Looper.getMainLooper(), this);

        binding.textView.setText(caller);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The voice-call volume is remembered here so endCall can put it back.
        savedVolume = Objects.requireNonNull(audioManager).getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        DeleteCallNotificationThread deleteCallNotificationThread = new DeleteCallNotificationThread(this);
        deleteCallNotificationThread.start();

        core = LinphoneManager.getCore();
        // Without a Linphone core nothing is wired up and the activity ends at once through
        // endCall.
        if (core != null)
        {
            // Hard limit of 180000 ms (3 minutes), after which message 1 ends the call.
            handler.sendEmptyMessageDelayed(1, 180000);
            binding.firstIcon.setOnClickListener(this);
            binding.fab.setOnClickListener(this);
            binding.secondIcon.setOnClickListener(this);
            binding.fourthIcon.setOnClickListener(this);
            binding.thirdIcon.setOnClickListener(this);
            // The four icons start disabled; this method enables none of them.
            binding.secondIcon.setEnabled(false);
            binding.fourthIcon.setEnabled(false);
            binding.thirdIcon.setEnabled(false);
            binding.firstIcon.setEnabled(false);

            microphoneOn = false;

            LinphoneManager.getInstance().setProximitySensorEnabled(true);

            File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
            if (!fileGalleryPath.exists())
            {
                boolean flag = fileGalleryPath.mkdirs();
                MyUtils.getInstance().writeLog(" fileGalleryPath created "+flag);
            }

            if(MyUtils.getInstance().lastError == null || MyUtils.getInstance().lastError.isEmpty())
                MyUtils.getInstance().lastError = "001";
            // Message 500 refreshes the call parameters once, 6000 ms in; handleMessage does not
            // reschedule it.
            handler.sendEmptyMessageDelayed(500, 6000);
            Call lCall = core.getCurrentCall();
            core.addListener(coreListener);
            // The listener is attached before configureCall, so state changes that follow from
            // configuring the call reach coreListener.
            CallManager.getInstance().configureCall(lCall);

            SensorManager sm =
                    (SensorManager) getSystemService(SENSOR_SERVICE);
            OrientationSensorListener listener =
                    new OrientationSensorListener(this);
            orientationListener = listener;
            // Accelerometer readings at normal rate feed OrientationSensorListener; onDestroy
            // unregisters it through the orientationListener field.
            Sensor rotSensor =
                    sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sm.registerListener(listener,
                    rotSensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Unlocks the end button after one second through snapshotReady.
            handler.sendEmptyMessageDelayed(3, 1000);
            MyUtils.getInstance().settingsActivity = this;
            restartVideoStream();
        }
        else
        {
            endCall();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // The stream is stopped while the activity is hidden and reconnected in onRestart.
        binding.surfaceView.stop();
        SystemClock.sleep(250);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        restartVideoStream();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Each teardown step shares one try, so an exception skips the rest of the block but still
        // lets the window ids be cleared and the handler emptied below.
        try
        {
            binding.surfaceView.stop();
            currentInstance = null;
            LinphoneManager.getInstance().setProximitySensorEnabled(false);
            if(orientationListener != null)
                ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(orientationListener);
            if(core != null)
            {
                core.removeListener(coreListener);
                // Ends any call still running when the activity is destroyed without going through
                // endCall.
                core.terminateAllCalls();
            }
            binding.chronometer.stop();
        }
        catch (Exception e)
        {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        if(core != null)
        {
            core.setNativeVideoWindowId(null);
            core.setNativePreviewWindowId(null);
        }

        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(500);
        // Passing null removes every pending message and callback, so no delayed endCall or layout
        // task runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MyUtils.getInstance().setImmersiveMode(this);
    }

    /**
     * Used by onCreate, onRestart and onConfigurationChanged; it always stops the current stream
     * and waits 250 ms before connecting again.
     */
    public void restartVideoStream()
    {
        binding.surfaceView.stop();
        SystemClock.sleep(250);
        // user name and password are separated by 'é'
        String[] credential = userPass.split("é");
        Uri uri = Uri.parse(rtspUrl);
        // With userPass "userxpass" split on the separator 'x', the user is "user" and the
        // password "pass"; with no separator the whole string is the user name and the password is
        // empty.
        binding.surfaceView.init(uri, credential[0], credential.length > 1 ? credential[1] : "");
        binding.surfaceView.start();
    }

    public void endCall()
    {
        // The flag lets only the first of the many callers (back, end button, timers, core
        // listener, missing core) tear down the call.
        if(active)
        {
            if (core != null)
                core.removeListener(coreListener);
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(500);
            // Pending handler messages are removed and the flag cleared before the call is
            // terminated, so callbacks triggered by terminating cannot start a second teardown.
            currentInstance = null;
            MyUtils.getInstance().lastError = "";
            active = false;
            // Termination errors are only logged, so the volume restore and the duration report
            // below still happen.
            try
            {
                if (core != null && core.getCurrentCall() != null)
                {
                    callDuration = core.getCurrentCall().getDuration();
                    core.getCurrentCall().terminate();
                }
            }
            catch (Exception e)
            {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            if(this.audioManager != null)
                this.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume, 0);

            // The duration goes out as a decimal string together with the call id, user email,
            // language and device id.
            CallSetDurationModel cdm = new CallSetDurationModel();
            cdm.setCall_duration(String.valueOf(callDuration));
            cdm.setCall_id(callId);
            cdm.setEmail(MyUtils.getInstance().getUserMail());
            cdm.setLanguage(MyUtils.getInstance().getLanguage());
            cdm.setPhone_id(MyUtils.getInstance().getDeviceId());
            RetrofitRequests.setCallDuration(cdm);
            MyUtils.getInstance().settingsActivity = null;
            MyUtils.getInstance().restartOrExit(this);
        }
    }

    /**
     * Stays 0 when the call ends without an End or Error state and with no current call at endCall
     * time.
     */
    public int callDuration = 0;

    // 1: end the call, 2: snapshot finished, 3: end button usable, 500: refresh call params
    @Override
    public boolean handleMessage(Message message)
    {
        // Returning false after each case is harmless here because the Handler is a plain instance
        // with no handleMessage override of its own.
        switch (message.what)
        {
            case 1:
                endCall();
                break;
            case 2:
                runOnUiThread(new GuardCameraLayoutTask(this,0));
                break;
            case 3:
                snapshotReady = true;
                break;
            case 500:
                Core mCore = LinphoneManager.getCore();
                if(mCore != null)
                {
                    Call call = mCore.getCurrentCall();
                    if(call != null)
                    {
                        // Re-sends the current call with parameters derived from its existing
                        // ones, as a one-time refresh six seconds after start.
                        CallParams params = core.createCallParams(call);
                        if(params != null)
                        {
                            call.update(params);
                        }
                    }
                }
        }

        return false;
    }
}
