/*
 * Handles clicks for the villa device creation fragment, with kind choosing one of three actions
 * on that fragment's state. Each action first plays the shared dim animation on the clicked view.
 * Kind 0 closes the progress dialog and resets the action flag and stored MAC. Kind 1 opens Wi-Fi
 * settings for a box door device. Any other kind schedules message 102 on the fragment's handler.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.controllers.menu.wifi.ActivityWifiSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

public final class VillaDeviceDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentCreateVillaDevices fragment;

    public VillaDeviceDialogClickListener(FragmentCreateVillaDevices fragmentCreateVillaDevices, int i) {
        this.kind = i;
        this.fragment = fragmentCreateVillaDevices;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentCreateVillaDevices fragmentCreateVillaDevices = this.fragment;
        switch (this.kind) {
            case 0:
                // getClass() only forces an immediate NullPointerException if the fragment
                // reference is null.
                fragmentCreateVillaDevices.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                fragmentCreateVillaDevices.progressDialog.dismiss();
                fragmentCreateVillaDevices.actionEnabled = true;
                // Setting mac to an empty string drops the MAC that was held before the dialog
                // closed.
                fragmentCreateVillaDevices.mac = "";
                return;
            case 1:
                fragmentCreateVillaDevices.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                fragmentCreateVillaDevices.selectionDialog.dismiss();
                ActivityCreateVillaLocation activityCreateVillaLocation = fragmentCreateVillaDevices.villaActivity;
                activityCreateVillaLocation.getClass();
                Intent intent = new Intent(activityCreateVillaLocation, ActivityWifiSettings.class);
                intent.putExtra("deviceType", AppEnums.DEVICE_TYPE_BOX_DOOR.name());
                activityCreateVillaLocation.startActivity(intent);
                // The create activity is finished after launching settings, so going back from
                // Wi-Fi settings does not return to it.
                activityCreateVillaLocation.finish();
                return;
            default:
                fragmentCreateVillaDevices.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // Removing any pending 102 before posting it again after 5 ms means rapid repeated
                // clicks leave at most one 102 message queued.
                fragmentCreateVillaDevices.handler.removeMessages(102);
                fragmentCreateVillaDevices.handler.sendEmptyMessageDelayed(102, 5L);
                return;
        }
    }
}
