package com.welvero.mobile.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.controllers.main.ActivityNotifications;
import com.welvero.mobile.controllers.main.FragmentCalls;
import com.welvero.mobile.controllers.main.FragmentLocations;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.welvero.mobile.controllers.menu.wifi.FragmentHotspot;
import com.welvero.mobile.interfaces.AccountListener;
import com.welvero.mobile.interfaces.CallsListener;
import com.welvero.mobile.interfaces.UsersListener;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.models.app.AppSharedFileModel;
import com.welvero.mobile.models.app.CountriesDetail;
import com.welvero.mobile.models.app.CountryListModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.models.users.UsersModel;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class MyUtils {
    private static MyUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    // screens and listeners that are alive now
    public LoginActivity loginActivity;
    public MainActivity mainActivity;
    public Activity currentActivity, callActivity, hostActivity, previousActivity, settingsActivity;
    public ActivityAccountSettings accountSettings;
    public AccountListener accountListener, listener;
    public CallsListener callImageListener;
    public FragmentCalls callsFragment;
    public FragmentLocations locationsFragment;
    public UsersListener requestSender;
    public UsersListener usersFragment;
    public ActivityNotifications notificationsActivity, pendingRequestsView;
    public FragmentHotspot hotspotConfigScreen;

    // settings and state
    public SharedPreferences preferences;
    public boolean darkTheme, darkMode, darkModeEnabled, isDarkMode, isDarkTheme, isAppNightMode;
    public boolean alarmActive, connected, isCallActive, isConnected, isInBackground,
            isMuted, isPaused, isRegistered, isScreenLocked, isSelected, appActive = true, wifiSetViewStatus;
    public String currentCallId = "", lastError = "", lastMessage = "", mediaFileNumber = "", lastGalleryFilePath = "",
            verificationOption = "";
    public int failureCount, retryCount, requestCount;
    public int mqttPort = 1883;
    public PhoneNumberModel phoneModel;
    public DtoLocationVertModel selectedTopic;
    public String deviceId, deviceInfo;
    public String profilePhotoDirectory;

    // caches of the screens
    public ArrayList<MyLocationModel> myLocations = new ArrayList<>();
    public ArrayList<MyLocationModel> searchResults = new ArrayList<>();
    public ArrayList<UsersModel> recentLocations = new ArrayList<>();
    public ArrayList<DtoLocationVillaModel> subscriptions = new ArrayList<>();
    public ArrayList<DtoLocationVertModel> topicList = new ArrayList<>();
    public ArrayList<CallModel> cachedDevices = new ArrayList<>();
    public ArrayList notifications = new ArrayList<>();
    public List<RequestModel> callHistory = new ArrayList<>();
    public ArrayList<String> pendingList = new ArrayList<>();
    public ArrayList<String> pendingNotifications = new ArrayList<>();
    public ArrayList<String> pendingRequests = new ArrayList<>();
    public ArrayList<String> selectedLocations = new ArrayList<>();
    public CountryListModel countryListModel;
    public CountriesDetail countriesDetail;

    public final String emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}";
    public final String emailRegex = emailPattern;
    public final String passwordPattern = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).*$";

    public final String alarmOccurredChannelId = "welvero_alarm_occurred";
    public final String alertMessageChannelId = "welvero_alert_message";
    public final String infoMessageChannelId = "welvero_info_message";
    public final String callStateChannelId = "welvero_call_state";
    public final String callWithButtonsChannelId = "welvero_call_with_buttons";
    public final String missedCallChannelId = "welvero_missed_call";
    public final String requestChannelId = "welvero_request";
    public final String suspendChannelId = "welvero_alarm_suspend";

    public final Animation dimAnimation = alpha(0.4f, 250);
    public final Animation clickAnimation = alpha(0.6f, 150);
    public final Animation animation = alpha(0.2f, 300);

    public Ringtone callRingtone, alertRingtone;
    private Vibrator vibrator;
    private SilenceRingtoneVolumeProvider volumeProvider;

    public static synchronized MyUtils getInstance() {
        if (instance == null) {
            instance = new MyUtils();
        }
        return instance;
    }

    private static Animation alpha(float to, int duration) {
        AlphaAnimation a = new AlphaAnimation(1f, to);
        a.setDuration(duration);
        a.setRepeatCount(1);
        a.setRepeatMode(Animation.REVERSE);
        return a;
    }

    private static Context context() {
        return Application.instance.context;
    }

    // Reads the stored settings once the app starts, and loads the country data in the background.
    public final void init(Context context) {
        preferences = context.getSharedPreferences("CloudShared", Context.MODE_PRIVATE);
        boolean dark = preferences.getBoolean("DarkTheme", false);
        darkTheme = darkMode = darkModeEnabled = isDarkMode = isDarkTheme = isAppNightMode = dark;
        mqttPort = preferences.getInt("BrokerPort", 1883);
        initDeviceInfo(context);
        new LoadCountriesThread(this).start();
    }

    public final SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context().getSharedPreferences("CloudShared", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    // The MQTT broker host (also the SIP domain): a setting, this machine by default.
    public final String decryptAppKey() {
        return getPreferences().getString("BrokerHost", "127.0.0.1");
    }

    //---------------- logging ----------------
    public static MyUtils logMessage(String message, int... level) {
        int l = level.length > 0 ? level[0] : 1;
        if (l == 0) {
            Log.e("WELVERO", message);
        } else if (l == 2) {
            Log.i("WELVERO", message);
        } else {
            Log.d("WELVERO", message);
        }
        return getInstance();
    }

    public static void logEvent(String message, int level) {
        logMessage(message, level);
    }

    public final void log(String message, int... level) {
        logMessage(message, level);
    }

    public final void printLog(String message, int... level) {
        logMessage(message, level);
    }

    public final void printStack(String message, int... level) {
        logMessage(message, level);
    }

    public final void writeLog(String message, int... level) {
        logMessage(message, level);
    }

    public final void addLog(String message) {
        logMessage(message, 2);
    }

    //---------------- device and user ----------------
    public final void initDeviceInfo(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = getPreferences().getString("DeviceId", "");
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                getPreferences().edit().putString("DeviceId", deviceId).apply();
            }
        }
        deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public final String getDeviceId() {
        if (deviceId == null) {
            initDeviceInfo(context());
        }
        return deviceId;
    }

    public final String getPhoneId() {
        return getDeviceId();
    }

    public final String getClientId() {
        return getDeviceId();
    }

    public final String getDeviceInfo() {
        if (deviceInfo == null) {
            initDeviceInfo(context());
        }
        return deviceInfo;
    }

    public final String getClientInfo() {
        return getDeviceInfo();
    }

    public final String getUserMail() {
        return getPreferences().getString("UserMail", "");
    }

    public final String getUserEmail() {
        return getUserMail();
    }

    public final String getEmail() {
        return getUserMail();
    }

    public final String getUserId() {
        return getUserMail();
    }

    public final String getUserFullName() {
        return (getPreferences().getString("UserName", "") + " " + getPreferences().getString("UserSurname", "")).trim();
    }

    public final String getSipAddress() {
        return getPreferences().getString("UserSip", "");
    }

    public static String getUserToken() {
        return getInstance().getPreferences().getString("UserAccountPassword", "");
    }

    public final String getSessionToken() {
        return getUserToken();
    }

    public static String getLocaleName() {
        return Locale.getDefault().getLanguage();
    }

    public final String getLanguage() {
        return getLocaleName();
    }

    public final String buildVerificationRequest() {
        return getUserMail();
    }

    public final void updateUserSettings(Context context, String topic) {
        removeDeviceTopic(context, topic);
    }

    //---------------- files ----------------
    private String userDir() {
        return context().getFilesDir().getAbsolutePath() + "/WelveroCloud/" + getUserMail();
    }

    public final String getGalleryPath() {
        return userDir() + "/Gallery";
    }

    public final String getCallsPath() {
        return userDir() + "/Calls";
    }

    public final String getCallImagesPath() {
        return getCallsPath();
    }

    public final String getProfilePhotoPath() {
        profilePhotoDirectory = userDir() + "/Profile";
        return profilePhotoDirectory;
    }

    // The theme choice is kept per user in a file that survives sign-out.
    public final void saveSharedFile(AppSharedFileModel model, String userMail) {
        try {
            FileUtils.writeStringToFile(new File(context().getFilesDir(), "shared_" + userMail + ".json"), new Gson().toJson(model), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public final AppSharedFileModel loadSharedFile(String userMail) {
        File file = new File(context().getFilesDir(), "shared_" + userMail + ".json");
        try {
            return file.exists() ? new Gson().fromJson(FileUtils.readFileToString(file, StandardCharsets.UTF_8), AppSharedFileModel.class) : null;
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            return null;
        }
    }

    //---------------- countries ----------------
    private <T> T readAsset(String name, Class<T> type) throws Exception {
        try (Reader reader = new InputStreamReader(context().getAssets().open(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        }
    }

    public final void loadCountryList() throws Exception {
        countryListModel = readAsset("countries.json", CountryListModel.class);
    }

    public final void loadCountriesDetail() throws Exception {
        countriesDetail = readAsset("countries.json", CountriesDetail.class);
    }

    public final CountryListModel getCountryList() {
        if (countryListModel == null) {
            try {
                loadCountryList();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
        return countryListModel;
    }

    public final CountryListModel getCountryListModel() {
        return getCountryList();
    }

    public final CountriesDetail getCountriesDetail() {
        if (countriesDetail == null) {
            try {
                loadCountriesDetail();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
        return countriesDetail;
    }

    //---------------- topics ----------------
    public static String buildHomeTopic(String mac) {
        return (mac == null ? "" : mac.replace(":", "")) + "_HOME_TOPIC";
    }

    public final String getTopic(String mac) {
        return buildHomeTopic(mac);
    }

    public static void registerTopics(String[] topics, Context context) {
        new RegisterTopicsThread(topics, context).start();
    }

    public static void unsubscribeTopics(String[] topics, Context context) {
        new UnsubscribeTopicsThread(topics, context).start();
    }

    public static void subscribeToTopics(MyUtils utils, Context context) {
        String[] topics = DataBaseHelper.getInstance(context).getTopics();
        if (topics != null) {
            new SubscribeStoredTopicsThread(topics, context).start();
        }
    }

    public final void subscribeAfterDelay(String[] topicsOld, Context context) {
        new ResubscribeTopicsThread(this, context, topicsOld).start();
    }

    public final void removeDeviceTopic(Context context, String topic) {
        new RemoveDeviceTopicThread(context, topic).start();
    }

    public final void sync(Context context) {
        new ResetPushTopicsThread(context).start();
    }

    public final void syncAccountData(Context context) {
        sync(context);
    }

    //---------------- notifications ----------------
    public static int sumHexParts(String mac) {
        int sum = 0;
        for (String part : mac.split("[:\\-]")) {
            try {
                sum += Integer.parseInt(part, 16);
            } catch (NumberFormatException e) {
                sum += part.hashCode() & 0xff;
            }
        }
        return sum;
    }

    public final void cancelNotification(int notificationId) {
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    public final void cancelRequestNotification(int notificationId) {
        cancelNotification(notificationId);
    }

    public static void cancelAllCallNotifications() {
        DataBaseHelper db = DataBaseHelper.getInstance(context());
        for (Object id : db.getCallNotificationIds()) {
            getInstance().cancelNotification((Integer) id);
        }
    }

    public final void syncNotifications(ArrayList<String> macs) {
        new CancelDeviceNotificationsThread(this, macs).start();
    }

    public final void setPendingNotifications(List<String> macs) {
        pendingNotifications = new ArrayList<>(macs);
    }

    //---------------- sounds ----------------
    private Ringtone play(Ringtone current, int type) {
        if (current != null && current.isPlaying()) {
            return current;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context(), RingtoneManager.getDefaultUri(type));
        if (ringtone != null) {
            ringtone.play();
        }
        return ringtone;
    }

    public final void playCallRingtone() {
        callRingtone = play(callRingtone, RingtoneManager.TYPE_RINGTONE);
        if (getPreferences().getBoolean("vibration", true)) {
            startVibration();
        }
    }

    public final void playRingSound() {
        playCallRingtone();
    }

    public final void stopCallRingtone() {
        if (callRingtone != null) {
            callRingtone.stop();
        }
    }

    public final void stopRingSound() {
        stopCallRingtone();
    }

    public final void playAlertRingtone() {
        alertRingtone = play(alertRingtone, RingtoneManager.TYPE_ALARM);
    }

    public final void playAlertSound() {
        playAlertRingtone();
    }

    public final void stopAlertRingtone() {
        if (alertRingtone != null) {
            alertRingtone.stop();
        }
    }

    public final void stopAlertSound() {
        stopAlertRingtone();
    }

    public final void cancelTimeoutMessage() {
        stopAlertRingtone();
        stopVibration();
    }

    public final void playSnapshotFeedback() {
        new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
    }

    public final void onSnapshotTaken() {
        playSnapshotFeedback();
    }

    public final void onDoorOpened() {
        vibrator().vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    private Vibrator vibrator() {
        if (vibrator == null) {
            vibrator = context().getSystemService(Vibrator.class);
        }
        return vibrator;
    }

    public final void startVibration() {
        vibrator().vibrate(VibrationEffect.createWaveform(new long[]{0, 800, 800}, 0));
    }

    public final void stopVibration() {
        vibrator().cancel();
    }

    // Volume keys during a ringing call silence the ringtone.
    public final void initMediaSession(Context context) {
        volumeProvider = new SilenceRingtoneVolumeProvider(this);
    }

    //---------------- services ----------------
    public final void ensureLinphoneService() {
        if (com.welvero.mobile.linphone.LinphoneService.instance == null) {
            context().startService(new Intent(context(), com.welvero.mobile.linphone.LinphoneService.class));
        }
    }

    // After a forced sign-out the app starts again from its launcher screen.
    public final void stopLinphoneService(boolean restart) {
        context().stopService(new Intent(context(), com.welvero.mobile.linphone.LinphoneService.class));
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        if (restart && launch != null) {
            context().startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
        }
    }

    //---------------- state ----------------
    public final boolean isAppForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public final boolean isIdle() {
        AudioManager audioManager = context().getSystemService(AudioManager.class);
        return audioManager == null || audioManager.getMode() == AudioManager.MODE_NORMAL;
    }

    public final boolean isNotInCall(Activity activity) {
        return isIdle();
    }

    public final boolean isReady() {
        return hasPermission(context(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final void setAppActive(boolean active) {
        appActive = active;
    }

    public final void setCallActive(boolean active) {
        isCallActive = active;
    }

    public final void setCurrentCallId(String callId) {
        currentCallId = callId;
    }

    public final void setWifiSetViewStatus(boolean status) {
        wifiSetViewStatus = status;
    }

    public final void onActivityResumed(Activity activity) {
        Application.instance.currentActivity = activity;
    }

    public static String generateCallId() {
        return UUID.randomUUID().toString();
    }

    public final String getDefaultCallId() {
        return generateCallId();
    }

    //---------------- location codes ----------------
    private MyLocationModel location(String locationId) {
        return myLocations.stream().filter(l -> Objects.equals(l.getLocation_id(), locationId)).findAny().orElse(null);
    }

    private String roomCode(String locationId, String blockNo) {
        MyLocationModel location = location(locationId);
        if (location != null) {
            for (MyLocationRoomModel room : location.getLocation_rooms()) {
                if (blockNo == null || Objects.equals(room.getBlock_num(), blockNo)) {
                    try {
                        return padTwoDigits(Integer.parseInt(room.getBlock_num())) + padThreeDigits(Integer.parseInt(room.getRoom_num()));
                    } catch (NumberFormatException e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                    }
                }
            }
        }
        return "01001";
    }

    public final String getFirstRoomCode(String locationId) {
        return roomCode(locationId, null);
    }

    public final String getSiteGuardCode(String locationId) {
        return roomCode(locationId, null);
    }

    // A gateway door stands in one block: the code is that block's first room.
    public final String resolveLocationCode(String locationId, String mac, String sip) {
        MyLocationModel location = location(locationId);
        if (location != null) {
            for (MyLocationDeviceModel device : location.getLocation_devices()) {
                if (Objects.equals(device.getMac(), mac) || Objects.equals(device.getSip(), sip)) {
                    return roomCode(locationId, device.getBlock_num());
                }
            }
        }
        return roomCode(locationId, null);
    }

    public final String getGatewayDoorCode(String locationId, String mac, String sip) {
        return resolveLocationCode(locationId, mac, sip);
    }

    //---------------- formatting ----------------
    public static String padTwoDigits(int n) {
        return String.format(Locale.ROOT, "%02d", n);
    }

    public static String padThreeDigits(int n) {
        return String.format(Locale.ROOT, "%03d", n);
    }

    public final String formatBlockNumber(int n) {
        return padTwoDigits(n);
    }

    public final String formatNumber(String digits) {
        return localizeDigits(digits);
    }

    public final String localizeDigits(String digits) {
        try {
            return String.format(Locale.getDefault(), "%d", Long.parseLong(digits));
        } catch (NumberFormatException e) {
            return digits;
        }
    }

    public final String formatTemperature(String value) {
        try {
            return String.format(Locale.ROOT, "%.1f", Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public final boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    public static DtoLocationVertModel deepCopyVert(DtoLocationVertModel model) {
        Gson gson = new Gson();
        return model == null ? null : gson.fromJson(gson.toJson(model), DtoLocationVertModel.class);
    }

    public final DtoLocationVertModel cloneVertModel(DtoLocationVertModel model) {
        return deepCopyVert(model);
    }

    public final DtoLocationVillaModel deepCopyVilla(DtoLocationVillaModel model) {
        Gson gson = new Gson();
        return model == null ? null : gson.fromJson(gson.toJson(model), DtoLocationVillaModel.class);
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * context().getResources().getDisplayMetrics().density);
    }

    //---------------- views ----------------
    public final void disableViewTemporarily(View view, int millis, int mode) {
        setEnabled(view, false, mode);
        handler.postDelayed(() -> setEnabled(view, true, mode), millis);
    }

    private static void setEnabled(View view, boolean enabled, int mode) {
        if (mode == 2) {
            view.setClickable(enabled);
        } else {
            view.setEnabled(enabled);
        }
    }

    public final void preventDoubleClick(View view, int millis, int mode) {
        disableViewTemporarily(view, millis, mode);
    }

    public final void animateClick(View view, int millis, int mode) {
        view.startAnimation(clickAnimation);
        disableViewTemporarily(view, millis, mode);
    }

    public final void animateView(View view, int millis, int mode) {
        animateClick(view, millis, mode);
    }

    public final void blockViews(View view, View[] others, int millis, int mode) {
        disableViewTemporarily(view, millis, mode);
        for (View other : others) {
            disableViewTemporarily(other, millis, mode);
        }
    }

    public final void animateAndDisable(View view, View[] others, int millis, int mode) {
        view.startAnimation(clickAnimation);
        blockViews(view, others, millis, mode);
    }

    public final void animateCardSelection(View view, View[] others, int millis, int mode) {
        animateAndDisable(view, others, millis, mode);
    }

    public final void disableViewsTemporarily(View view, View[] others, int millis, int mode) {
        animateAndDisable(view, others, millis, mode);
    }

    // shows the view at its full height again, after a collapse that animated its height down
    public final void expand(View view) {
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.requestLayout();
        view.setVisibility(View.VISIBLE);
        view.startAnimation(alpha(1f, 250));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void hideKeys(Activity activity) {
        hideKeyboard(activity);
    }

    public final void hideSoftInputFromWindow(Activity activity) {
        hideKeyboard(activity);
    }

    public static void setImmersiveMode(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    // A call screen shows over the lock screen and keeps the screen on.
    public final void configureActivity(Activity activity) {
        activity.setShowWhenLocked(true);
        activity.setTurnScreenOn(true);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // A call or alarm screen closes; without the main screen behind it the task goes too.
    public final void restartOrExit(Activity activity) {
        if (mainActivity == null && activity.isTaskRoot()) {
            activity.finishAndRemoveTask();
        } else {
            activity.finish();
        }
    }

    public final void closeActivity(Activity activity) {
        restartOrExit(activity);
    }

    //---------------- messages ----------------
    private static void toast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context(), message, Toast.LENGTH_SHORT).show());
    }

    public final void showMessage(String message) {
        toast(message);
    }

    public final void showToast(String message) {
        toast(message);
    }

    public final void showErrorToast(String message) {
        toast(message);
    }

    public final void showErrorMessage(String message) {
        toast(message);
    }

    public final void showInfoMessage(String message) {
        toast(message);
    }

    public final void showSuccessMessage(String message) {
        toast(message);
    }

    public final void showNotice(String message) {
        toast(message);
    }

    public final void showWarning(String message) {
        toast(message);
    }

    public static void showWarningToast(String message) {
        toast(message);
    }

    public static void showDangerToast(String message) {
        toast(message);
    }
}
