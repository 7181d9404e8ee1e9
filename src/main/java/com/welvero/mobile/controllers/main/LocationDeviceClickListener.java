/*
 * Handles clicks on a location's device entries, with the behaviour chosen by a mode fixed at
 * construction. Modes 0 to 5 start a call: after a click animation they check that the network is
 * available and that the device has a SIP entry, and store the door number and device on the
 * owning FragmentLocations. They then either call makeCall at once or, when MyUtils reports no
 * connection, ask the main activity to reconnect and post message 206 to the fragment's handler
 * 250 ms later. A failed check shows device_not_reachable or device_offline and starts nothing.
 * Every other mode opens ActivityAlarmZones for the device's MAC unless the fragment is awaiting a
 * result.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.utils.MyUtils;

public final class LocationDeviceClickListener implements View.OnClickListener {
    /**
     * Modes 0 and 1 both store door "1", and modes 2 to 4 store the door with the same number.
     * Mode 5 keeps the existing doorNo. Any other value, negatives included, opens the alarm zones
     * screen.
     */
    public final int mode;
    /**
     * Gives access to the owning FragmentLocations, whose doorNo, selectedDevice, waitCounter and
     * handler the call branches write to.
     */
    public final FragmentLocations.LocationDevicesAdapter adapter;
    /**
     * The entry this listener was built for: its SIP value gates calling, and its MAC is passed to
     * the zones screen.
     */
    public final MyLocationDeviceModel device;

    public LocationDeviceClickListener(FragmentLocations.LocationDevicesAdapter locationDevicesAdapter, MyLocationDeviceModel myLocationDeviceModel, int mode2) {
        this.mode = mode2;
        this.adapter = locationDevicesAdapter;
        this.device = myLocationDeviceModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The animation runs before any check, so the user sees feedback even when the
                // call is refused.
                MyUtils.getInstance().animateClick(view, 250, 1);
                FragmentLocations locations = this.adapter.fragment;
                // The network check comes first, so with no network the message is
                // device_not_reachable and hasSip is never consulted.
                if (MyUtils.getInstance().isNetworkAvailable(locations.activity)) {
                    MyLocationDeviceModel device = this.device;
                    // A device without a SIP entry is treated as offline, and doorNo and
                    // selectedDevice stay unchanged in that case.
                    if (FragmentLocations.LocationDevicesAdapter.hasSip(device.getSip())) {
                        // doorNo and selectedDevice are stored before calling or queuing, so they
                        // already hold this device when makeCall runs or when message 206 arrives.
                        locations.doorNo = "1";
                        locations.selectedDevice = device;
                        if (!MyUtils.getInstance().connected) {
                            // Not connected yet: start connecting and retry shortly.
                            locations.mainActivity.reconnect();
                            // waitCounter is zeroed before message 206 is queued, so each click
                            // starts from zero rather than from a count left by an earlier
                            // attempt.
                            locations.waitCounter = 0;
                            locations.handler.sendEmptyMessageDelayed(206, 250L);
                        } else {
                            locations.makeCall();
                        }
                    } else {
                        // On this path neither reconnect nor makeCall is reached.
                        MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_offline));
                    }
                } else {
                    MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_not_reachable));
                }
                return;
            }
            // Same flow as mode 0, and it also stores door "1".
            case 1: {
                MyUtils.getInstance().animateClick(view, 250, 1);
                FragmentLocations locations = this.adapter.fragment;
                if (MyUtils.getInstance().isNetworkAvailable(locations.activity)) {
                    MyLocationDeviceModel device = this.device;
                    if (FragmentLocations.LocationDevicesAdapter.hasSip(device.getSip())) {
                        locations.doorNo = "1";
                        locations.selectedDevice = device;
                        if (!MyUtils.getInstance().connected) {
                            locations.mainActivity.reconnect();
                            locations.waitCounter = 0;
                            locations.handler.sendEmptyMessageDelayed(206, 250L);
                        } else {
                            locations.makeCall();
                        }
                    } else {
                        MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_offline));
                    }
                } else {
                    MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_not_reachable));
                }
                return;
            }
            case 2: {
                MyUtils.getInstance().animateClick(view, 250, 1);
                FragmentLocations locations = this.adapter.fragment;
                if (MyUtils.getInstance().isNetworkAvailable(locations.activity)) {
                    MyLocationDeviceModel device = this.device;
                    if (FragmentLocations.LocationDevicesAdapter.hasSip(device.getSip())) {
                        // Modes 2, 3 and 4 differ only in the door string stored here.
                        locations.doorNo = "2";
                        locations.selectedDevice = device;
                        if (!MyUtils.getInstance().connected) {
                            locations.mainActivity.reconnect();
                            locations.waitCounter = 0;
                            locations.handler.sendEmptyMessageDelayed(206, 250L);
                        } else {
                            locations.makeCall();
                        }
                    } else {
                        MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_offline));
                    }
                } else {
                    MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_not_reachable));
                }
                return;
            }
            case 3: {
                MyUtils.getInstance().animateClick(view, 250, 1);
                FragmentLocations locations = this.adapter.fragment;
                if (MyUtils.getInstance().isNetworkAvailable(locations.activity)) {
                    MyLocationDeviceModel device = this.device;
                    if (FragmentLocations.LocationDevicesAdapter.hasSip(device.getSip())) {
                        locations.doorNo = "3";
                        locations.selectedDevice = device;
                        if (!MyUtils.getInstance().connected) {
                            locations.mainActivity.reconnect();
                            locations.waitCounter = 0;
                            locations.handler.sendEmptyMessageDelayed(206, 250L);
                        } else {
                            locations.makeCall();
                        }
                    } else {
                        MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_offline));
                    }
                } else {
                    MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_not_reachable));
                }
                return;
            }
            case 4: {
                MyUtils.getInstance().animateClick(view, 250, 1);
                FragmentLocations locations = this.adapter.fragment;
                if (MyUtils.getInstance().isNetworkAvailable(locations.activity)) {
                    MyLocationDeviceModel device = this.device;
                    if (FragmentLocations.LocationDevicesAdapter.hasSip(device.getSip())) {
                        locations.doorNo = "4";
                        locations.selectedDevice = device;
                        if (!MyUtils.getInstance().connected) {
                            locations.mainActivity.reconnect();
                            locations.waitCounter = 0;
                            locations.handler.sendEmptyMessageDelayed(206, 250L);
                        } else {
                            locations.makeCall();
                        }
                    } else {
                        MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_offline));
                    }
                } else {
                    MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_not_reachable));
                }
                return;
            }
            case 5: {
                MyUtils.getInstance().animateClick(view, 250, 1);
                FragmentLocations locations = this.adapter.fragment;
                if (MyUtils.getInstance().isNetworkAvailable(locations.activity)) {
                    MyLocationDeviceModel device = this.device;
                    if (FragmentLocations.LocationDevicesAdapter.hasSip(device.getSip())) {
                        // Mode 5 stores the device but not doorNo, so the call uses whatever door
                        // a previous click left in the fragment.
                        locations.selectedDevice = device;
                        if (!MyUtils.getInstance().connected) {
                            locations.mainActivity.reconnect();
                            locations.waitCounter = 0;
                            locations.handler.sendEmptyMessageDelayed(206, 250L);
                        } else {
                            locations.makeCall();
                        }
                    } else {
                        MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_offline));
                    }
                } else {
                    MyUtils.getInstance().showMessage(locations.activity.getResources().getString(R.string.device_not_reachable));
                }
                return;
            }
            // Reached for any mode other than 0 to 5, including negative values.
            default: {
                MyUtils.getInstance().animateClick(view, 250, 1);
                FragmentLocations locations = this.adapter.fragment;
                // While awaitingResult is true, the click only plays the animation and starts
                // nothing.
                if (!locations.awaitingResult) {
                    Intent intent = new Intent(locations.activity, ActivityAlarmZones.class);
                    intent.putExtra("mac", this.device.getMac());
                    locations.startActivity(intent);
                }
                return;
            }
        }
    }
}
