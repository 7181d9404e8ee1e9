/*
 * Handles two buttons of the Wi-Fi settings activity by action code, playing the shared click
 * animation first. Code 0 disconnects or shows a dialog, depending on the activity's current page.
 * Any other code returns the step views to their starting layout and shows fragment 0.
 */
package com.welvero.mobile.controllers.menu.wifi;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public final class WifiSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityWifiSettings settings;

    public WifiSettingsClickListener(ActivityWifiSettings wifiSettings, int i) {
        this.action = i;
        this.settings = wifiSettings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ActivityWifiSettings wifiSettings = this.settings;
        switch (this.action) {
            case 0:
                v.startAnimation(MyUtils.getInstance().animation);
                // Only pages 0 and 3 disconnect at once. Any other page, for example 2, shows the
                // dialog and does not call disconnectWifi.
                if (wifiSettings.currentPage != 0 && wifiSettings.currentPage != 3) {
                    wifiSettings.showDialog();
                    return;
                } else {
                    wifiSettings.disconnectWifi();
                    return;
                }
            default:
                v.startAnimation(MyUtils.getInstance().animation);
                // The snackbar is dismissed before the layouts change. Step two is then shown,
                // with step one in blue and step two in the theme's gray.
                wifiSettings.dismissSnackbar();
                wifiSettings.binding.secondStepLayout.setVisibility(View.VISIBLE);
                wifiSettings.binding.firstStepText.setTextColor(wifiSettings.getColor(R.color.colorBlue));
                wifiSettings.binding.secondStepText.setTextColor(wifiSettings.getColor(MyUtils.getInstance().darkModeEnabled ? R.color.colorLightLightGray : R.color.colorGrayDark));
                // The result layout is swapped for the start layout before fragment 0 is shown, so
                // the visible state matches the first page.
                wifiSettings.binding.resultLayout.setVisibility(View.GONE);
                wifiSettings.binding.startLayout.setVisibility(View.VISIBLE);
                wifiSettings.showFragment(0);
                return;
        }
    }
}
