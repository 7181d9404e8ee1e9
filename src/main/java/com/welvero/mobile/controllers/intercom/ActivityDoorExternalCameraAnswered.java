package com.welvero.mobile.controllers.intercom;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallDoorExternalCameraBinding;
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
import java.io.FileOutputStream;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

// A door's answered call whose picture comes from the door's IP camera (RTSP) and whose sound goes over SIP.
public class ActivityDoorExternalCameraAnswered extends AppCompatActivity implements View.OnClickListener, Handler.Callback, CallStateListener {
    public static ActivityDoorExternalCameraAnswered instance;
    public ActivityCallDoorExternalCameraBinding binding;
    public Handler handler;
    public Core core;
    public String callId;
    public String rtspUrl;
    public String userPass;
    public String relayName1 = "";
    public String relayName2 = "";
    public int relayCount = 1;
    public int callDuration = 0;
    public boolean speakerEnabled = true;
    public boolean microphoneEnabled = true;
    public boolean showMediaGallery = false;
    public boolean streamsStarted = false;
    public boolean active = true;

    public final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
            if (state == Call.State.End || state == Call.State.Error)
                callDuration = call.getDuration();
            if (core.getCurrentCall() == null || core.getCallsNb() == 0) {
                endCall();
            }
            if (state == Call.State.StreamsRunning) {
                if (!streamsStarted) {
                    streamsStarted = true;
                    runOnUiThread(new IntercomUiTask(1, ActivityDoorExternalCameraAnswered.this, call));
                }
            } else if (state == Call.State.End || state == Call.State.Error) {
                handler.removeMessages(1);
                if (state == Call.State.Error) {
                    MyUtils.getInstance().showToast(getResources().getString(R.string.error_call_ended));
                    handler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 5);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.SnapshotDialog : R.style.transparentSnapshotDialog);
        super.onCreate(savedInstanceState);
        binding = ActivityCallDoorExternalCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        instance = this;
        handler = new Handler(Looper.getMainLooper(), this);
        Bundle extras = Objects.requireNonNull(getIntent().getExtras());
        callId = extras.getString("call_id", "");
        rtspUrl = extras.getString("rtsp", "");
        userPass = extras.getString("userPass", "");
        relayCount = extras.getInt("relay_count", 1);
        relayName1 = extras.getString("relay_name1", "");
        relayName2 = extras.getString("relay_name2", "");
        binding.textView.setText(extras.getString("caller_name", ""));
        showMediaGallery = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
        new Thread(() -> {
            try {
                DataBaseHelper.getInstance(ActivityDoorExternalCameraAnswered.this).deleteCallNotification(callId);
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }).start();

        core = LinphoneManager.getCore();
        if (core != null) {
            for (View v : new View[]{binding.fab, binding.firstIcon, binding.secondIcon, binding.thirdIcon, binding.fourthIcon, binding.fifthIcon}) {
                v.setOnClickListener(this);
            }
            for (View v : new View[]{binding.firstIcon, binding.secondIcon, binding.thirdIcon, binding.fourthIcon, binding.fifthIcon}) {
                v.setEnabled(false);
            }
            LinphoneManager.getInstance().setProximitySensorEnabled(true);
            // End the call after three minutes
            handler.sendEmptyMessageDelayed(1, 180000);
            core.addListener(coreListener);
            CallManager.getInstance().configureCall(core.getCurrentCall());
            SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
            MyUtils.getInstance().settingsActivity = this;
            startRtspStream();
        } else {
            MyUtils.getInstance().showDangerToast(getResources().getString(R.string.toast_error_linphone));
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.fab.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 1000, 1);
            binding.fab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.red)));
            endCall();
        } else if (id == binding.firstIcon.getId()) {
            setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == binding.secondIcon.getId()) {
            if (relayCount == 1) {
                MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
                openDoor(1);
            } else {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
                PopupMenu popup = new PopupMenu(new ContextThemeWrapper(this, R.style.sidebar_menu), binding.secondIcon);
                popup.getMenuInflater().inflate(R.menu.door_mode_menu, popup.getMenu());
                popup.getMenu().getItem(0).setTitle(relayName1.isEmpty() ? "R1" : relayName1);
                popup.getMenu().getItem(1).setTitle(relayName2.isEmpty() ? "R2" : relayName2);
                popup.getMenu().getItem(0).setOnMenuItemClickListener(new ModeMenuClickListener(this, 0));
                popup.getMenu().getItem(1).setOnMenuItemClickListener(new ModeMenuClickListener(this, 1));
                popup.show();
            }
        } else if (id == binding.thirdIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            if (microphoneEnabled) {
                LinphoneManager.getAudioManager().muteMicrophone();
                binding.thirdIcon.setImageResource(R.drawable.mic_red_24);
            } else {
                LinphoneManager.getAudioManager().unmuteMicrophone();
                binding.thirdIcon.setImageResource(R.drawable.mic_green_24);
            }
            microphoneEnabled = !microphoneEnabled;
        } else if (id == binding.fourthIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 2500, 1);
            binding.fourthIcon.setImageResource(R.drawable.ic_circle_outline);
            binding.fourthIcon.setEnabled(false);
            MyUtils.getInstance().playAlertSound();
            takeSnapshot();
        } else if (id == binding.fifthIcon.getId()) {
            MyUtils.getInstance().disableViewTemporarily(v, 250, 1);
            if (speakerEnabled) {
                LinphoneManager.getAudioManager().routeToEarpiece();
                binding.fifthIcon.setImageResource(R.drawable.ic_intercom_audio2_off);
            } else {
                LinphoneManager.getAudioManager().routeToSpeaker();
                binding.fifthIcon.setImageResource(R.drawable.ic_intercom_microphone_on);
            }
            speakerEnabled = !speakerEnabled;
        }
    }

    public final synchronized void takeSnapshot() {
        try {
            File gallery = new File(MyUtils.getInstance().getGalleryPath());
            if (!gallery.exists()) {
                MyUtils.getInstance().logMessage(" fileGalleryPath created " + gallery.mkdirs());
            }
            String number = MyUtils.getInstance().lastError == null || MyUtils.getInstance().lastError.isEmpty() ? "001" : MyUtils.getInstance().lastError;
            String path = gallery.getPath() + "/" + number + "%" + System.currentTimeMillis() + ".jpeg";
            Bitmap bitmap = binding.surfaceView.getBitmap();
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (showMediaGallery) {
                new ThreadCopyGallerySynchronize(path).start();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            handler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    public final void openDoor(int relay) {
        binding.secondIcon.setEnabled(false);
        SendSipMessage.sendCurrentCallMessage(relay == 2 ? AppEnums.OPEN_DOOR2.name() : AppEnums.OPEN_DOOR.name());
        MyUtils.getInstance().playRingSound();
        binding.cardView.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(4, 2500);
    }

    public final void startRtspStream() {
        binding.surfaceView.stop();
        // user name and password are separated by 'é'
        String[] credential = userPass.split("é");
        binding.surfaceView.init(Uri.parse(rtspUrl), credential[0], credential.length > 1 ? credential[1] : "");
        binding.surfaceView.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        runOnUiThread(new IntercomLayoutUpdater(this, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 3));
    }

    public final void endCall() {
        if (!active) {
            return;
        }
        active = false;
        if (core != null) {
            core.removeListener(coreListener);
        }
        handler.removeCallbacksAndMessages(null);
        instance = null;
        MyUtils.getInstance().lastError = "";
        LinphoneManager.getInstance().setProximitySensorEnabled(false);
        try {
            if (core != null && core.getCurrentCall() != null) {
                callDuration = core.getCurrentCall().getDuration();
                core.getCurrentCall().terminate();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        binding.surfaceView.stop();
        CallSetDurationModel model = new CallSetDurationModel();
        model.setCall_duration(String.valueOf(callDuration));
        model.setCall_id(callId);
        model.setEmail(MyUtils.getInstance().getUserMail());
        model.setLanguage(MyUtils.getInstance().getLanguage());
        model.setPhone_id(MyUtils.getInstance().getDeviceId());
        RetrofitRequests.setCallDuration(model);
        MyUtils.getInstance().settingsActivity = null;
        MyUtils.getInstance().restartOrExit(this);
    }

    // 1 ends the call, 2 the snapshot is done, 4 the door-open notice is over
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            endCall();
        } else if (message.what == 2) {
            runOnUiThread(new IntercomLayoutUpdater(this, 0));
        } else if (message.what == 4) {
            runOnUiThread(new IntercomLayoutUpdater(this, 1));
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        endCall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        if (active) {
            endCall();
        }
    }

    @Override
    public void onCallStarted(String callId, String rtsp, boolean external, String type, int relayCount, String relayName1, String relayName2, String doorNo, boolean boxState, String userPass) {
    }

    @Override
    public void onCallMessage(String message) {
    }

    @Override
    public void onCallUpdated(CallModel call) {
        runOnUiThread(new CallStateRunnable(this, call, 1));
    }

    @Override
    public void onCallEnded(CallModel call) {
        runOnUiThread(new CallStateRunnable(this, call, 0));
    }
}
