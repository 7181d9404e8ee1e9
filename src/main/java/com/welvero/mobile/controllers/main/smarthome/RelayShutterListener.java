/*
 * Handles a tap on a relay shutter item: action 0 asks for state "0" and any other action asks for
 * state "1", each sent with the adapter's mac and the device id through MonitorUtil.
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.view.View;

import com.welvero.mobile.databinding.RelayItemShutterBinding;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

public final class RelayShutterListener implements View.OnClickListener {

    public final RELAYDeviceAdapter adapter;
    public final RELAYModelDevice device;
    public final RelayItemShutterBinding binding;
    public final int action;

    public RelayShutterListener(RELAYDeviceAdapter adapter, RELAYModelDevice device, RelayItemShutterBinding binding, int action) {
        this.adapter = adapter;
        this.device = device;
        this.binding = binding;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Only sends the new shutter state when it differs from the current one.
        switch (action) {
            case 0:
                // The check reads the shutter state held in the device model, not the screen, and
                // this listener never updates it; with state 1, action 0 sends "0", while with
                // state 0 it does nothing.
                if (device.getShutterState() != 0) {
                    MyUtils.getInstance().disableViewsTemporarily(binding.thirdIcon,
                            new View[]{binding.firstIcon, binding.secondIcon}, 250, 2);
                    MonitorUtil.sendRelayState(adapter.mac, device.getDeviceId(), "0");
                }
                break;
            default:
                if (device.getShutterState() != 1) {
                    // The icon arguments mirror the first branch: firstIcon goes first instead of
                    // thirdIcon, and secondIcon is in the array either way.
                    MyUtils.getInstance().disableViewsTemporarily(binding.firstIcon,
                            new View[]{binding.thirdIcon, binding.secondIcon}, 250, 2);
                    MonitorUtil.sendRelayState(adapter.mac, device.getDeviceId(), "1");
                }
                break;
        }
    }
}
