/*
 * Handles a tap on a relay switch item: after disabling the tapped view through MyUtils, actions 0
 * to 4 toggle the relay and any other action sends the state "-1".
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.view.View;

import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

public final class RelaySwitchListener implements View.OnClickListener {

    public final RELAYDeviceAdapter adapter;
    public final RELAYModelDevice device;
    public final int action;

    public RelaySwitchListener(RELAYDeviceAdapter adapter, RELAYModelDevice device, int action) {
        this.adapter = adapter;
        this.device = device;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // All five cases share one body, so the exact value from 0 to 4 does not change what
            // is sent; toggleRelay takes the device id before the mac.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                MonitorUtil.toggleRelay(device.getDeviceId(), adapter.mac);
                break;
            default:
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                MonitorUtil.sendRelayState(adapter.mac, device.getDeviceId(), "-1");
                break;
        }
    }
}
