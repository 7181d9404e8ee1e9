/*
 * Shows an incoming intercom call over the lock screen, rings and vibrates, and lets the user
 * accept or decline it. onCreate reads the call extras, builds a JSON answer payload from the
 * caller's stored MAC and the user's identity, starts the ringtone, vibration and a screen-state
 * receiver, and arms a 32-second close timeout. Accepting sends a CALL_ANSWERED SIP message, or
 * retries after 5 seconds when not connected. A main-thread handler keyed on message codes 111,
 * 112 and 113 then moves between sending, a timed-out update and closing. When the call layer
 * reports onCallStarted, the screen passes the call details to an answered-call activity chosen by
 * camera source and call type, then finishes.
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

public class LockScreenCallActivity extends AppCompatActivity implements View.OnClickListener, CallStateListener, Handler.Callback {
    /**
     * Set in onCreate and cleared in onCallStarted, finishCall, onDestroy and the close message,
     * so other code can reach the screen while it is shown; null means none is shown.
     */
    public static LockScreenCallActivity instance = null;
    public Handler handler;
    public ScreenStateReceiver screenStateReceiver;
    public ActivityIncomingCallBinding binding;
    /**
     * Lets only the first response act: accept, decline and back check it, and every close, busy
     * or timeout path sets it false, as does onCreate when the call id is missing.
     */
    public boolean canRespond = true;
    public String imagePath = "";
    public String callerName = "";
    public String callId = "";
    /**
     * Built once in onCreate and reused by both send paths; stays null when onCreate returned
     * early for a missing call id.
     */
    public String answerJson;
    public String callerSip = "";
    /**
     * Falls back to the block-door type when the database has no type for the caller's SIP
     * address; forwarded as the "type" extra.
     */
    public String deviceType = AppEnums.DEVICE_TYPE_BLOCK_DOOR.name();

    @Override
    public final void onCallStarted(String call_id, String rtsp, boolean isExternal, String type, int relayCount, String relayName1, String relayName2, String doorNo, boolean boxState, String userPass) {
        // Cancels the pending close, timeout and retry messages, so neither the 32-second timeout
        // nor a late 112 closes things after the hand-off.
        handler.removeMessages(112);
        handler.removeMessages(111);
        handler.removeMessages(113);
        Intent intent;
        // The external-camera route needs both a non-empty RTSP address and isExternal. For
        // example, an empty rtsp with isExternal true falls to the internal branch, where
        // BOX_DOOR_TO_MOBILE opens ActivityIBOXAnswered.
        if (!rtsp.isEmpty() && isExternal) {
            if (type.equals(AppEnums.GUARD_TO_MOBILE.name())) {
                intent = new Intent(this, ActivityGuardExternalCameraAnswered.class);
            } else {
                intent = new Intent(this, ActivityDoorExternalCameraAnswered.class);
            }
        } else {
            if (type.equals(AppEnums.GUARD_TO_MOBILE.name())) {
                intent = new Intent(this, ActivityGuardInternalCameraAnswered.class);
            } else if (type.equals(AppEnums.GATEWAY_TO_MOBILE.name())) {
                intent = new Intent(this, ActivityDIAFONBOXAnswered.class);
            } else if (type.equals(AppEnums.BOX_DOOR_TO_MOBILE.name())) {
                intent = new Intent(this, ActivityIBOXAnswered.class);
            } else {
                intent = new Intent(this, ActivityDoorInternalCameraAnswered.class);
            }
        }
        intent.putExtra("call_id", call_id);
        intent.putExtra("rtsp", rtsp);
        intent.putExtra("userPass", userPass);
        intent.putExtra("relay_count", relayCount);
        intent.putExtra("relay_name1", relayName1);
        intent.putExtra("relay_name2", relayName2);
        intent.putExtra("door_no", doorNo);
        intent.putExtra("caller_name", callerName);
        // Carries the type looked up from the database in onCreate, not the type argument used
        // above to pick the activity.
        intent.putExtra("type", deviceType);
        intent.putExtra("box_state", boxState);
        startActivity(intent);
        MyUtils.getInstance().settingsActivity = null;
        if (screenStateReceiver != null) {
            unregisterReceiver(screenStateReceiver);
        }
        instance = null;
        finish();
    }

    /**
     * Posts an immediate close unless a response was already taken; removing 111 first keeps only
     * one close queued. Pending 112 and 113 are left in place.
     */
    public final void scheduleClose() {
        if (canRespond) {
            canRespond = false;
            handler.removeMessages(111);
            handler.sendEmptyMessage(111);
        }
    }

    @Override
    public final void onBackPressed() {
        // Does not call super, so back never finishes the activity directly; it closes through
        // message 111, the same way as decline.
        if (canRespond) {
            canRespond = false;
            handler.removeMessages(112);
            handler.removeMessages(111);
            handler.removeMessages(113);
            handler.sendEmptyMessage(111);
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // 111 is the close step: it unregisters the receiver, clears the instance, drops pending
        // 112 and 113, marks shared state paused, stops ringing and lets restartOrExit decide what
        // comes next.
        if (msg.what == 111) {
            if (screenStateReceiver != null) {
                unregisterReceiver(screenStateReceiver);
            }
            instance = null;
            handler.removeMessages(112);
            handler.removeMessages(113);
            MyUtils.getInstance().isPaused = true;
            MyUtils.getInstance().settingsActivity = null;
            MyUtils.getInstance().stopVibration();
            MyUtils.getInstance().stopCallRingtone();
            MyUtils.getInstance().restartOrExit(LockScreenCallActivity.this);
        } else if (msg.what == 113) {
            // 113 is the delayed send after accepting while not connected: it sends the answer
            // anyway, then allows 10 more seconds for onCallStarted before 112 fires.
            SendSipMessage.sendMessageToUser(callerSip, AppEnums.CALL_ANSWERED.name() + "&&" + answerJson);
            handler.removeMessages(112);
            handler.sendEmptyMessageDelayed(112, 10000);
        } else if (msg.what == 112) {
            // 112 means onCallStarted did not arrive in time: it blocks further responses, posts
            // update mode 0 on the UI thread and closes 2250 ms later.
            canRespond = false;
            runOnUiThread (new LockScreenUpdateRunnable(LockScreenCallActivity.this, 0));
            handler.removeMessages(111);
            handler.sendEmptyMessageDelayed(111, 2250);
        }
        // Returning false also runs the Handler's own handleMessage, which a plain Handler leaves
        // empty.
        return false;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.acceptButton.getId()) {
            // Runs before the canRespond check, so every tap disables the button for 2250 ms, even
            // a tap that then does nothing.
            MyUtils.getInstance().disableViewTemporarily(binding.acceptButton, 2250, 1);
            if (canRespond) {
                binding.acceptButton.setVisibility(View.GONE);
                binding.declineButton.setVisibility(View.GONE);
                MyUtils.getInstance().stopVibration();
                MyUtils.getInstance().stopCallRingtone();
                // Cancels the 32-second timeout so a pending answer is not cut off; from here 112
                // is the timeout.
                handler.removeMessages(111);
                // When no other call is active, both branches give about 15 seconds before 112
                // fires: either send now and wait 15 s, or wait 5 s for 113 and then 10 s.
                if (MyUtils.getInstance().isNotInCall(this)) {
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding.statusText.setTextColor(getColor(R.color.screen_background_light_inverted));
                    binding.statusText.setText(getResources().getString(R.string.call_has_been_started));
                    binding.acceptButton.setClickable(false);
                    if (MyUtils.getInstance().connected) {
                        SendSipMessage.sendMessageToUser(callerSip, AppEnums.CALL_ANSWERED.name() + "&&" + answerJson);
                        handler.removeMessages(112);
                        handler.sendEmptyMessageDelayed(112, 15000);
                    } else {
                        handler.sendEmptyMessageDelayed(113, 5000);
                    }
                } else {
                    // Busy in another call: shows a warning and closes after 2250 ms without
                    // sending an answer.
                    canRespond = false;
                    MyUtils.getInstance().isInBackground = true;
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding.statusText.setTextColor(getColor(R.color.purple_light));
                    binding.statusText.setText(getResources().getString(R.string.in_call_warning));
                    handler.sendEmptyMessageDelayed(111, 2250);
                }
            }
        } else if (id == binding.declineButton.getId()) {
            if (canRespond) {
                canRespond = false;
                MyUtils.getInstance().disableViewTemporarily(binding.declineButton, 10, 1);
                binding.acceptButton.setClickable(false);
                MyUtils.getInstance().stopVibration();
                MyUtils.getInstance().stopCallRingtone();
                // The declined call id is recorded in the shared pendingList before closing.
                MyUtils.getInstance().pendingList.add(callId);
                handler.removeMessages(112);
                handler.removeMessages(111);
                handler.removeMessages(113);
                handler.sendEmptyMessage(111);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so that it applies to the inflated layout.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.LaunchScreenTheme : R.style.Theme_Common_NoActionBar);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 1);

        binding = ActivityIncomingCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Shows the window over the keyguard and keeps the screen on while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set before the missing-id check, so the instance exists even on the early-return path.
        instance = this;
        handler = new Handler(Looper.getMainLooper(), this);
        callId = getIntent().getStringExtra("call_id");
        callerSip = getIntent().getStringExtra("caller_sip");
        String locationName = getIntent().getStringExtra("location_name");
        int notificationId = getIntent().getIntExtra("notification_id", -1);
        String deviceName = getIntent().getStringExtra("device_name");
        // For example, device "Gate" at location "Block A" gives "Gate (Block A)"; missing extras
        // concatenate as "null".
        String subCaller = deviceName + " (" + locationName + ")";
        callerName = subCaller;
        binding.nameText.setText(subCaller);
        // Decline is wired before the id check, but accept only after answerJson is built, so
        // accept cannot send a null payload.
        binding.declineButton.setOnClickListener(this);
        MyUtils.getInstance().cancelNotification(notificationId);
        NotificationUtils.getInstance().removeCallNotification(callId);

        // No call id: hides both buttons, shows "call closed" and closes after 2 seconds.
        if (callId == null || callId.isEmpty()) {
            canRespond = false;
            binding.acceptButton.setVisibility(View.GONE);
            binding.declineButton.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setTextColor(getColor(R.color.purple_light));
            binding.statusText.setText(getResources().getString(R.string.call_closed));
            handler.sendEmptyMessageDelayed(111, 2000);
            MyUtils.getInstance().isPaused = false;
            MyUtils.getInstance().isConnected = false;
            return;
        }
        // The caller snapshot is expected at <callsPath>/<callId>.jpeg; loadSnapshot reads it.
        imagePath = MyUtils.getInstance().getCallsPath() + "/" + callId + ".jpeg";

        if (LinphoneManager.getInstance() != null) {
            LinphoneManager.getInstance().registerAccount();
        }
        // Closes the screen if nobody answers within 32 seconds; accept and decline cancel this
        // message.
        handler.sendEmptyMessageDelayed(111, 32000);
        String macBySip = DataBaseHelper.getInstance(this).getMacBySip(callerSip);
        String typeBySip = DataBaseHelper.getInstance(this).getTypeBySip(callerSip);
        deviceType = typeBySip.isEmpty() ? AppEnums.DEVICE_TYPE_BLOCK_DOOR.name() : typeBySip;

        String userInfo;
        MyUtils.getInstance().lastError = callerSip;
        String userName = MyUtils.getInstance().getUserFullName();
        String userName2 = MyUtils.getInstance().getUserMail();
        // A full name of a single space counts as missing and becomes "Mobile"; a null email falls
        // back to the SIP address, giving for example "Mobile==<sip>".
        if (" ".equals(userName)) {
            userName = "Mobile";
        }
        if (userName2 == null) {
            userName2 = MyUtils.getInstance().getSipAddress();
        }
        userInfo = userName + "==" + userName2;

        CallAnswerModel callAnswerModel = new CallAnswerModel();
        callAnswerModel.setCallId(callId);
        callAnswerModel.setDoorMac(macBySip);
        callAnswerModel.setUserName(userInfo);
        callAnswerModel.setUserSip(MyUtils.getInstance().getSipAddress());
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Null fields such as an unknown MAC are written as JSON null instead of being left out of
        // the payload.
        gsonBuilder.serializeNulls();
        answerJson = gsonBuilder.create().toJson(callAnswerModel);

        binding.acceptButton.setOnClickListener(this);
        // Starts the ringtone only if it is not already playing, so it is not restarted.
        if (MyUtils.getInstance().callRingtone == null || !MyUtils.getInstance().callRingtone.isPlaying()) {
            MyUtils.getInstance().playCallRingtone();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateReceiver = new ScreenStateReceiver();
        registerReceiver(screenStateReceiver, intentFilter);
        MyUtils.getInstance().startVibration();
        loadSnapshot();
        // Shared state points at this screen while it is shown; each exit path resets it to null.
        MyUtils.getInstance().settingsActivity = this;
        MyUtils.getInstance().isPaused = false;
        MyUtils.getInstance().isConnected = false;
    }

    public final void loadSnapshot() {
        binding.progressBar.setVisibility(View.VISIBLE);
        try {
            File imgFile = new File(imagePath);
            // A zero-length file counts as missing and shows the default icon.
            if (imgFile.exists() && imgFile.length() > 0) {
                try {
                    binding.progressBar.setVisibility(View.GONE);
                    // Skipping the memory cache means a new file at the same path is read again
                    // rather than served as a cached image.
                    Glide.with(this)
                            .load(imgFile)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .into(binding.avatarImage);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    binding.progressBar.setVisibility(View.GONE);
                    binding.avatarImage.setImageResource(R.drawable.user_icon);
                }
            } else {
                binding.avatarImage.setImageResource(R.drawable.user_icon);
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            binding.progressBar.setVisibility(View.GONE);
            binding.avatarImage.setImageResource(R.drawable.user_icon);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press silences ringing and vibration without answering, then falls through to
        // default key handling.
        MyUtils.getInstance().stopVibration();
        MyUtils.getInstance().stopCallRingtone();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setShowWhenLocked(boolean showWhenLocked) {
        super.setShowWhenLocked(showWhenLocked);
        // Ignores the argument: on O_MR1 and later it always enables show-when-locked and
        // turn-screen-on; earlier versions add raw window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            super.setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(2621440);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Disables the entry transition animation.
        this.overridePendingTransition(0, 0);
    }

    public final void finishCall() {
        // Ends the screen on request from elsewhere: it blocks responses, posts update mode 1 on
        // the UI thread and stops vibration before finishing.
        canRespond = false;
        if (screenStateReceiver != null) {
            unregisterReceiver(screenStateReceiver);
        }
        runOnUiThread(new LockScreenUpdateRunnable(this, 1));
        handler.removeCallbacksAndMessages(this);
        MyUtils.getInstance().settingsActivity = null;
        MyUtils.getInstance().stopVibration();
        instance = null;
        finish();
    }

    @Override
    public final void onCallUpdated(CallModel callModel) {
        // Call-state callbacks are moved onto the UI thread; mode 1 marks an update and mode 0 an
        // end.
        runOnUiThread(new CallStatusRunnable(this, callModel, 1));
    }

    @Override
    public final void onCallEnded(CallModel callModel) {
        runOnUiThread(new CallStatusRunnable(this, callModel, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears pending handler messages so that no close, timeout or send runs after
        // destruction.
        if (handler != null) {
            handler.removeMessages(112);
            handler.removeMessages(111);
            handler.removeMessages(113);
        }
        MyUtils.getInstance().stopVibration();
        instance = null;
    }

    @Override
    public final void onCallMessage(String message) {
        // Forwards the raw call message to the UI task with code 9 on the UI thread.
        runOnUiThread(new IntercomUiTask(9, this, message));
    }
}
