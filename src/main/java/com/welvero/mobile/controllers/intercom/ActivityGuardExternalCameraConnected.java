/*
 * Shows a guard's SIP call with live video from an external RTSP camera, while Linphone carries
 * the audio. onCreate reads the intent extras, sets up the controls, registers the core listener
 * and an accelerometer listener, posts delayed handler messages and starts the stream. Guard chat
 * messages mark the call as answered or declined. When no call remains, the core listener calls
 * endCall, which runs once behind the finishing flag, reports the duration and finishes the
 * activity. Handler message codes 1, 2, 3 and 5 connect the timers and clicks to handleMessage,
 * and onDestroy releases the sensor, stream, listener and calls.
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
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.JsonSyntaxException;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallGuardExternalCameraBinding;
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
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

/**
 * Implementing Handler.Callback lets the handler built in onCreate deliver its messages to
 * handleMessage.
 */
public class ActivityGuardExternalCameraConnected extends AppCompatActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, Handler.Callback{

    /**
     * Set in onCreate and cleared in both endCall and onDestroy; it is public static, so other
     * classes can reach the running call screen through it.
     */
    public static ActivityGuardExternalCameraConnected activeInstance;
    public Core core;
    /**
     * Replaced in onCreate by the "call_id" extra or a generated id. It is sent with the cancel
     * message and the duration report, and it names the snapshot from message 3.
     */
    public String callId = "-1";
    /**
     * Normalised to "001" in onCreate when empty; it prefixes gallery snapshot file names.
     */
    public String sipAddress;
    public String rtspUrl;
    public String userPass;
    public ActivityCallGuardExternalCameraBinding binding;
    public boolean speakerOn = false;
    public boolean micMuted = false;
    /**
     * Set only when a guard answer message arrives. It decides whether back and hang-up send a
     * cancel message or end at once, and whether the speaker toggle does anything.
     */
    public boolean callAnswered = false;
    public boolean copyToGallery = false;
    /**
     * Makes endCall run its body only once, even when it is re-entered.
     */
    public boolean finishing = false;
    /**
     * Filled from Linphone's call duration, either in onCallStateChanged or in endCall, and
     * reported by endCall; it stays 0 if no call was ever read.
     */
    public int callDuration = 0;
    public Handler handler;
    /**
     * Kept so onDestroy can unregister the same listener that onCreate registered.
     */
    private SensorEventListener orientationListener;


