package com.welvero.mobile.controllers.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityMainBinding;
import com.welvero.mobile.models.ResumeControlModel;
import com.welvero.mobile.models.SetTokenModel;
import com.welvero.mobile.models.app.AppSharedFileModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.HiveMqClient;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.controllers.intercom.IncomingCallActivity;
import com.welvero.mobile.controllers.locations.ActivityDeviceAdd;
import com.welvero.mobile.controllers.menu.ActivityAdminSettings;
import com.welvero.mobile.controllers.menu.ActivityAppSettings;
import com.welvero.mobile.controllers.menu.ActivityEmail;
import com.welvero.mobile.controllers.menu.ActivityPDFReader;
import com.welvero.mobile.controllers.menu.ActivityPrivacy;
import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.io.File;

import me.pushy.sdk.Pushy;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "MainActivity";
    public static MainActivity instance;
    public static String photoPath;

    public ActivityMainBinding binding;
    public Dialog loaderDialog, progressDialog;
    public BottomSheetDialog bottomDialog;
    public Snackbar snackbar;
    // the location the users page shows
    public String selectedLocationId = "", locationId = "", homeName = "";
    public boolean openedSettings = false;
    public int currentPage = -1;

    public final Fragment[] pages = {new FragmentLocations(), new FragmentCalls(), new FragmentGallery(), new FragmentUsers()};
    public final String[] pageTags = {"Locations", "Calls", "Gallery", "Users"};
    // the menu's items and the screens they open
    public final int[] menuTitles = {R.string.admin_loc_add_device, R.string.menu_earthquakes, R.string.menu_settings, R.string.menu_admin,
            R.string.user_email, R.string.menu_user_guide, R.string.menu_privacy, R.string.menu_account};
    public final Class<?>[] menuScreens = {ActivityDeviceAdd.class, ActivityEarthquakes.class, ActivityAppSettings.class, ActivityAdminSettings.class,
            ActivityEmail.class, ActivityPDFReader.class, ActivityPrivacy.class, ActivityAccountSettings.class};
    public PowerMenu powerMenu;

    public final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultCallback(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_YeniHayat);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        MyUtils.getInstance().mainActivity = this;
        Application.instance.activity = this;
        if (MyUtils.getInstance().loginActivity != null) {
            MyUtils.getInstance().loginActivity.finish();
        }
        binding.header.profileImage.setOnClickListener(this);
        binding.header.notificationButton.setOnClickListener(this);
        binding.header.menuButton.setOnClickListener(this);
        binding.locationsTab.setOnClickListener(this);
        binding.callsTab.setOnClickListener(this);
        binding.galleryTab.setOnClickListener(this);
        runOnUiThread(new MainActivityUpdateRunnable(this, 7));
        loadProfilePhoto();
        DataBaseHelper.getInstance(this).refreshLocations(false);
        setLoginState(MyUtils.getInstance().myLocations.isEmpty());
        RetrofitRequests.requestMyLocations(this, true, true);
        RetrofitRequests.requestMyAccount(this);
        RetrofitRequests.sendNotificationMessage(this, null);
        RetrofitRequests.startBackgroundTask();
        RetrofitRequests.fetchWithContext(this);
        RetrofitRequests.startNoModelRequest();
        RetrofitRequests.sendUserEmptyRequest();
        RetrofitRequests.sendUserEmptyWithFlagOff(this);
        refreshNotificationBadge();
    }

    @Override
    public final void onResume() {
        super.onResume();
        runOnUiThread(new MainActivityUpdateRunnable(this, 3));
        runOnUiThread(new MainActivityUpdateRunnable(this, 2));
        if (openedSettings) {
            openedSettings = false;
            if (MyUtils.hasPermission(this, "android.permission.CAMERA")) openCamera();
        }
        RetrofitRequests.sendUserEmptyCheck();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissSnackbar();
        dismissLoaderDialog();
        dismissProgressDialog();
        if (bottomDialog != null) bottomDialog.dismiss();
        if (instance == this) instance = null;
        if (MyUtils.getInstance().mainActivity == this) MyUtils.getInstance().mainActivity = null;
    }

    @Override
    public final void onBackPressed() {
        if (currentPage > 0) selectPage(0);
        else moveTaskToBack(true);
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(MyUtils.getInstance().dimAnimation);
        if (v == binding.locationsTab) selectPage(0);
        else if (v == binding.callsTab) selectPage(1);
        else if (v == binding.galleryTab) selectPage(2);
        else if (v == binding.header.profileImage) showProfilePhotoSheet();
        else if (v == binding.header.notificationButton) startActivity(new Intent(this, ActivityNotifications.class));
        else if (v == binding.header.menuButton) showMenu();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runOnUiThread(new MainActivityUpdateRunnable(this, 0));
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.camera_permission_denied)
                        .setPositiveButton(R.string.menu_settings, new MainActivityDialogListener(this, 0))
                        .setNegativeButton(android.R.string.cancel, new MainActivityDialogListener(this, 1))
                        .show();
            }
        }
    }

    /* ===================================================================== *
     * Pages
     * ===================================================================== */

    public final void changeFragment(int page) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(binding.container.getId(), pages[page], pageTags[page]);
        transaction.commit();
        currentPage = page;
    }

    public final void selectPage(int page) {
        binding.locationsTab.setSelected(page == 0);
        binding.callsTab.setSelected(page == 1);
        binding.galleryTab.setSelected(page == 2);
        changeFragment(page);
    }

    public final void showPage(int page) {
        locationId = homeName = selectedLocationId;
        selectPage(page);
    }

    public final void showMenu() {
        PowerMenu.Builder builder = new PowerMenu.Builder(this);
        for (int title : menuTitles) builder.addItem(new PowerMenuItem(getString(title), 0));
        builder.menuItemClickListener = (position, item) -> {
            powerMenu.dismiss();
            startActivity(new Intent(this, menuScreens[position]));
        };
        powerMenu = builder.build();
        powerMenu.showAsDropDown(binding.header.menuButton);
    }

    /* ===================================================================== *
     * State shown by the screen
     * ===================================================================== */

    public final void setLoginState(boolean loading) {
        runOnUiThread(new MainActivityUpdateRunnable(this, loading ? 5 : 4));
    }

    public final void updateLocations(boolean loaded) {
        runOnUiThread(new MainActivityUpdateRunnable(this, loaded ? 4 : 5));
    }

    public final void refreshNotificationBadge() {
        runOnUiThread(new MainActivityUpdateRunnable(this, 6));
    }

    public final void refreshPendingRequests() {
        refreshNotificationBadge();
    }

    public final void refreshUserState() {
        RetrofitRequests.requestMyAccount(this);
    }

    // A call changed while the screen was away: the calls are fetched again
    public final void showPausedState() {
        MyUtils.getInstance().isPaused = false;
        RetrofitRequests.sendUserEmptyWithFlag(this, false);
    }

    // Notifications arrived while the screen was away
    public final void showConnectedState() {
        MyUtils.getInstance().isConnected = false;
        refreshNotificationBadge();
    }

    public final void showMonitorLoading() {
        runOnUiThread(new MainActivityUpdateRunnable(this, 5));
    }

    public final void onDeviceActive() {
        runOnUiThread(new MainActivityUpdateRunnable(this, 4));
    }

    public final void showMessage(int color, int duration, String message) {
        runOnUiThread(() -> showSnackbar(color, duration, message));
    }

    public final void showSnackbar(int color, int duration, String message) {
        dismissSnackbar();
        snackbar = Snackbar.make(binding.getRoot(), message, duration);
        View view = snackbar.getView();
        view.setBackgroundColor(color);
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getColor(R.color.white));
        textView.setTextSize(14);
        textView.setMaxLines(5);
        snackbar.show();
    }

    public final void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    public final void dismissLoaderDialog() {
        if (loaderDialog != null && loaderDialog.isShowing()) loaderDialog.dismiss();
        loaderDialog = null;
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    /* ===================================================================== *
     * Calls
     * ===================================================================== */

    // The SIP account is registered again; the pages wait for MyUtils.isSelected with the progress dialog up
    public final void reconnect() {
        dismissProgressDialog();
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.show();
        loaderDialog = progressDialog;
        MyUtils.getInstance().ensureLinphoneService();
    }

    public final void showLastCall(CallModel call) {
        if (call != null && call.getCall_id() != null) {
            new Handler(Looper.getMainLooper()).post(new CallNotificationRunnable(1, this, call));
        }
    }

    public final void showIncomingCall(CallModel call) {
        String locationName = DataBaseHelper.getInstance(this).getLocationName(call.getLocation_id());
        Intent intent = new Intent(this, IncomingCallActivity.class);
        intent.putExtra("notification_id", call.getNotification_id());
        intent.putExtra("call_id", call.getCall_id());
        intent.putExtra("caller_sip", call.getCall_from());
        intent.putExtra("location_name", locationName);
        intent.putExtra("device_name", DataBaseHelper.getInstance(this).getDisplayNameBySip(call.getCall_from(), call.getExtra_data()));
        intent.putExtra("ringtone", true);
        startActivity(intent);
    }

    /* ===================================================================== *
     * Push and session
     * ===================================================================== */

    public final void subscribeTopics(String[] topicsOld) {
        MyUtils.getInstance().subscribeAfterDelay(topicsOld, this);
    }

    public final void registerPushy() {
        new Thread(() -> {
            try {
                String token = Pushy.register(this);
                RetrofitRequests.setToken(new SetTokenModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), MyUtils.getLocaleName(), token));
                DataBaseHelper.getInstance(this).refreshTopics();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }).start();
    }

    public final void onResumeControl(ResumeControlModel model) {
        if (model == null) return;
        if (!model.isCurrent_phone()) {
            handleDeviceChanged();
        } else if (model.getSip() != null && !model.getSip().isEmpty()) {
            MyUtils.getInstance().getPreferences().edit().putString("UserSip", model.getSip()).commit();
            MyUtils.getInstance().ensureLinphoneService();
        }
    }

    // The account was opened on another phone: this one signs out
    public final void handleDeviceChanged() {
        runOnUiThread(() -> {
            showSnackbar(getColor(R.color.red), Snackbar.LENGTH_INDEFINITE, getString(R.string.closing_session));
            onSessionClosed();
        });
    }

    public final void handleSessionExpired() {
        onSessionClosed();
    }

    // Signs out: the local data goes, keeping only the theme, and the app starts again from its launcher
    public final void onSessionClosed() {
        Pushy.toggleNotifications(false, this);
        new Thread(() -> {
            try {
                MyUtils.getInstance().syncAccountData(this);
                if (HiveMqClient.getInstance() != null) HiveMqClient.getInstance().exit();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                try {
                    getSystemService(NotificationManager.class).cancelAll();
                    DataBaseHelper.getInstance(this).clearAll();
                    AppSharedFileModel model = new AppSharedFileModel(MyUtils.getInstance().getPreferences().getBoolean("DarkTheme", false));
                    MyUtils.getInstance().saveSharedFile(model, MyUtils.getInstance().getUserMail());
                    MyUtils.getInstance().getPreferences().edit().clear().commit();
                    MyUtils.getInstance().stopLinphoneService(true);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                runOnUiThread(this::finishAndRemoveTask);
            }
        }).start();
    }

    /* ===================================================================== *
     * Profile photo
     * ===================================================================== */

    public final void showProfilePhotoSheet() {
        bottomDialog = new BottomSheetDialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] icons = {R.drawable.baseline_photo_camera_24_red, R.drawable.ic_gallery_placeholder, R.drawable.trash};
        for (int mode = 0; mode < icons.length; mode++) {
            ImageButton button = new ImageButton(this);
            button.setImageResource(icons[mode]);
            button.setOnClickListener(new MainActivityClickListener(this, mode));
            layout.addView(button);
        }
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new MainActivityClickListener(this, 3));
        layout.addView(cancel);
        bottomDialog.setContentView(layout);
        bottomDialog.show();
    }

    public final void openCamera() {
        if (bottomDialog != null) bottomDialog.dismiss();
        try {
            File photo = File.createTempFile("profile_", ".jpeg", getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir());
            photoPath = photo.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraLauncher.launch(intent);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public final void onPermissionDenied() {
        showSnackbar(getColor(R.color.red), Snackbar.LENGTH_LONG, getString(R.string.error_try_again));
    }

    public final void loadProfilePhoto() {
        if (bottomDialog != null) bottomDialog.dismiss();
        File photo = new File(MyUtils.getInstance().getProfilePhotoPath(), "img_profile.jpeg");
        if (photo.exists()) {
            binding.header.profileImage.setImageBitmap(BitmapFactory.decodeFile(photo.getAbsolutePath()));
        } else {
            binding.header.profileImage.setImageResource(R.drawable.ic_gallery_placeholder);
        }
    }
}
