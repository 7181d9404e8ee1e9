/*
 * Runs the screen for an answered intercom video call on a Linphone Core. onCreate reads the call
 * details from intent extras, routes audio, builds the recording path, registers coreListener,
 * attaches the video views and starts an accelerometer listener that picks the orientation. A
 * main-looper Handler runs timed steps by message code: 1 ends the call, 2 and 4 hand back to
 * IntercomLayoutSwitcher, 3 allows hangup, and 500 re-applies the call's parameters. onClick sends
 * the door SIP messages and toggles mic, speaker, recording and orientation. endCall is guarded by
 * callActive so its teardown and duration report run once per activity.
 */
package com.welvero.mobile.controllers.intercom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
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
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.linphone.CallManager;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.models.call.WifiStatModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.threads.ThreadCopyGallerySynchronize;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.Objects;

import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

/**
 * Acts as its own click listener, Handler callback and CallStateListener. The static instance
 * field lets other code reach the live screen; it is set in onCreate and cleared in endCall and
 * onDestroy.
 */
public class ActivityDIAFONBOXAnswered extends AppCompatActivity implements View.OnClickListener, Handler.Callback, CallStateListener {
	private static final String TAG = "ActivityDIAFONBOXAnswered";
	public static ActivityDIAFONBOXAnswered instance;
	public ActivityCallDiafonboxBinding binding;
	public Handler handler;
	public AudioManager audioManager;
	public String callId;
	/**
	 * doorNo goes into snapshot and recording file names; the relay names label the two-relay
	 * popup, and an empty name falls back to "R1" or "R2".
	 */
	public String doorNo = "";
	public String relayName1 = "";
	public String relayName2 = "";
	/**
	 * Built only in onCreate when a Core exists, so it stays null if there is no Core.
	 */
	public String recordingPath;
	public boolean mediaGalleryEnabled = false;
	/**
	 * hasRecorded stays true after the first record press and decides whether endCall copies the
	 * recording; recordingActive flips on each record press.
	 */
	public boolean hasRecorded = false;
	public boolean recordingActive = false;
	/**
	 * False until handler message 3 fires 1000 ms after onCreate, so hangup presses in the first
	 * second are ignored.
	 */
	public boolean hangupEnabled = false;
	/**
	 * Cleared by endCall on its first run so that later calls from the timeout, back button or
	 * listener do nothing.
	 */
	public boolean callActive = true;
	public boolean micOn = true;
	public boolean speakerOn = true;
	/**
	 * Makes the first StreamsRunning state run IntercomUiTask; StreamsRunning reports that can
	 * follow are ignored.
	 */
	public boolean streamStarted = false;
	/**
	 * 1 opens relay 1 directly; any other value shows a two-item popup.
	 */
	public int relayCount = 1;
	public Core core;
	/**
	 * Voice-call stream volume captured in onCreate and written back in endCall.
	 */
	public int savedVolume;

	/**
	 * Stays 0 until an End or Error state records the call's duration; endCall reads it from the
	 * live call only while it is still 0.
	 */
	public int callDuration = 0;
	/**
	 * Filled from WIFI_STAT SIP messages and shown by the info button; empty until the first such
	 * message arrives.
	 */
	public String linkSpeedText = "", rssiText = "", apkVersionText = "", fwVersionText = "", macText = "";
	public Snackbar snackbar;
	/**
	 * Held so onDestroy can unregister the accelerometer listener.
	 */
	private SensorEventListener orientationListener;

