/*
 * Shows the SSID of the network the phone is on and takes a password typed for it. The settings
 * card opens the system Wi-Fi picker, and onResume refreshes the shown SSID when the user comes
 * back. Save strips quotes and one trailing space, then rejects an empty or unknown SSID, either
 * door hotspot SSID, or an empty password. A valid pair is stored on the activity, the step
 * indicator moves to step four and fragment 2 is shown.
 */
package com.welvero.mobile.controllers.menu.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public class FragmentWifi extends Fragment implements View.OnClickListener
{
    public ActivityWifiSettings activity;

    /**
     * Holds the SSID exactly as Wi-Fi reported it, quotes included; the save check reads the SSID
     * back from this view rather than from Wi-Fi.
     */
    public TextView hotspotSsidText;
    public EditText hotspotPasswordEdittext;

    @Override
    public void  onAttach(Context context) {
        super.onAttach(context);
        activity =(ActivityWifiSettings) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Clears the container's current views before inflating, so this layout does not sit on
        // top of earlier content.
        if (container != null)
            container.removeAllViews();

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.wifi_description_fragment_wifi, container, false);

        CardView hotspotCardSettings = view.findViewById(R.id.hotspot_card_settings);
        hotspotSsidText = view.findViewById(R.id.hotspot_ssis);
        hotspotPasswordEdittext = view.findViewById(R.id.hotspot_edittext);
        CardView hotspotSave = view.findViewById(R.id.hotspot_save);

        hotspotCardSettings.setOnClickListener(this);
        hotspotSave.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on each resume, so the newly joined network shows after returning from the
        // picker; a null info or SSID shows empty.
        WifiInfo connectionInfo = activity.wifiManager.getConnectionInfo();

        String currentSSID = (connectionInfo != null && connectionInfo.getSSID() != null ? connectionInfo.getSSID() : "");

        hotspotSsidText.setText(currentSSID);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(MyUtils.getInstance().animation);

        if (v.getId() == R.id.hotspot_card_settings) {
            // Launches the system Wi-Fi picker; the chosen network is read when onResume runs on
            // return.
            startActivity(new Intent(android.net.wifi.WifiManager.ACTION_PICK_WIFI_NETWORK));
        }
        else if (v.getId() == R.id.hotspot_save) {
            String password = hotspotPasswordEdittext.getText().toString();

            // Only one trailing space is trimmed: "abc1 " becomes "abc1", but "abc1  " keeps one
            // space, and leading spaces are kept.
            String ssidLastLetter = password.isEmpty() ? "" : password.substring(password.length() -1);
            if (Objects.equals(ssidLastLetter, " "))
                password = password.substring(0, password.length() -1);

            String ssid = hotspotSsidText.getText().toString();
            // Strips the quotes Android adds around UTF-8 SSIDs, so the comparisons below can
            // match.
            ssid = ssid.replace("\"", "");

            // Checks run in order, and the first to match shows a red snackbar: empty SSID, either
            // door hotspot SSID, the platform's "<unknown ssid>" placeholder, then an empty
            // password.
            if (ssid.isEmpty())
                activity.showSnackbar(activity.getColor(R.color.colorRed), getString(R.string.text_diafon_empty_error));
            else if(ssid.equals("IBOX_Hotspot"))
                activity.showSnackbar(activity.getColor(R.color.colorRed), getString(R.string.text_different_diafon_selected_error));
            else if(ssid.equals("DIAFONBOX_Hotspot"))
                activity.showSnackbar(activity.getColor(R.color.colorRed), getString(R.string.text_different_diafon_selected_error2));
            else if (ssid.equals("<unknown ssid>"))
                activity.showSnackbar(activity.getColor(R.color.colorRed), getString(R.string.text_diafon_empty_error));
            else if (password.isEmpty())
               activity.showSnackbar(activity.getColor(R.color.colorRed), getString(R.string.text_password_empty_error));
            else
            {
                // Stored on the activity for later steps to read.
                activity.hotspotSsid = ssid;
                activity.hotspotPassword = password;

                activity.dismissSnackbar();

                //Ui changes
                activity.binding.firstStepText.setTextColor(activity.getColor(R.color.colorBlue));
                // Marks steps one to three in blue, swaps the third step layout for the fourth and
                // tints the fourth label by theme, then switches to fragment 2.
                activity.binding.secondStepText.setTextColor(activity.getColor(R.color.colorBlue));
                activity.binding.thirdStepText.setTextColor(activity.getColor(R.color.colorBlue));
                activity.binding.thirdStepLayout.setVisibility(View.GONE);
                activity.binding.fourthStepLayout.setVisibility(View.VISIBLE);

                activity.binding.fourthStepText.setTextColor(activity.getColor(MyUtils.getInstance().darkModeEnabled ? R.color.colorLightLightGray : R.color.colorGrayDark));

                activity.showFragment(2);
            }
        }
    }
}
