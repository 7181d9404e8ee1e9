/*
 * Turns a MacControlModel result into either an accepted door or monitor for the villa device
 * screens or a red error snackbar. kind 0 drives FragmentCreateVillaDevices and its
 * ActivityCreateVillaLocation through deviceType, actionEnabled and useVillaDoor. Any other kind
 * drives FragmentUpdateVillaDevices and ActivityUpdateVillaLocation through addDeviceType,
 * clickEnabled and doorMode, using the same decision tree. An accepted device stores the MAC in
 * the fragment, scrolls the matching list to its end, and posts handler message 104 (doors list)
 * or 105 (monitors list) after 250 ms, leaving the next step to the fragment's handler.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.R;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.MacControlModel;

import java.util.Objects;

public final class CreateOrUpdateVillaDeviceTask implements Runnable {
    /**
     * 0 selects the create screen; every other value selects the update screen.
     */
    public final int kind;
    /**
     * Cast in run to FragmentCreateVillaDevices or FragmentUpdateVillaDevices according to kind,
     * so the pair must match or run throws ClassCastException.
     */
    public final Fragment fragment;
    /**
     * null means the lookup gave nothing and yields the generic try-again error.
     */
    public final MacControlModel model;

    public CreateOrUpdateVillaDeviceTask(Fragment fragment, MacControlModel model, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.model = model;
    }

    /**
     * Touches views, snackbars and resources, so it has to run where Android allows UI work; the
     * task itself does no threading.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FragmentCreateVillaDevices f = (FragmentCreateVillaDevices) this.fragment;
                // The action flag is set back before any branch, so every outcome, success or
                // error, lets the user act again.
                f.actionEnabled = true;
                // The previous snackbar is cleared first so each outcome shows at most its own
                // message.
                f.villaActivity.dismissSnackbar();
                MacControlModel model = this.model;
                if (model != null) {
                    // An app id of -1 is rejected before any type is chosen, leaving deviceType
                    // untouched.
                    if (model.getApp_id() == -1) {
                        ActivityCreateVillaLocation activityCreateVillaLocation = f.villaActivity;
                        String string = f.getString(R.string.device_not_registered);
                        activityCreateVillaLocation.showSnackbar(f.activity.getColor(R.color.red_error), string);
                        return;
                    }
                    // A type is filled in only when none is set yet: deviceMode "Monitor" gives
                    // the monitor type, otherwise useVillaDoor picks villa door over indoor. A
                    // type chosen on an earlier run is kept.
                    if (f.villaActivity.deviceType.isEmpty()) {
                        f.villaActivity.deviceType =
                                Objects.equals(f.deviceMode, "Monitor") ? AppEnums.DEVICE_TYPE_MONITOR.name() : f.useVillaDoor ? AppEnums.DEVICE_TYPE_VILLA_DOOR.name() : AppEnums.DEVICE_TYPE_INDOOR.name();
                    }
                    // The monitor path needs both the monitor type and app id 110 or 100. A
                    // monitor type with any other id falls through to the door and indoor checks
                    // below, so with useVillaDoor false and id 113 it is accepted as indoor.
                    if (Objects.equals(f.villaActivity.deviceType, AppEnums.DEVICE_TYPE_MONITOR.name())
                            && (model.getApp_id() == 110 || model.getApp_id() == 100)) {
                        // The MAC is read from the fragment's macControlModel field, not from
                        // this.model.
                        f.mac = f.macControlModel.getMac_address();
                        f.binding.listTwo.smoothScrollToPosition(f.monitorsAdapter.getItemCount());
                        // The message is posted 250 ms after the scroll is started, so the
                        // fragment's handler acts after the list has begun moving to its last
                        // position.
                        f.handler.sendEmptyMessageDelayed(105, 250L);
                        return;
                    } else if (f.useVillaDoor) {
                        // Door mode accepts app ids 102, 202, 302, 402 and 103; 103 becomes the
                        // box door type and the rest the villa door type, overwriting any type set
                        // above.
                        if (model.getApp_id() == 102 || model.getApp_id() == 202 || model.getApp_id() == 302 || model.getApp_id() == 402 || model.getApp_id() == 103) {
                            f.villaActivity.deviceType = model.getApp_id() == 103 ? AppEnums.DEVICE_TYPE_BOX_DOOR.name() : AppEnums.DEVICE_TYPE_VILLA_DOOR.name();
                            // deviceType keeps its new value even when this permission check
                            // refuses the door.
                            if (model.isControl()) {
                                f.mac = f.macControlModel.getMac_address();
                                f.binding.listOne.smoothScrollToPosition(f.doorsAdapter.getItemCount());
                                f.handler.sendEmptyMessageDelayed(104, 250L);
                                return;
                            }
                            ActivityCreateVillaLocation activityCreateVillaLocation2 = f.villaActivity;
                            String string2 = f.getString(R.string.door_control_not_allowed);
                            activityCreateVillaLocation2.showSnackbar(f.activity.getColor(R.color.red_error), string2);
                            return;
                        }
                        ActivityCreateVillaLocation activityCreateVillaLocation3 = f.villaActivity;
                        String string3 = f.getString(R.string.device_type_not_supported);
                        activityCreateVillaLocation3.showSnackbar(f.activity.getColor(R.color.red_error), string3);
                        return;
                    } else if (model.getApp_id() == 113) {
                        f.villaActivity.deviceType = AppEnums.DEVICE_TYPE_INDOOR.name();
                        f.useVillaDoor = false;
                        f.mac = f.macControlModel.getMac_address();
                        f.binding.listOne.smoothScrollToPosition(f.doorsAdapter.getItemCount());
                        f.handler.sendEmptyMessageDelayed(104, 250L);
                        return;
                    } else {
                        ActivityCreateVillaLocation activityCreateVillaLocation4 = f.villaActivity;
                        String string4 = f.getString(R.string.device_type_not_supported);
                        activityCreateVillaLocation4.showSnackbar(f.activity.getColor(R.color.red_error), string4);
                        return;
                    }
                } else {
                    // A null model means no usable result, so only the generic retry message is
                    // shown.
                    ActivityCreateVillaLocation activityCreateVillaLocation5 = f.villaActivity;
                    String string5 = f.getString(R.string.error_try_again);
                    activityCreateVillaLocation5.showSnackbar(f.activity.getColor(R.color.red_error), string5);
                    return;
                }
            // The update screen repeats the create tree on addDeviceType, doorMode and
            // clickEnabled, with identical ids and messages.
            default:
                FragmentUpdateVillaDevices f2 = (FragmentUpdateVillaDevices) this.fragment;
                f2.clickEnabled = true;
                f2.villaActivity.dismissSnackbar();
                MacControlModel model2 = this.model;
                if (model2 != null) {
                    if (model2.getApp_id() == -1) {
                        ActivityUpdateVillaLocation activityUpdateVillaLocation = f2.villaActivity;
                        String string6 = f2.getString(R.string.device_not_registered);
                        activityUpdateVillaLocation.showSnackbar(f2.activity.getColor(R.color.red_error), string6);
                        return;
                    }
                    if (f2.villaActivity.addDeviceType.isEmpty()) {
                        f2.villaActivity.addDeviceType = Objects.equals(f2.mode, "Monitor") ? AppEnums.DEVICE_TYPE_MONITOR.name() : f2.doorMode ? AppEnums.DEVICE_TYPE_VILLA_DOOR.name() : AppEnums.DEVICE_TYPE_INDOOR.name();
                    }
                    // Unlike the other accepted branches, this one has no return and simply leaves
                    // the switch.
                    if (Objects.equals(f2.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_MONITOR.name())
                            && (model2.getApp_id() == 110 || model2.getApp_id() == 100)) {
                        f2.mac = f2.macControlModel.getMac_address();
                        f2.binding.listTwo.smoothScrollToPosition(f2.monitorsAdapter.getItemCount());
                        f2.handler.sendEmptyMessageDelayed(105, 250L);
                    } else if (f2.doorMode) {
                        if (model2.getApp_id() == 102 || model2.getApp_id() == 202 || model2.getApp_id() == 302 || model2.getApp_id() == 402 || model2.getApp_id() == 103) {
                            f2.villaActivity.addDeviceType = model2.getApp_id() == 103 ? AppEnums.DEVICE_TYPE_BOX_DOOR.name() : AppEnums.DEVICE_TYPE_VILLA_DOOR.name();
                            if (model2.isControl()) {
                                f2.mac = f2.macControlModel.getMac_address();
                                f2.binding.listOne.smoothScrollToPosition(f2.doorsAdapter.getItemCount());
                                f2.handler.sendEmptyMessageDelayed(104, 250L);
                                return;
                            }
                            ActivityUpdateVillaLocation activityUpdateVillaLocation2 = f2.villaActivity;
                            String string7 = f2.getString(R.string.door_control_not_allowed);
                            activityUpdateVillaLocation2.showSnackbar(f2.activity.getColor(R.color.red_error), string7);
                            return;
                        }
                        ActivityUpdateVillaLocation activityUpdateVillaLocation3 = f2.villaActivity;
                        String string8 = f2.getString(R.string.device_type_not_supported);
                        activityUpdateVillaLocation3.showSnackbar(f2.activity.getColor(R.color.red_error), string8);
                        return;
                    } else if (model2.getApp_id() == 113) {
                        f2.villaActivity.addDeviceType = AppEnums.DEVICE_TYPE_INDOOR.name();
                        f2.doorMode = false;
                        f2.mac = f2.macControlModel.getMac_address();
                        f2.binding.listOne.smoothScrollToPosition(f2.doorsAdapter.getItemCount());
                        f2.handler.sendEmptyMessageDelayed(104, 250L);
                        return;
                    } else {
                        ActivityUpdateVillaLocation activityUpdateVillaLocation4 = f2.villaActivity;
                        String string9 = f2.getString(R.string.device_type_not_supported);
                        activityUpdateVillaLocation4.showSnackbar(f2.activity.getColor(R.color.red_error), string9);
                        return;
                    }
                } else {
                    ActivityUpdateVillaLocation activityUpdateVillaLocation5 = f2.villaActivity;
                    String string10 = f2.getString(R.string.error_try_again);
                    activityUpdateVillaLocation5.showSnackbar(f2.activity.getColor(R.color.red_error), string10);
                    return;
                }
        }
    }
}
