/*
 * Shows the incoming intercom call screen, lets the user accept or decline, and waits for the call
 * to start before handing over to an answered-call screen. onCreate reads the call details from
 * the intent, builds the JSON answer payload and either waits for a tap or, when the intent says
 * the call is already answered, sends the answer at once. A main-thread Handler drives the timing
 * with message 111 (close), 112 (answer not followed by a start) and 113 (resend the answer). The
 * awaitingResponse flag stops decline, back and repeated closes from acting twice. Shared flags on
 * the MyUtils singleton are set on entry and cleared on exit.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityIncomingCallBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.CallAnswerModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.receivers.ScreenStateReceiver;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;

public class IncomingCallActivity extends AppCompatActivity implements View.OnClickListener, CallStateListener, Handler.Callback {

    /**
     * Set in onCreate and cleared to null on close, on hand-off in onCallStarted and in onDestroy.
     */
    public static IncomingCallActivity instance;
    public ActivityIncomingCallBinding binding;
    public String imagePath = "";
    /**
     * Starts true and is cleared by decline, back, requestClose, a refused answer, and messages
     * 111 and 112; accept and decline do nothing once it is false.
     */
    public boolean awaitingResponse = true;
    public String callerName = "";
    public String callerSip = "";
    /**
     * JSON of a CallAnswerModel, sent as "CALL_ANSWERED&&" followed by this text; it stays null
     * when there is no call id.
     */
    public String answerPayload;
    public String callId = "";
    public Handler handler;
    public ScreenStateReceiver screenReceiver;
    /**
     * Replaced in onCreate by the type stored for the caller's SIP address, and sent on to the
     * answered screen as its "type" extra.
     */
    public String deviceType = AppEnums.DEVICE_TYPE_BLOCK_DOOR.name();

    /**
     * Closes at most once: the flag check blocks repeats, and any delayed 111 is removed before an
     * immediate one is posted, so only one close runs.
     */
    public final void requestClose() {
        if (awaitingResponse) {
            awaitingResponse = false;
            handler.removeMessages(111);
            handler.sendEmptyMessage(111);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built with it.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.AppTheme_NoActionBar_LoggingOut : R.style.AppTheme_NoActionBar_NoSplash);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 1);
        binding = ActivityIncomingCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        instance = this;
        // The handler uses this activity as its callback, so every timer message reaches
        // handleMessage on the main thread and can be cancelled by its code.
        handler = new Handler(Looper.getMainLooper(), this);

        boolean callAnswered = getIntent().getBooleanExtra("call_answered", false);
        callId = getIntent().getStringExtra("call_id");
        callerSip = getIntent().getStringExtra("caller_sip");
        String deviceName = getIntent().getStringExtra("device_name");
        String locationName = getIntent().getStringExtra("location_name");
        // Gives -1 when the intent carries no notification id.
        int notificationId = getIntent().getIntExtra("notification_id", -1);
        boolean ringtone = getIntent().getBooleanExtra("ringtone", false);

        // For example, device "Gate" at location "Block A" gives "Gate (Block A)"; a missing extra
        // is formatted as "null".
        callerName = String.format("%1$s (%2$s)", deviceName, locationName);
        binding.nameText.setText(callerName);
        binding.declineButton.setOnClickListener(this);
        MyUtils.getInstance().cancelNotification(notificationId);
        NotificationUtils.getInstance().removeCallNotification(callId);
        // Without a call id there is nothing to answer, so it shows the rejected text and closes
        // after 2 s; no receiver is registered on this path.
        if (callId == null || callId.isEmpty()) {
            awaitingResponse = false;
            binding.acceptButton.setVisibility(View.GONE);
            binding.declineButton.setVisibility(View.GONE);

            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setTextColor(getColor(R.color.white));
            binding.statusText.setText(getResources().getString(R.string.rejected_status_msg));
            handler.sendEmptyMessageDelayed(111, 2000L);
        } else {
            // For example, a calls path "/calls" and call id "42" give "/calls/42.jpeg", which
            // loadCallerImage reads.
            imagePath = MyUtils.getInstance().getCallsPath() + "/" + callId + ".jpeg";
            if (LinphoneManager.getInstance() != null)
                LinphoneManager.getInstance().registerAccount();
            // If nothing starts or closes the call within 32 s, message 111 closes the screen.
            handler.sendEmptyMessageDelayed(111, 32000L);
            String mac = DataBaseHelper.getInstance(this).getMacBySip(callerSip);
            deviceType = DataBaseHelper.getInstance(this).getTypeBySip(callerSip);
            // An empty stored type falls back to the block-door type.
            deviceType = deviceType.isEmpty() ? AppEnums.DEVICE_TYPE_BLOCK_DOOR.name() : deviceType;

            MyUtils.getInstance().lastError = callerSip;
            String user = MyUtils.getInstance().getUserFullName();
            // A full name that is a single space becomes "Mobile"; the mail is then appended after
            // "==", or the SIP address when no mail is stored.
            user = " ".equals(user) ? "Mobile" : user;
            user = user + "==" + (MyUtils.getInstance().getUserMail() == null ? MyUtils.getInstance().getSipAddress() : MyUtils.getInstance().getUserMail());
            CallAnswerModel model = new CallAnswerModel();
            model.setCallId(callId);
            model.setDoorMac(mac);
            model.setUserName(user);
            model.setUserSip(MyUtils.getInstance().getSipAddress());
            GsonBuilder builder = new GsonBuilder();
            // Fields left null, such as an unknown door MAC, are still written to the JSON as
            // null.
            builder.serializeNulls();
            answerPayload = builder.create().toJson(model);

            // Not yet answered: only then is accept wired up. The ringtone is started only when
            // the intent asks for it and none is already playing.
            if (!callAnswered) {
                binding.acceptButton.setOnClickListener(this);
                if (ringtone) {
                    // Start the call ringtone and vibrate
                    if (MyUtils.getInstance().callRingtone == null || !MyUtils.getInstance().callRingtone.isPlaying()) {
                        MyUtils.getInstance().playCallRingtone();
                    }

                    MyUtils.getInstance().startVibration();
                }
            } else {
                // Answered before this screen opened: it follows the same steps as an accept tap,
                // with the buttons hidden from the start.
                binding.acceptButton.setVisibility(View.GONE);
                binding.declineButton.setVisibility(View.GONE);
                MyUtils.getInstance().stopCallRingtone();
                MyUtils.getInstance().stopVibration();
                // When isNotInCall returns false the answer is not sent; the screen shows the
                // closing text and closes after 2.25 s.
                if (MyUtils.getInstance().isNotInCall(this)) {
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding.statusText.setTextColor(getColor(R.color.green));
                    binding.statusText.setText(getResources().getString(R.string.answering_please_wait));
                    binding.acceptButton.setClickable(false);
                    // When connected, the answer goes out now and 112 gives up after 12 s.
                    // Otherwise, message 113 sends it after 5 s.
                    if (MyUtils.getInstance().connected) {
                        SendSipMessage.sendMessageToUser(callerSip, AppEnums.CALL_ANSWERED.name() + "&&" + answerPayload);
                        handler.removeMessages(112);
                        handler.sendEmptyMessageDelayed(112, 12000L);
                    } else
                        handler.sendEmptyMessageDelayed(113, 5000L);
                } else {
                    awaitingResponse = false;
                    MyUtils.getInstance().isInBackground = true;
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding.statusText.setTextColor(getColor(R.color.white));
                    binding.statusText.setText(getResources().getString(R.string.closing_call));
                    handler.sendEmptyMessageDelayed(111, 2250L);
                }
            }
            loadCallerImage();
            // The screen on/off receiver is registered only when there is a call id. The close and
            // hand-off paths unregister it only when it is not null.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);

            screenReceiver = new ScreenStateReceiver();
            registerReceiver(screenReceiver, filter);
            MyUtils.getInstance().settingsActivity = IncomingCallActivity.this;
        }
        // These two singleton flags are reset on both paths, including the no-call-id one.
        MyUtils.getInstance().isPaused = false;
        MyUtils.getInstance().isConnected = false;
    }

    /**
     * A cached snapshot that exists and is not empty is loaded with Glide. The memory cache is
     * skipped so a rewritten file at the same path is read again. Any other case, or an exception,
     * shows the unknown avatar.
     */
    public final void loadCallerImage() {
        binding.progressBar.setVisibility(View.VISIBLE);
        try {
            File imageFile = new File(imagePath);
            if (imageFile.exists() && imageFile.length() > 0) {
                try {
                    binding.progressBar.setVisibility(View.GONE);
                    Glide.with(this).load(imageFile).skipMemoryCache(true).centerCrop().into(binding.avatarImage);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    binding.progressBar.setVisibility(View.GONE);
                    binding.avatarImage.setImageResource(R.drawable.unknown);
                }
            } else {
                // In this branch the progress bar is not hidden.
                binding.avatarImage.setImageResource(R.drawable.unknown);
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            binding.progressBar.setVisibility(View.GONE);
            binding.avatarImage.setImageResource(R.drawable.unknown);
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onClick(View v) {
        int viewID = v.getId();

        if (viewID == binding.acceptButton.getId()) {
            // Accept is disabled for 2250 ms so quick repeat taps do not send the answer twice.
            MyUtils.getInstance().disableViewTemporarily(binding.acceptButton, 2250, 1);
            // A successful answer leaves awaitingResponse true, so decline or back still work
            // until message 112 or a call start.
            if (awaitingResponse) {
                binding.acceptButton.setVisibility(View.GONE);
                binding.declineButton.setVisibility(View.GONE);
                // Stop the call ringtone and vibrate
                MyUtils.getInstance().stopVibration();
                MyUtils.getInstance().stopCallRingtone();
                if (MyUtils.getInstance().isNotInCall(this)) {
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding.statusText.setTextColor(getColor(R.color.green));
                    binding.statusText.setText(getResources().getString(R.string.answering_please_wait));
                    binding.acceptButton.setClickable(false);
                    if (MyUtils.getInstance().connected) {
                        SendSipMessage.sendMessageToUser(callerSip, AppEnums.CALL_ANSWERED.name() + "&&" + answerPayload);
                        handler.removeMessages(112);
                        handler.sendEmptyMessageDelayed(112, 12000L);
                    } else
                        handler.sendEmptyMessageDelayed(113, 5000L);
                } else {
                    awaitingResponse = false;
                    MyUtils.getInstance().isInBackground = true;
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding.statusText.setTextColor(getColor(R.color.white));
                    binding.statusText.setText(getResources().getString(R.string.closing_call));
                    handler.sendEmptyMessageDelayed(111, 2250L);
                }

            }
        } else if (viewID == binding.declineButton.getId() && awaitingResponse) {
            MyUtils.getInstance().disableViewTemporarily(binding.declineButton, 10, 1);
            awaitingResponse = false;
            binding.acceptButton.setClickable(false);
            // Stop the call ringtone and vibrate
            MyUtils.getInstance().stopVibration();
            MyUtils.getInstance().stopCallRingtone();
            MyUtils.getInstance().pendingList.add(callId);
            handler.removeMessages(112);
            handler.removeMessages(111);
            handler.removeMessages(113);
            handler.sendEmptyMessage(111);
        }
    }

    /**
     * Cancels every timer and picks the answered screen. A non-empty RTSP URL on the same network
     * gives the external-camera screens (guard or door); otherwise gateway, box-door, guard and
     * door types get their own screens. For example, an empty URL with BOX_DOOR_TO_MOBILE opens
     * ActivityIBOXAnswered.
     */
    @Override
    public void onCallStarted(String callId, String rtspUrl, boolean sameInternet, String type, int relayCount, String relayName1, String relayName2, String doorNo, boolean box, String userPass) {
        handler.removeMessages(112);
        handler.removeMessages(111);
        handler.removeMessages(113);
        Intent openExternalCalls;
        if (!rtspUrl.isEmpty() && sameInternet) {
            if (type.equals(AppEnums.GUARD_TO_MOBILE.name())) {
                openExternalCalls = new Intent(this, ActivityGuardExternalCameraAnswered.class);
            } else {
                openExternalCalls = new Intent(this, ActivityDoorExternalCameraAnswered.class);
            }
        } else {
            if (type.equals(AppEnums.GUARD_TO_MOBILE.name())) {
                openExternalCalls = new Intent(this, ActivityGuardInternalCameraAnswered.class);
            } else if (type.equals(AppEnums.GATEWAY_TO_MOBILE.name())) {
                openExternalCalls = new Intent(this, ActivityDIAFONBOXAnswered.class);
            } else if (type.equals(AppEnums.BOX_DOOR_TO_MOBILE.name())) {
                openExternalCalls = new Intent(this, ActivityIBOXAnswered.class);
            } else {
                openExternalCalls = new Intent(this, ActivityDoorInternalCameraAnswered.class);
            }
        }
        openExternalCalls.putExtra("call_id", callId);
        openExternalCalls.putExtra("rtsp", rtspUrl);
        openExternalCalls.putExtra("userPass", userPass);
        openExternalCalls.putExtra("relay_count", relayCount);
        openExternalCalls.putExtra("relay_name1", relayName1);
        openExternalCalls.putExtra("relay_name2", relayName2);
        openExternalCalls.putExtra("door_no", doorNo);
        openExternalCalls.putExtra("caller_name", callerName);
        // This is the stored device type, not the call type used above to choose the screen.
        openExternalCalls.putExtra("type", deviceType);
        openExternalCalls.putExtra("box_state", box);
        startActivity(openExternalCalls);
        // Tears down as message 111 does, but finishes without restartOrExit because the started
        // screen takes over.
        MyUtils.getInstance().settingsActivity = null;
        if (screenReceiver != null)
            unregisterReceiver(screenReceiver);
        instance = null;
        finish();
    }

    @Override
    public void onBackPressed() {
        if (awaitingResponse) {
            awaitingResponse = false;
            handler.removeMessages(111);
            handler.sendEmptyMessage(111);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing 0 for both animations turns off the transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stop the call ringtone and vibrate
        MyUtils.getInstance().stopVibration();
        MyUtils.getInstance().stopCallRingtone();

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message message) {
        // 111 closes the screen, 113 sends the answer message again
        if (message.what == 111) {
            awaitingResponse = false;
            handler.removeMessages(112);
            handler.removeMessages(113);
            if (screenReceiver != null)
                unregisterReceiver(screenReceiver);
            instance = null;
            MyUtils.getInstance().isPaused = true;
            MyUtils.getInstance().settingsActivity = null;
            // Stop the call ringtone and vibrate
            MyUtils.getInstance().stopVibration();
            MyUtils.getInstance().stopCallRingtone();

            MyUtils.getInstance().restartOrExit(this);
        } else if (message.what == 112) {
            awaitingResponse = false;
            runOnUiThread(new IntercomViewVisibilityTask(this, 4));
            handler.removeMessages(111);
            handler.sendEmptyMessageDelayed(111, 2250L);
        } else if (message.what == 113) {
            SendSipMessage.sendMessageToUser(callerSip, AppEnums.CALL_ANSWERED.name() + "&&" + answerPayload);
            handler.removeMessages(112);
            handler.sendEmptyMessageDelayed(112, 8000L);
        }
        return false;
    }

    @Override
    public void setShowWhenLocked(boolean showWhenLocked) {
        super.setShowWhenLocked(showWhenLocked);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            super.setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    @Override
    public void onCallMessage(String message) {
        runOnUiThread(() ->
        {
            Toast.makeText(IncomingCallActivity.this, message, Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    @Override
    public void onCallUpdated(CallModel model) {
        runOnUiThread(new CallStatusTask(this, model, 1));
    }

    @Override
    public void onCallEnded(CallModel model) {
        runOnUiThread(new CallStatusTask(this, model, 0));
    }

    @Override
    public void onDestroy() {
        // Clears every pending message so no timer fires after destruction; only vibration is
        // stopped here.
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(112);
            handler.removeMessages(111);
            handler.removeMessages(113);
            handler.removeCallbacksAndMessages(null);
        }
        // Stop the vibration
        MyUtils.getInstance().stopVibration();
        instance = null;
    }
}
