package com.welvero.mobile.controllers.menu.wifi;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.ActionClickListener;
import com.welvero.mobile.databinding.ActivityWifiSettingsBinding;
import com.welvero.mobile.threads.WifiHotspotClientSocket;
import com.welvero.mobile.utils.MyUtils;

/*
Sets up a door device's Wi-Fi: checks location access, takes the home network and its password, joins the device's
hotspot and sends it the network over WifiHotspotClientSocket. Pages: 0 location, 1 Wi-Fi, 2 hotspot, 3 done.
 */
public class ActivityWifiSettings extends AppCompatActivity {
    public static final int NONE_INDEX = -1;

    public final Fragment[] fragments = {new FragmentLocation(), new FragmentWifi(), new FragmentHotspot()};

    public ActivityWifiSettingsBinding binding;
    public WifiManager wifiManager;
    public Snackbar snackbar;
    public Dialog dialog;
    public String deviceType, hotspotSsid = "", hotspotPassword = "";
    public int currentPage = NONE_INDEX;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.DarkTheme : R.style.Mytheme);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{2});
        binding = ActivityWifiSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        deviceType = getIntent().getStringExtra("deviceType") != null ? getIntent().getStringExtra("deviceType") : "";

        binding.back.setOnClickListener(new WifiSettingsClickListener(this, 0));
        binding.startCard.setOnClickListener(new WifiSettingsClickListener(this, 1));
    }

    public final void showFragment(int index) {
        int previous = currentPage;
        currentPage = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index < fragments.length) {
            transaction.replace(R.id.wifi_container, fragments[index], "wifi" + index).commit();
        } else if (previous >= 0 && previous < fragments.length) {
            transaction.remove(fragments[previous]).commit();
        }
    }

    // The location check passed (told while the page opens or resumes): the Wi-Fi step comes next.
    public final void onLocationReady() {
        if (currentPage != 0 || binding.thirdStepLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.secondStepText.setTextColor(getColor(R.color.colorBlue));
        binding.secondStepLayout.setVisibility(View.GONE);
        binding.thirdStepLayout.setVisibility(View.VISIBLE);
        binding.thirdStepText.setTextColor(getColor(MyUtils.getInstance().darkModeEnabled ? R.color.colorLightLightGray : R.color.colorGrayDark));
        binding.getRoot().post(() -> showFragment(1));
    }

    // Joins the device's open hotspot.
    @SuppressWarnings("deprecation")
    public final void connectToAp(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
    }

    public final void startHotspotClient() {
        new WifiHotspotClientSocket(hotspotSsid, hotspotPassword).start();
    }

    // Leaves the device's hotspot and the screen.
    @SuppressWarnings("deprecation")
    public final void disconnectWifi() {
        wifiManager.disconnect();
        finish();
    }

    public final void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message_yes_no);
        ((TextView) dialog.findViewById(R.id.dialogMessageText)).setText(getString(R.string.common_confirm_leave));
        ((Button) dialog.findViewById(R.id.yesButton)).setOnClickListener(new ActionClickListener(5, this, dialog));
        ((Button) dialog.findViewById(R.id.noButton)).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public final void showSnackbar(int backgroundColor, String message) {
        dismissSnackbar();
        snackbar = Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(backgroundColor);
        snackbar.show();
    }

    public final void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissSnackbar();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