    //region Listeners
    public final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
            // No current call, or a call count of zero, means the call ended on either side. The
            // duration therefore comes from the call passed in, since the core has none left.
            if (core.getCurrentCall() == null || core.getCallsNb() == 0) {
                callDuration = call.getDuration();
                endCall();
            }
        }

        @Override
        public void onMessageReceived(Core core, ChatRoom chatRoom, ChatMessage message) {
            // The null check skips messages that carry no text.
            String stringMessage = message.getUtf8Text();
            if (stringMessage != null) {
                try {
                    // Prefix matching lets messages with extra payload after the enum name still
                    // match.
                    if (stringMessage.startsWith(AppEnums.START_AUDIO_FROM_GUARD.name())
                            || stringMessage.startsWith(AppEnums.GUARD_ANSWERED_CALL.name())) {
                        callAnswered = true;
                        // Answering switches audio to the speaker and sets speakerOn to match, so
                        // the first toggle in onClick goes to the earpiece.
                        LinphoneManager.getAudioManager().routeToSpeaker();
                        binding.secondIcon.setImageResource(R.drawable.ic_speaker_on);
                        speakerOn = true;
                    } else if (stringMessage.startsWith(AppEnums.GUARD_DECLINED_CALL.name())) {
                        MyUtils.getInstance().showDangerToast(getResources().getString(R.string.guard_declined));
                        endCall();
                    }
                } catch (JsonSyntaxException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
            }
        }

    };


    /**
     * Ends the call, reports how long it lasted and closes the screen; every exit path funnels
     * through here.
     */
    public final void endCall() {
        if (!finishing) {
            if (core != null) {
                // The listener is removed first, so terminating the call below does not feed state
                // changes back into this activity.
                core.removeListener(coreListener);
            }
            // Pending timeout and layout messages are dropped so none of them fires after finish.
            handler.removeMessages(1);
            handler.removeMessages(3);
            handler.removeMessages(2);
            handler.removeMessages(5);
            // Set before terminate so that any re-entrant call returns immediately.
            finishing = true;
            try {
                if (core != null && core.getCurrentCall() != null) {
                    // The duration is read before terminate; it overrides any value stored by the
                    // listener.
                    callDuration = core.getCurrentCall().getDuration();
                    core.getCurrentCall().terminate();
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            activeInstance = null;
            CallSetDurationModel callSetDurationModel = new CallSetDurationModel();
            callSetDurationModel.setCall_duration(String.valueOf(callDuration));
            callSetDurationModel.setCall_id(callId);
            callSetDurationModel.setEmail(MyUtils.getInstance().getUserMail());
            callSetDurationModel.setLanguage(MyUtils.getInstance().getLocaleName());
            callSetDurationModel.setPhone_id(MyUtils.getInstance().getDeviceId());
            // The report is sent even when no call existed, for example when onCreate found no
            // core, with callDuration still 0.
            RetrofitRequests.setCallDuration(callSetDurationModel);
            finish();
        }
    }
    //endregion

    //region RTSP CAMERA STREAM
    public final void playRtspStream() {
        // Stops any running stream and waits 250 ms on the calling thread before re-initialising.
        // Each orientation change restarts the stream this way.
        binding.surfaceView.stop();
        SystemClock.sleep(250);
        // userPass holds the username and password separated by '\u00e9'
        String[] creds = userPass.split("\u00e9");
        String username = creds[0];
        // Without a separator, the whole string is the username and the password is empty. An
        // empty userPass gives [""], so both are empty.
        String password = creds.length > 1 ? creds[1] : "";
        Uri uri = Uri.parse(rtspUrl);
        binding.surfaceView.init(uri, username, password);
        binding.surfaceView.start();
    }

    //endregion

    //region CallBack
    @Override
    public final boolean handleMessage(Message message) {
        // Codes: 1 ends the call (the 180000 ms timeout from onCreate, or 1000 ms after a cancel),
        // 3 saves a snapshot, and 2 and 5 run CameraLayoutTask with modes 0 and 1.
        if (message.what == 1) {//IF NO RESPONSE -> CLOSE THE CALL ACTIVITY
            endCall();
        } else if (message.what == 3) {
            // save a snapshot of the stream under the call id
            final String id = callId;
            // Uses the same lock on the activity as the gallery snapshot in onClick, so the two
            // saves do not run at the same time.
            synchronized (this) {
                try {
                    File dir = new File(MyUtils.getInstance().getCallsPath());
                    if (!dir.exists()) {
                        MyUtils.getInstance().logMessage(" fileCallsPath created " + dir.mkdirs());
                    }
                    String photoPath = dir.getPath() + '/' + id + ".jpeg";
                    FileOutputStream out;

                    try {
                        Bitmap foto = binding.surfaceView.getBitmap();
                        out = new FileOutputStream(photoPath);
                        foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (Exception e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                    }

                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
            }
        } else if (message.what == 2) {
            runOnUiThread(new CameraLayoutTask(this, 0));
        } else if (message.what == 5) {
            runOnUiThread(new CameraLayoutTask(this, 1));
        }
        // Returning false lets the Handler's own handleMessage run as well; the plain Handler
        // built in onCreate does nothing there.
        return false;
    }

    /**
     * Before an answer, it tells the guard the call was cancelled ("<enum>&&<callId>") and ends
     * 1000 ms later. This replaces any pending message 1, including the 180000 ms timeout.
     */
    @Override
    public final void onBackPressed() {
        if (!callAnswered) {
            SendSipMessage.sendCurrentCallMessage(AppEnums.MOBILE_CANCELLED_CALL.name() + "&&" + callId);
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            endCall();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        // Hang-up button: same cancel-or-end rule as onBackPressed. It is tinted and made
        // unclickable so it cannot be pressed twice.
        if (v.getId() == binding.fab.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            binding.fab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primaryDark)));
            binding.fab.setClickable(false);
            if (!callAnswered) {
                SendSipMessage.sendCurrentCallMessage(AppEnums.MOBILE_CANCELLED_CALL.name() + "&&" + callId);
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                endCall();
            }
        } else if (v.getId() == binding.secondIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            // The speaker toggle is ignored until the guard has answered.
            if (callAnswered) {
                if (speakerOn) {
                    LinphoneManager.getAudioManager().routeToEarpiece();
                    binding.secondIcon.setImageResource(R.drawable.ic_speaker_off);
                    speakerOn = false;
                } else {
                    LinphoneManager.getAudioManager().routeToSpeaker();
                    binding.secondIcon.setImageResource(R.drawable.ic_speaker_on);
                    speakerOn = true;
                }
            }
        } else if (v.getId() == binding.thirdIcon.getId()) {
            // Gallery snapshot: the icon shows busy and stays disabled until layout message 2,
            // posted in the finally block, runs.
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            binding.thirdIcon.setImageResource(R.drawable.ic_busy);
            binding.thirdIcon.setEnabled(false);
            MyUtils.getInstance().playAlertSound();
            final String userCode = sipAddress;
            synchronized (this) {
                try {
                    File dir = new File(MyUtils.getInstance().getGalleryPath());
                    if (!dir.exists()) {
                        MyUtils.getInstance().logMessage(" fileGalleryPath created " + dir.mkdirs());
                    }
                    String code = userCode;
                    if (code == null || code.isEmpty()) {
                        code = "001";
                    }
                    // Builds "<code>%<millis>.jpeg"; for example, code "001" at 12345 ms gives
                    // "001%12345.jpeg".
                    String photoPath = dir.getPath() + '/' + code + "%" + System.currentTimeMillis() + ".jpeg";
                    Bitmap foto = binding.surfaceView.getBitmap();
                    FileOutputStream out = new FileOutputStream(photoPath);
                    foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    MyUtils.getInstance().isScreenLocked = true;
                    // The copy to the media gallery runs on its own thread, only when the
                    // "showMediaGallery" preference is on.
                    if (copyToGallery) {
                        new ThreadCopyGallerySynchronize(photoPath).start();
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    // Posted after 2000 ms whether the save worked or failed, so the layout task
                    // for mode 0 always follows a tap.
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        } else if (v.getId() == binding.fourthIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            if (micMuted) {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.fourthIcon.setImageResource(R.drawable.ic_mic_on);
                micMuted = false;
            } else {
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.fourthIcon.setImageResource(R.drawable.ic_mic_off);
                micMuted = true;
            }

        } else if (v.getId() == binding.firstIcon.getId()) {
            // Any requested orientation other than landscape, including unspecified, switches to
            // landscape. The accelerometer listener may request another orientation later.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape picks layout mode 2, any other orientation mode 3; the stream is then
        // restarted for the new surface.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            runOnUiThread(new CameraLayoutTask(this, 2));
        else
            runOnUiThread(new CameraLayoutTask(this, 3));

        playRtspStream();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views inflated below.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_Welvero_NoAppBar_BlueNoActionBar : R.style.Theme_Welvero_NoActionBar);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 2);
        binding = ActivityCallGuardExternalCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets the call appear over the lock screen and keeps the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activeInstance = this;
        MyUtils.getInstance().isPaused = true;
        // requireNonNull throws if there are no extras; the getExtras calls after it rely on this
        // check.
        sipAddress = Objects.requireNonNull(getIntent().getExtras()).getString("sip", "");
        String sipName = getIntent().getExtras().getString("name", "");
        rtspUrl = getIntent().getExtras().getString("rtsp", "");
        userPass = getIntent().getExtras().getString("userPass", "");
        // A new call id is generated only when the intent gives none.
        callId = getIntent().getExtras().getString("call_id", MyUtils.getInstance().generateCallId());
        copyToGallery = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
        // Main-looper handler, so every message runs on the UI thread and runOnUiThread in
        // handleMessage executes at once.
        handler = new Handler(Looper.getMainLooper(), this);
        binding.textView.setText(sipName);
        core = LinphoneManager.getCore();

        if (core != null) {
            // No-response timeout: message 1 ends the call after 180000 ms (3 minutes) unless it
            // is removed or replaced first.
            handler.sendEmptyMessageDelayed(1, 180000);
            binding.firstIcon.setOnClickListener(this);
            binding.fab.setOnClickListener(this);
            binding.secondIcon.setOnClickListener(this);
            binding.fourthIcon.setOnClickListener(this);
            binding.thirdIcon.setOnClickListener(this);
            // The secondary controls start disabled. The earpiece route and unmuted microphone
            // match the initial icons and the false values of speakerOn and micMuted.
            binding.secondIcon.setEnabled(false);
            binding.fourthIcon.setEnabled(false);
            binding.thirdIcon.setEnabled(false);
            binding.firstIcon.setEnabled(false);
            binding.fourthIcon.setImageResource(R.drawable.ic_mic_on);
            binding.secondIcon.setImageResource(R.drawable.ic_speaker_off);
            LinphoneManager.getAudioManager().routeToEarpiece();
            LinphoneManager.getAudioManager().unmuteMicrophone();
            LinphoneManager.getInstance().setProximitySensorEnabled(true);
            String code = sipAddress;
            if (code == null || code.isEmpty()) {
                code = "001";
            }
            sipAddress = code;
            File dir = new File(MyUtils.getInstance().getGalleryPath());
            if (!dir.exists()) {
                MyUtils.getInstance().logMessage(" fileGalleryPath created " + dir.mkdirs());
            }
            core.addListener(coreListener);

            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // Accelerometer Y values between -6.5 and 2.5 request landscape, anything else
            // portrait. For example, an upright phone at about 9.8 gives portrait, and one on its
            // side at about 0 gives landscape.
            sensorManager.registerListener(orientationListener = new SensorEventListener() {
                private int lastOrientation = -1;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    float y = event.values[1];
                    if (y < 2.5 && y > -6.5) {
                        // lastOrientation keeps each reading from re-requesting the orientation
                        // that is already set.
                        if (lastOrientation != 1)
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        lastOrientation = 1;
                    } else {
                        if (lastOrientation != 0)
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        lastOrientation = 0;
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            }, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

            // Message 5 runs layout mode 1 one second after the screen opens.
            handler.sendEmptyMessageDelayed(5, 1000);
            playRtspStream();
        } else {
            // Without a Linphone core, the screen closes at once and still reports a zero
            // duration.
            endCall();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops sensor callbacks that would otherwise keep requesting orientations
        // on a destroyed activity.
        if (orientationListener != null) {
            ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(orientationListener);
        }
        try {
            binding.surfaceView.stop();
            activeInstance = null;
            LinphoneManager.getInstance().setProximitySensorEnabled(false);

            if (core != null) {
                core.removeListener(coreListener);
                // Terminates all calls even if endCall already ended the current one, so no call
                // outlives the screen.
                core.terminateAllCalls();
            }
            binding.chronometer.stop();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        if (core != null) {
            // Detaches the native video and preview windows from the core once the views are gone.
            core.setNativeVideoWindowId(null);
            core.setNativePreviewWindowId(null);
        }
        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(2);
        handler.removeMessages(5);
        // Clears every remaining message and posted callback on the handler.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Immersive mode is applied again on each resume, since returning to the activity can
        // bring the system bars back.
        MyUtils.getInstance().setImmersiveMode(this);
    }

    //endregion
}
