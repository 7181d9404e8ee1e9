/*
 * Applies the result of a device control request to one of six fragment types, picked by mode.
 * Each branch first re-enables the fragment's action flag and dismisses any snackbar, then reads
 * the model. A null model, app id -1, an app id the mode does not accept, or control not allowed
 * each show one red error snackbar. Otherwise the MAC from the fragment's own macControl is stored
 * and the flow continues. In the two block-detail modes, app id 115 opens a dialog. Every other
 * success scrolls the fragment's list to its end and posts message 101 to the fragment's handler
 * after 250 ms.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.R;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.MacControlModel;

import java.util.Objects;

public final class DoorControlResultTask implements Runnable {
    /**
     * Values 0 to 4 each select a fragment type; any other value falls to the default branch and
     * is treated as FragmentUpdateVertSiteGuards, so a mismatched fragment throws
     * ClassCastException at the cast.
     */
    public final int mode;
    public final Fragment fragment;
    /**
     * May be null; every mode treats null as a failed request and shows the generic retry message.
     */
    public final MacControlModel model;

    public DoorControlResultTask(Fragment fragment, MacControlModel model, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {
                FragmentCreateVertBlockDetail fragment = (FragmentCreateVertBlockDetail) this.fragment;
                // The flag is reset before any check, so every outcome below, errors included,
                // leaves the fragment able to act again.
                fragment.actionEnabled = true;
                // The old snackbar is cleared first; each error path then shows exactly one new
                // one, and the success paths show none.
                fragment.locationActivity.dismissSnackbar();
                MacControlModel controlModel = model;
                if (controlModel != null) {
                    if (controlModel.getApp_id() == -1) {
                        fragment.locationActivity.showSnackbar(fragment.activity.getColor(R.color.red_error), fragment.getString(R.string.device_not_registered));
                    } else if (controlModel.getApp_id() == 111 || controlModel.getApp_id() == 115) {
                        // On success the stored MAC comes from the fragment's macControl, not from
                        // this model.
                        if (controlModel.isControl()) {
                            //Đặt lệnh thành công
                            fragment.mac = fragment.macControl.getMac_address();
                            // Only 111 or 115 reach here, so 115 gives the gateway-door name and
                            // 111 the block-door name.
                            fragment.deviceType = controlModel.getApp_id() == 115 ? AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name() : AppEnums.DEVICE_TYPE_BLOCK_DOOR.name();
                            // Comparing the names just assigned is equivalent to testing app id
                            // 115; for example, id 115 opens the device dialog and skips the
                            // scroll and the handler message.
                            if (Objects.equals(fragment.deviceType, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                                fragment.showDeviceDialog(null, 0);
                            } else {
                                // The door number is set to "1" before the delayed message is
                                // posted, and only in the block-door case.
                                fragment.doorNum = "1";
                                // The scroll target is the adapter's item count, one past its last
                                // index.
                                fragment.binding.rvDoors.smoothScrollToPosition(fragment.doorsAdapter.getItemCount());
                                // The handler receives message 101 after 250 ms; no other work
                                // happens here after posting.
                                fragment.handler.sendEmptyMessageDelayed(101, 250);
                            }

                        } else {
                            fragment.locationActivity.showSnackbar(fragment.activity.getColor(R.color.red_error), fragment.getString(R.string.door_control_not_allowed));
                        }
                    } else {
                        fragment.locationActivity.showSnackbar(fragment.activity.getColor(R.color.red_error), fragment.getString(R.string.device_type_not_supported));
                    }
                } else {
                    //Kiểm tra gửi lệnh thất bại
                    fragment.locationActivity.showSnackbar(fragment.activity.getColor(R.color.red_error), fragment.getString(R.string.error_try_again));
                }
                break;
            }
            case 3: {
                // Follows the same decisions as mode 0, but writes to the pending fields and shows
                // snackbars through fragment.activity with colours from hostActivity.
                FragmentUpdateVertBlockDetail fragment = (FragmentUpdateVertBlockDetail) this.fragment;

                fragment.clickable = true;
                fragment.activity.dismissSnackbar();
                MacControlModel controlModel = model;
                if (controlModel != null) {
                    if (controlModel.getApp_id() == -1) {
                        fragment.activity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.device_not_registered));
                    } else if (controlModel.getApp_id() == 111 || controlModel.getApp_id() == 115) {
                        if (controlModel.isControl()) {
                            //Đặt lệnh thành công
                            fragment.pendingMac = fragment.macControl.getMac_address();
                            fragment.pendingDeviceType = controlModel.getApp_id() == 115 ? AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name() : AppEnums.DEVICE_TYPE_BLOCK_DOOR.name();
                            if (Objects.equals(fragment.pendingDeviceType, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                                // App id 115 opens the door dialog with a null first argument and
                                // 0, and posts no handler message.
                                fragment.showDoorDialog(null, 0);
                            } else {
                                // The default door number is set only for app id 111, before the
                                // delayed message.
                                fragment.defaultDoorNum = "1";
                                fragment.binding.rvDoors.smoothScrollToPosition(fragment.doorsAdapter.getItemCount());
                                fragment.handler.sendEmptyMessageDelayed(101, 250);
                            }
                        } else {
                            fragment.activity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.door_control_not_allowed));
                        }
                    } else {
                        fragment.activity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.device_type_not_supported));
                    }
                } else {
                    //Kiểm tra gửi lệnh thất bại
                    fragment.activity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.error_try_again));
                }
                break;
            }
            case 4: {
                // This mode accepts only app id 111, so 115, which succeeds in the block-detail
                // modes, shows the unsupported message here; no device type is stored and no
                // dialog is shown.
                FragmentUpdateVertSiteDoors fragment = (FragmentUpdateVertSiteDoors) this.fragment;

                fragment.enabled = true;
                fragment.activity.dismissSnackbar();
                MacControlModel controlModel = model;
                if (controlModel != null) {
                    if (controlModel.getApp_id() == -1) {
                        fragment.activity.showSnackbar(fragment.activityContext.getColor(R.color.red_error), fragment.getString(R.string.device_not_registered));
                    } else if (controlModel.getApp_id() == 111) {
                        if (controlModel.isControl()) {
                            //Đặt lệnh thành công
                            fragment.pendingMac = fragment.macControl.getMac_address();
                            // As in the other list modes, the scroll targets the item count, and
                            // message 101 follows 250 ms later.
                            fragment.binding.recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount());
                            fragment.handler.sendEmptyMessageDelayed(101, 250);

                        } else {
                            fragment.activity.showSnackbar(fragment.activityContext.getColor(R.color.red_error), fragment.getString(R.string.door_control_not_allowed));
                        }
                    } else {
                        fragment.activity.showSnackbar(fragment.activityContext.getColor(R.color.red_error), fragment.getString(R.string.device_type_not_supported));
                    }
                } else {
                    //Kiểm tra gửi lệnh thất bại
                    fragment.activity.showSnackbar(fragment.activityContext.getColor(R.color.red_error), fragment.getString(R.string.error_try_again));
                }
                break;
            }
            case 1: {
                // Mirrors mode 4, but uses the ready flag, the currentMac field and the
                // locationActivity snackbar.
                FragmentCreateVertSiteDoors fragment = (FragmentCreateVertSiteDoors) this.fragment;

                fragment.ready = true;
                fragment.locationActivity.dismissSnackbar();
                MacControlModel controlModel = model;
                if (controlModel != null) {
                    if (controlModel.getApp_id() == -1) {
                        fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.device_not_registered));
                    } else if (controlModel.getApp_id() == 111) {
                        if (controlModel.isControl()) {
                            //Đặt lệnh thành công
                            fragment.currentMac = fragment.macControl.getMac_address();
                            fragment.binding.recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount());
                            fragment.handler.sendEmptyMessageDelayed(101, 250);

                        } else {
                            fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.door_control_not_allowed));
                        }
                    } else {
                        fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.device_type_not_supported));
                    }
                } else {
                    //Kiểm tra gửi lệnh thất bại
                    fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.error_try_again));
                }
                break;
            }
            case 2: {
                // This mode accepts only app id 112; 111 and 115 both fall to the unsupported
                // message.
                FragmentCreateVertSiteGuards fragment = (FragmentCreateVertSiteGuards) this.fragment;
                fragment.ready = true;
                fragment.locationActivity.dismissSnackbar();
                MacControlModel controlModel = model;
                if (controlModel != null) {
                    if (controlModel.getApp_id() == -1) {
                        fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.device_not_registered));
                    } else if (controlModel.getApp_id() == 112) {
                        if (controlModel.isControl()) {
                            //Đặt lệnh thành công
                            fragment.currentMac = fragment.macControl.getMac_address();
                            fragment.binding.recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount());
                            fragment.handler.sendEmptyMessageDelayed(101, 250);

                        } else {
                            fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.door_control_not_allowed));
                        }
                    } else {
                        fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.device_type_not_supported));
                    }
                } else {
                    //Kiểm tra gửi lệnh thất bại
                    fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.error_try_again));
                }
                break;
            }
            default: {
                // Reached for any mode other than 0 to 4; like mode 2 it accepts only app id 112,
                // and it shows snackbars through parentActivity.
                FragmentUpdateVertSiteGuards fragment = (FragmentUpdateVertSiteGuards) this.fragment;

                fragment.canSubmit = true;
                fragment.parentActivity.dismissSnackbar();
                MacControlModel controlModel = model;
                if (controlModel != null) {
                    if (controlModel.getApp_id() == -1) {
                        fragment.parentActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.device_not_registered));
                    } else if (controlModel.getApp_id() == 112) {
                        if (controlModel.isControl()) {
                            //Đặt lệnh thành công
                            fragment.pendingMac = fragment.macControl.getMac_address();
                            // This mode scrolls the detailBinding's list and uses the guards
                            // adapter's item count as the target.
                            fragment.detailBinding.recyclerView.smoothScrollToPosition(fragment.guardsAdapter.getItemCount());
                            fragment.handler.sendEmptyMessageDelayed(101, 250);
                        } else {
                            fragment.parentActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.door_control_not_allowed));
                        }
                    } else {
                        fragment.parentActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.device_type_not_supported));
                    }
                } else {
                    //Kiểm tra gửi lệnh thất bại
                    fragment.parentActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_error), fragment.getString(R.string.error_try_again));
                }
                break;
            }
        }
    }
}