	public final void endCall() {
		if (callActive) {
			// Removing the listener first keeps state changes caused by the terminate calls below
			// from coming back into this activity.
			if (core != null)
				core.removeListener(coreListener);
			// Cancels every pending timed step so none runs after teardown.
			handler.removeMessages(1);
			handler.removeMessages(2);
			handler.removeMessages(4);
			handler.removeMessages(3);
			handler.removeMessages(500);
			callActive = false;
			LinphoneManager.getInstance().setInCall(false);
			instance = null;
			MyUtils.getInstance().mediaFileNumber = "";
			try {
				// When an End or Error callback has already stored a duration, that value is kept
				// and this block is skipped.
				if (callDuration == 0) {
					if (core != null && core.getCurrentCall() != null) {
						callDuration = core.getCurrentCall().getDuration();
						core.getCurrentCall().terminate();
					}
				}
			} catch (Exception e) {
				Log.e("EXCEPTION", Log.getStackTraceString(e));
			}
			// Stops recording and terminates whatever call is still current; if the block above
			// already ended it, getCurrentCall returns null and this is skipped.
			try {
				if (core != null && core.getCurrentCall() != null) {
					core.getCurrentCall().stopRecording();
					core.getCurrentCall().terminate();
				}
			} catch (Exception e) {
				Log.e("EXCEPTION", Log.getStackTraceString(e));
			}
			try {
				// Copies the recording only when record was pressed at least once and the
				// showMediaGallery preference is on.
				if (hasRecorded && mediaGalleryEnabled) {
					new ThreadCopyGallerySynchronize(recordingPath).start();
				}
			} catch (Exception e) {
				Log.e("EXCEPTION", Log.getStackTraceString(e));
			}
			if (audioManager != null)
				audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume, 0);
			// Reports the duration to the server as a string with the call id and the user's
			// email, language and phone id; a call whose duration was never captured is sent as
			// "0".
			CallSetDurationModel callSetDurationModel = new CallSetDurationModel();
			callSetDurationModel.setCall_duration(String.valueOf(callDuration));
			callSetDurationModel.setCall_id(callId);
			callSetDurationModel.setEmail(MyUtils.getInstance().getEmail());
			callSetDurationModel.setLanguage(MyUtils.getInstance().getLanguage());
			callSetDurationModel.setPhone_id(MyUtils.getInstance().getPhoneId());
			RetrofitRequests.setCallDuration(callSetDurationModel);
			MyUtils.getInstance().settingsActivity = null;
			MyUtils.getInstance().closeActivity(ActivityDIAFONBOXAnswered.this);
		}
	}

	/**
	 * Greys and disables the door button, sends OPEN_DOOR2 for relay 2 or OPEN_DOOR for any other
	 * index, and shows doorOpenedView. After 2500 ms message 4 hands the screen to
	 * IntercomLayoutSwitcher in mode 3.
	 */
	public final void openDoor(int relayIndex) {
		binding.buttonOpenDoor.setImageResource(R.drawable.baseline_door_front_door_24_gray);
		binding.buttonOpenDoor.setEnabled(false);
		if (relayIndex == 2)
			SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR2.name());
		else
			SendSipMessage.sendCurrentCallMessage(AppEnums.OPEN_DOOR.name());
		MyUtils.getInstance().onDoorOpened();
		binding.doorOpenedView.setVisibility(View.VISIBLE);		
		handler.sendEmptyMessageDelayed(4, 2500);
	}


	/**
	 * Linphone callbacks for the call: state changes drive teardown and the first-stream UI, and
	 * chat messages carry device statistics.
	 */
	public final CoreListenerStub coreListener = new CoreListenerStub() {
		@Override
		public void onCallStateChanged(@NonNull Core sipcore, Call sipcall, Call.State state, String s) {
			System.out.println(TAG + ".onCallStateChanged state = " + state + " message= " + s);
			// Duration is taken from the call object on End or Error, before the no-call check
			// below can run endCall and report it.
			if (state.equals(Call.State.End) || state.equals(Call.State.Error))
				callDuration = sipcall.getDuration();
			// Ends the call as soon as the Core reports no current call or zero calls, whatever
			// the state.
			if (sipcore.getCurrentCall() == null || sipcore.getCallsNb() == 0) {
				endCall();
			}
			if (state.equals(Call.State.StreamsRunning)) {
				if (!streamStarted) {
					streamStarted = true;
					runOnUiThread(new IntercomUiTask(0, ActivityDIAFONBOXAnswered.this, sipcall));
				}
			} else if (state.equals(Call.State.End) || state.equals(Call.State.Error)) {
				sipcall.stopRecording();
				handler.removeMessages(1);
				handler.removeMessages(500);
				if (state.equals(Call.State.Error)) {
					MyUtils.getInstance().showErrorMessage(getResources().getString(R.string.call_finished_reason));
					handler.sendEmptyMessageDelayed(1, 2000);
				} else {
					handler.sendEmptyMessageDelayed(1, 5);
				}
			}
		}

		@Override
		public void onMessageReceived(@NonNull Core core, @NonNull ChatRoom chatRoom, @NonNull ChatMessage chatMessage) {
			super.onMessageReceived(core, chatRoom, chatMessage);
			String message = chatMessage.getUtf8Text();
			System.out.println(TAG + ".onMessageReceived = " + message);
			try {
				if (message != null && message.startsWith(AppEnums.WIFI_STAT.name())) {
					String[] msg = message.split("&&");
					WifiStatModel wifiStatModel = new Gson().fromJson(msg[1], WifiStatModel.class);
					linkSpeedText = "LinkSpeed = " + wifiStatModel.getLinkSpeed() + "Mbps";
					rssiText = "Rssi = " + wifiStatModel.getRssi() + "dBm";
					apkVersionText = "Apk Version = V" + wifiStatModel.getApkVersion();
					fwVersionText = "Fw Version = " + wifiStatModel.getFwVersion();
					macText = "Mac = " + wifiStatModel.getMacAddress();
					// Mode 0 of IntercomViewVisibilityTask is posted to the UI thread after the
					// five info strings are updated.
					runOnUiThread(new IntercomViewVisibilityTask(ActivityDIAFONBOXAnswered.this, 0));
				}
			} catch (Exception e) {
				Log.e("EXCEPTION", Log.getStackTraceString(e));
			}
		}
	};

	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onClick(View v) {
		if (v.getId() == binding.buttonHangup.getId()) {
			MyUtils.getInstance().preventDoubleClick(v, 1000, 1);
			if (hangupEnabled) {
				binding.buttonHangup.setEnabled(false);
				binding.buttonHangup.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.red1)));
				endCall();
			}
		} else if (v.getId() == binding.buttonInfo.getId()) {
			MyUtils.getInstance().preventDoubleClick(v, 1000, 1);
			// Replaces any info snackbar already shown, then hides the default text and inserts a
			// custom view with the five statistic lines at index 0.
			if (snackbar != null) {
				snackbar.dismiss();
				snackbar = null;
			}
			final int color = getColor(R.color.light_orange1);
			snackbar = Snackbar.make(binding.snackbarContainer, "", Snackbar.LENGTH_LONG);
			snackbar.getView().setBackgroundColor(color);
			Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
			TextView messageTv = layout.findViewById(com.google.android.material.R.id.snackbar_text);
			messageTv.setVisibility(View.INVISIBLE);
			View snackView = LayoutInflater.from(ActivityDIAFONBOXAnswered.this).inflate(R.layout.view_custom_snackbar, null);
			TextView antextView1 = snackView.findViewById(R.id.an1);
			TextView antextView2 = snackView.findViewById(R.id.an2);
			TextView antextView3 = snackView.findViewById(R.id.an3);
			TextView antextView4 = snackView.findViewById(R.id.an4);
			TextView antextView5 = snackView.findViewById(R.id.an5);
			antextView1.setText(linkSpeedText);
			antextView2.setText(rssiText);
			antextView3.setText(apkVersionText);
			antextView4.setText(fwVersionText);
			antextView5.setText(macText);
			layout.setPadding(0, 0, 0, 0);
			layout.addView(snackView, 0);
			snackbar.show();
		} else if (v.getId() == binding.buttonOpenDoor.getId()) {
			// With one relay the door opens at once; otherwise a popup offers both relays and each
			// item calls openDoor with its index.
			if (relayCount == 1) {
				MyUtils.getInstance().preventDoubleClick(v, 2500, 1);
				openDoor(1);
			} else {
				MyUtils.getInstance().preventDoubleClick(v, 250, 1);
				Context wrapper = new ContextThemeWrapper(this, R.style.popupMenuStyle);
				PopupMenu popup = new PopupMenu(wrapper, binding.buttonOpenDoor);
				popup.getMenuInflater().inflate(R.menu.my_menu2, popup.getMenu());
				MenuItem item1 = popup.getMenu().getItem(0);
				MenuItem item2 = popup.getMenu().getItem(1);

				item1.setTitle(relayName1.isEmpty() ? "R1" : relayName1);
				item2.setTitle(relayName2.isEmpty() ? "R2" : relayName2);
				item1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						openDoor(1);
						// Returning false leaves the click to the menu's default handling.
						return false;
					}
				});
				item2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						openDoor(2);
						return false;
					}
				});
				popup.show();
				popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
					@Override
					public void onDismiss(PopupMenu menu) {

					}
				});
			}
		} else if (v.getId() == binding.buttonMic.getId()) {
			MyUtils.getInstance().preventDoubleClick(v, 250, 1);
			// micOn tracks the mute state and picks which icon and LinphoneManager audio call to
			// use.
			if (micOn) {
				LinphoneManager.getAudioManager().muteMicrophone();
				binding.buttonMic.setImageResource(R.drawable.baseline_mic_off_24_white1);
				micOn = false;
			} else {
				LinphoneManager.getAudioManager().unmuteMicrophone();
				binding.buttonMic.setImageResource(R.drawable.baseline_mic_24_white1);
				micOn = true;
			}
		} else if (v.getId() == binding.buttonSnapshot.getId()) {
			// Disables the snapshot button and saves a JPEG named number_door%millis.jpeg in the
			// gallery folder. For example, media number "001", door "5" and time 123456 give
			// ".../001_5%123456.jpeg". An empty number falls back to "001".
			MyUtils.getInstance().preventDoubleClick(v, 2500, 1);
			binding.buttonSnapshot.setImageResource(R.drawable.baseline_photo_camera_24_red);
			binding.buttonSnapshot.setEnabled(false);
			MyUtils.getInstance().onSnapshotTaken();
			String mediaFileNumber = MyUtils.getInstance().mediaFileNumber;
			synchronized (this) {
				try {
					File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
					if (!fileGalleryPath.exists()) {
						boolean created = fileGalleryPath.mkdirs();
						MyUtils.getInstance().log(" fileGalleryPath created " + created);
					}
					if (mediaFileNumber == null || mediaFileNumber.isEmpty()) {
						mediaFileNumber = "001";
					}
					String filepath = fileGalleryPath.getPath() + "/" + mediaFileNumber + "_" + doorNo + "%" + System.currentTimeMillis() + ".jpeg";
					if (core != null && core.getCurrentCall() != null)
						core.getCurrentCall().takeVideoSnapshot(filepath);
					MyUtils.getInstance().isScreenLocked = true;
					if (mediaGalleryEnabled) {
						new ThreadCopyGallerySynchronize(filepath).start();
					}
				} catch (Exception e) {
					Log.e("EXCEPTION", Log.getStackTraceString(e));
				} finally {
					// In finally, so message 2 is queued 2000 ms later even when the snapshot step
					// throws.
					handler.sendEmptyMessageDelayed(2, 2000);
				}
			}
		} else if (v.getId() == binding.buttonRecord.getId()) {
			MyUtils.getInstance().preventDoubleClick(v, 500, 1);
			// Pins the orientation to the current request before recording starts. While
			// recordingActive is set, the accelerometer listener and the rotate button leave the
			// orientation alone.
			if (!recordingActive) {
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.buttonRecord.setImageResource(R.drawable.baseline_stop_circle_24_red1);
				try {
					// Blocks the UI thread for 300 ms between the icon change and starting the
					// recording; the stop branch below waits 250 ms.
					Thread.sleep(300);
				} catch (InterruptedException e) {
					Log.e("EXCEPTION", Log.getStackTraceString(e));
				}
				if (core != null && core.getCurrentCall() != null)
					core.getCurrentCall().startRecording();
				// A second start in the same call records again to the same call file and shows
				// the continued-recording message.
				if (hasRecorded)
					MyUtils.getInstance().showMessage(getResources().getString(R.string.continued_recording));
				hasRecorded = true;
			} else {
				binding.buttonRecord.setImageResource(R.drawable.baseline_not_started_24_red1);
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					Log.e("EXCEPTION", Log.getStackTraceString(e));
				}
				if (core != null && core.getCurrentCall() != null)
					core.getCurrentCall().stopRecording();
			}
			// Flips even when there is no current call, so the icon and the flag always alternate
			// together.
			recordingActive = !recordingActive;
		} else if (v.getId() == binding.buttonSpeaker.getId()) {
			MyUtils.getInstance().preventDoubleClick(v, 250, 1);
			// speakerOn picks between earpiece and speaker routing and the matching icon.
			if (speakerOn) {
				LinphoneManager.getAudioManager().routeToEarpiece();
				binding.buttonSpeaker.setImageResource(R.drawable.baseline_speaker_off_24_white1);
				speakerOn = false;
			} else {
				LinphoneManager.getAudioManager().routeToSpeaker();
				binding.buttonSpeaker.setImageResource(R.drawable.baseline_speaker_on_24_white1);
				speakerOn = true;
			}
		} else if (v.getId() == binding.buttonRotate.getId()) {
			// Swaps between landscape and portrait unless a recording is running, in which case
			// only a message is shown.
			if (!recordingActive) {
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				MyUtils.getInstance().showMessage(getResources().getString(R.string.switching_orientation_is_disabled_when_recording_is_on));
			}
		}
	}

	@Override
	public final void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			runOnUiThread(new IntercomLayoutSwitcher(ActivityDIAFONBOXAnswered.this, 0));
		} else {
			runOnUiThread(new IntercomLayoutSwitcher(ActivityDIAFONBOXAnswered.this, 1));
		}
		if (core != null && core.getCurrentCall() != null)
			core.getCurrentCall().setNativeVideoWindowId(binding.remoteVideo);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Theme is set before super.onCreate so it applies to the inflated views.
		setTheme(MyUtils.getInstance().darkTheme ? R.style.AppTheme_DeviceDefault_Dark : R.style.AppTheme_DeviceDefault_Light);
		super.onCreate(savedInstanceState);
		MyUtils.getInstance().log("onCreate", 1);
		// Lets the call screen show over the lock screen and keeps the display on during the call.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		binding = ActivityCallDiafonboxBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		MyUtils.getInstance().configureActivity(ActivityDIAFONBOXAnswered.this);
		MyUtils.getInstance().isPaused = true;
		instance = this;

		// The intent must carry extras; if it has none, requireNonNull throws and the activity
		// fails to start.
		callId = Objects.requireNonNull(getIntent().getExtras()).getString("call_id", "");
		doorNo = getIntent().getExtras().getString("door_no", "");
		String callerName = getIntent().getExtras().getString("caller_name", "");
		relayCount = getIntent().getExtras().getInt("relay_count", 1);
		relayName1 = getIntent().getExtras().getString("relay_name1", "");
		relayName2 = getIntent().getExtras().getString("relay_name2", "");
		mediaGalleryEnabled = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
		mediaGalleryEnabled = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
		// Main-looper Handler with this activity as callback, so every timed step runs in
		// handleMessage on the UI thread.
		handler = new Handler(Looper.getMainLooper(), this);
		binding.textCallerName.setText(callerName);

		binding.buttonRotate.setOnClickListener(this);
		binding.buttonOpenDoor.setOnClickListener(this);
		binding.buttonHangup.setOnClickListener(this);
		binding.buttonMic.setOnClickListener(this);
		binding.buttonSpeaker.setOnClickListener(this);
		binding.buttonSnapshot.setOnClickListener(this);
		binding.buttonRecord.setOnClickListener(this);
		binding.buttonInfo.setOnClickListener(this);

		// All call controls except hangup and info start disabled.
		binding.buttonMic.setEnabled(false);
		binding.buttonSpeaker.setEnabled(false);
		binding.buttonSnapshot.setEnabled(false);
		binding.buttonOpenDoor.setEnabled(false);
		binding.buttonRecord.setEnabled(false);
		binding.buttonRotate.setEnabled(false);

		// The call starts with the microphone muted and audio on the earpiece.
		LinphoneManager.getAudioManager().muteMicrophone();
		LinphoneManager.getAudioManager().routeToEarpiece();

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		Objects.requireNonNull(audioManager);
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

		// Marks the call as answered in the local database off the UI thread; failures are only
		// logged.
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					DataBaseHelper.getInstance(ActivityDIAFONBOXAnswered.this).markCallAnswered(callId);
				} catch (Exception e) {
					Log.e("EXCEPTION", Log.getStackTraceString(e));
				}
			}
		}.start();


		core = LinphoneManager.getCore();

		if (core != null) {
			LinphoneManager.getInstance().setInCall(true);
			try {
				File fileGalleryPath = new File(MyUtils.getInstance().getGalleryPath());
				if (!fileGalleryPath.exists()) {
					boolean created = fileGalleryPath.mkdirs();
					MyUtils.getInstance().log(" fileGalleryPath created " + created);
				}
				// Sets the shared media number to "001" when empty, then builds the recording path
				// like the snapshot name but ending in ".mkv".
				if (MyUtils.getInstance().mediaFileNumber == null || MyUtils.getInstance().mediaFileNumber.isEmpty())
					MyUtils.getInstance().mediaFileNumber = "001";
				recordingPath = fileGalleryPath.getPath() + "/" + MyUtils.getInstance().mediaFileNumber + "_" + doorNo + "%" + System.currentTimeMillis() + ".mkv";

			} catch (Exception e) {
				Log.e("EXCEPTION", Log.getStackTraceString(e));
			}
			// Message 1 ends the call after 105000 ms (105 s) at most, and message 500 re-applies
			// call parameters after 6000 ms.
			handler.sendEmptyMessageDelayed(1, 105000);
			handler.sendEmptyMessageDelayed(500, 6000);
			Call sipcall = core.getCurrentCall();
			core.addListener(coreListener);
			core.setNativeVideoWindowId(binding.remoteVideo);
			core.setNativePreviewWindowId(binding.localPreview);
			// Assigns recordingPath as the call's record file before START_AUDIO is sent, so later
			// startRecording calls write there.
			CallManager.getInstance().setRecordFile(sipcall, recordingPath);
			SendSipMessage.sendCurrentCallMessage(AppEnums.START_AUDIO.name());
			SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			// Reads values[1] of the accelerometer. Values strictly between -6.5 and 2.5 request
			// landscape, and others request portrait. For example, 9.8 with the phone upright
			// gives portrait, and 0 with it on its side gives landscape. lastOrientation makes a
			// new request only on a change, and nothing happens while recording.
			mSensorManager.registerListener(orientationListener = new SensorEventListener() {
				// 1 = landscape requested, 0 = portrait requested, -1 = none yet
				private int lastOrientation = -1;

				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}

				@Override
				public void onSensorChanged(SensorEvent event) {
					if (!recordingActive) {
						float z = event.values[1];
						if (z < 2.5 && z > -6.5) {
							if (lastOrientation != 1)
								ActivityDIAFONBOXAnswered.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							lastOrientation = 1;
						} else {
							if (lastOrientation != 0)
								ActivityDIAFONBOXAnswered.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							lastOrientation = 0;
						}
					}
				}
			}, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
			handler.sendEmptyMessageDelayed(3, 1000);
			MyUtils.getInstance().settingsActivity = ActivityDIAFONBOXAnswered.this;
		} else {
			// Without a Core, no listener or timeout is set up; an error is shown and message 1
			// closes the screen after 2000 ms.
			MyUtils.getInstance().showErrorMessage(getResources().getString(R.string.bas_sekabe_mesajlari));
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			MyUtils.getInstance().mediaFileNumber = "";
			if (core != null) {
				core.removeListener(coreListener);
				core.terminateAllCalls();
			}
			binding.chronometer.stop();
		} catch (Exception e) {
			Log.e("EXCEPTION", Log.getStackTraceString(e));
		}
		instance = null;
		if (orientationListener != null) {
			((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(orientationListener);
			orientationListener = null;
		}
		if (core != null) {
			core.setNativeVideoWindowId(null);
			core.setNativePreviewWindowId(null);
		}
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(4);
		handler.removeMessages(3);
		handler.removeMessages(500);
		handler.removeCallbacksAndMessages(null);
		if (snackbar != null) {
			snackbar.dismiss();
			snackbar = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		MyUtils.getInstance().configureActivity(ActivityDIAFONBOXAnswered.this);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			endCall();
		} else if (msg.what == 2) {
			runOnUiThread(new IntercomLayoutSwitcher(ActivityDIAFONBOXAnswered.this, 2));
		} else if (msg.what == 3) {
			hangupEnabled = true;
		} else if (msg.what == 4) {
			runOnUiThread(new IntercomLayoutSwitcher(ActivityDIAFONBOXAnswered.this, 3));
		} else if (msg.what == 500) {
			Core cr = LinphoneManager.getCore();
			if (cr != null) {
				Call sipcall = cr.getCurrentCall();
				if (sipcall != null) {
					CallParams params = core.createCallParams(sipcall);
					if (params != null)
						sipcall.update(params);
				}
			}
		}
		return false;
	}

	@Override
	public final void onStart() {
		super.onStart();
		overridePendingTransition(0, 0);
		// Video views are shown only while a call exists; onStop hides them again.
		if (core != null && core.getCurrentCall() != null) {
			binding.remoteVideo.setVisibility(View.VISIBLE);
			binding.localPreview.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		binding.remoteVideo.setVisibility(View.GONE);
		binding.localPreview.setVisibility(View.GONE);
	}

	@Override
	public final void onBackPressed() {
		// Back ends the call instead of leaving the screen with it open.
		endCall();
	}

	@Override
	public final void onCallStarted(String number, String callerName, boolean isOneToOne, String doorNo, int relayCount, String relayName1, String relayName2, String deviceName, boolean mediaGalleryEnabled, String callId) {

	}

	@Override
	public final void onCallMessage(String message) {
	}

	@Override
	public final void onCallUpdated(CallModel callModel) {
		// Call updates go to CallStatusNotifier mode 0 on the UI thread, and ended calls below use
		// mode 1.
		runOnUiThread(new CallStatusNotifier(ActivityDIAFONBOXAnswered.this, callModel, 0));
	}

	@Override
	public final void onCallEnded(CallModel callModel) {
		runOnUiThread(new CallStatusNotifier(ActivityDIAFONBOXAnswered.this, callModel, 1));
	}

}
