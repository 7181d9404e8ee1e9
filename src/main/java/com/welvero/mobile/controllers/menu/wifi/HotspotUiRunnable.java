/*
 * Applies one of three UI updates to the hotspot step, chosen by the action code fixed at
 * construction. Code 0 shows a red status, code 1 advances the shared step list in the hosting
 * activity and switches to fragment 3, and any other code shows a blue status. Because every
 * branch changes views, run() must execute on the thread that owns them.
 */
package com.welvero.mobile.controllers.menu.wifi;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public final class HotspotUiRunnable implements Runnable {
    /**
     * Only 0 and 1 have their own cases, so every other value, including negatives, takes the
     * default branch.
     */
    public final int action;
    public final FragmentHotspot hotspotFragment;

    public HotspotUiRunnable(FragmentHotspot hotspotFragment, int type) {
        this.action = type;
        this.hotspotFragment = hotspotFragment;
    }

    @Override
    public final void run() {
        switch (this.action)
        {
            case 0:
                {
                    // The status string is set before its color here, while the default branch
                    // sets the color first; the order has no effect on the result.
                    FragmentHotspot fragment = this.hotspotFragment;
                    fragment.binding.statusText.setText(fragment.getString(R.string.text_with_dot));
                    fragment.binding.statusText.setTextColor(fragment.activity.getColor(R.color.colorRed));
                }
                return;
            case 1:
                {
                    // Unlike the other branches, this one works on the activity's binding, so it
                    // changes the step views shared by all of the activity's fragments.
                    ActivityWifiSettings settings = this.hotspotFragment.activity;
                    settings.binding.firstStepText.setTextColor(settings.getColor(R.color.colorBlue));
                    settings.binding.secondStepText.setTextColor(settings.getColor(R.color.colorBlue));
                    settings.binding.thirdStepText.setTextColor(settings.getColor(R.color.colorBlue));
                    settings.binding.fourthStepText.setTextColor(settings.getColor(R.color.colorBlue));
                    // Hiding the fourth step's layout and showing the fifth moves the visible step
                    // forward by one. The fifth step's text uses light gray in dark mode and dark
                    // gray otherwise.
                    settings.binding.fourthStepLayout.setVisibility(View.GONE);
                    settings.binding.fifthStepLayout.setVisibility(View.VISIBLE);
                    settings.binding.fifthStepText.setTextColor(settings.getColor(MyUtils.getInstance().darkModeEnabled ? R.color.colorLightLightGray : R.color.colorGrayDark));
                    // The fragment switch comes after the step views have been updated.
                    settings.showFragment(3);
                }
                return;
            default:
                {
                    FragmentHotspot fragment = this.hotspotFragment;
                    fragment.binding.statusText.setTextColor(fragment.activity.getColor(R.color.colorBlue));
                    fragment.binding.statusText.setText(fragment.getString(R.string.text_with_dots));
                }
        }
    }
}
