/*
 * Routes the result of a launched activity back into one of the two villa-location screens,
 * choosing the screen by the kind given at construction: 0 selects the create screen, and any
 * other value selects the update screen. Both paths read the same extras (option, macAddress,
 * password, indoorNum) and store indoorNum into the screen's defaultStep. They then either send a
 * MAC control request through the screen's devices fragment or just refresh its views.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.enums.AppEnums;

import java.util.Objects;

/**
 * The activity passed in must be of the class its kind selects, since onActivityResult casts it
 * unchecked and otherwise throws ClassCastException.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityResultDispatcher(AppCompatActivity activityCompat, int i) {
        this.kind = i;
        this.activity = activityCompat;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        // Kind 0 handles the create screen; every other kind falls to default and treats the
        // activity as the update screen.
        switch (i) {
            case 0:
                ActivityCreateVillaLocation activityCreateVillaLocation = (ActivityCreateVillaLocation) appCompatActivity;
                // Nothing happens when the devices fragment has not been set, so results arriving
                // before then are dropped.
                if (activityCreateVillaLocation.devicesFragment != null) {
                    // -1 is Android's RESULT_OK; any other code, such as a cancel, only refreshes
                    // the device views.
                    if (activityResult.getResultCode() == -1) {
                        Intent data = activityResult.getData();
                        if (data != null) {
                            String option = data.getStringExtra("option");
                            if (Objects.equals(option, "QR")) {
                                String macAddress = data.getStringExtra("macAddress");
                                String password = data.getStringExtra("password");
                                // indoorNum falls back to -1 when the extra is absent, and that
                                // value later makes the indoor branch refresh instead of sending a
                                // request.
                                activityCreateVillaLocation.defaultStep = data.getIntExtra("indoorNum", -1);
                                // A QR result with a missing or empty MAC address cannot be sent,
                                // so the lists are just refreshed.
                                if (macAddress == null || macAddress.isEmpty()) {
                                    activityCreateVillaLocation.devicesFragment.refreshAdapters();
                                } else if (Objects.equals(activityCreateVillaLocation.deviceType, AppEnums.DEVICE_TYPE_MONITOR.name())) {
                                    activityCreateVillaLocation.devicesFragment.sendMacControlRequestCopy(macAddress, password);
                                } else if (Objects.equals(activityCreateVillaLocation.deviceType, AppEnums.DEVICE_TYPE_INDOOR.name())) {
                                    // Example: option QR, a MAC present, device type indoor and no
                                    // indoorNum extra give defaultStep -1, so refreshAdapters runs
                                    // rather than sendMacControlRequest.
                                    if (activityCreateVillaLocation.defaultStep != -1) {
                                        activityCreateVillaLocation.devicesFragment.sendMacControlRequest(macAddress, password);
                                    } else {
                                        activityCreateVillaLocation.devicesFragment.refreshAdapters();
                                    }
                                } else {
                                    // Device types other than monitor and indoor, a null type
                                    // included, send the request with the flag false.
                                    activityCreateVillaLocation.devicesFragment.sendMacControlOrRefresh(macAddress, password, false);
                                }
                            } else {
                                // Any option other than QR, a missing one included, sends empty
                                // credentials with the flag true.
                                activityCreateVillaLocation.devicesFragment.sendMacControlOrRefresh("", "", true);
                            }
                        } else {
                            activityCreateVillaLocation.devicesFragment.refreshAdapters();
                        }
                    } else {
                        activityCreateVillaLocation.devicesFragment.refreshDeviceViews();
                    }
                }
                return;
            // Mirrors case 0 for the update screen, using addDeviceType and the update fragment's
            // methods; a non-OK result hides the progress indicator instead of refreshing.
            default:
                ActivityUpdateVillaLocation updateActivity = (ActivityUpdateVillaLocation) appCompatActivity;
                if (updateActivity.devicesFragment != null) {
                    if (activityResult.getResultCode() == -1) {
                        Intent data2 = activityResult.getData();
                        if (data2 != null) {
                            String option = data2.getStringExtra("option");
                            if (Objects.equals(option, "QR")) {
                                String macAddress = data2.getStringExtra("macAddress");
                                String password = data2.getStringExtra("password");
                                updateActivity.defaultStep = data2.getIntExtra("indoorNum", -1);
                                if (macAddress == null || macAddress.isEmpty()) {
                                    updateActivity.devicesFragment.refreshDevicesView();
                                } else if (Objects.equals(updateActivity.addDeviceType, AppEnums.DEVICE_TYPE_MONITOR.name())) {
                                    updateActivity.devicesFragment.submitMonitorMacControl(macAddress, password);
                                } else if (Objects.equals(updateActivity.addDeviceType, AppEnums.DEVICE_TYPE_INDOOR.name())) {
                                    if (updateActivity.defaultStep != -1) {
                                        updateActivity.devicesFragment.submitDoorMacControl(macAddress, password);
                                    } else {
                                        updateActivity.devicesFragment.refreshDevicesView();
                                    }
                                } else {
                                    updateActivity.devicesFragment.submitMacControl(macAddress, password, false);
                                }
                            } else {
                                updateActivity.devicesFragment.submitMacControl("", "", true);
                            }
                        } else {
                            updateActivity.devicesFragment.refreshDevicesView();
                        }
                    } else {
                        updateActivity.devicesFragment.hideProgress();
                    }
                }
                return;
        }
    }
}
