/*
 * Sends up or down commands for one KNX shutter row. Action 0 animates upButton and sends "0", and
 * any other action animates downButton and sends "1". In both cases the other two buttons are
 * passed to animateAndDisable alongside the tapped one.
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.view.View;

import com.welvero.mobile.databinding.KnxItemShutterBinding;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

public final class KnxShutterClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Gives access to all three shutter buttons, because onClick ignores the tapped view v and
     * takes the buttons from the binding instead.
     */
    public final KnxItemShutterBinding binding;
    public final KNXDeviceAdapter adapter;
    public final KNXModelDevice device;

    public KnxShutterClickListener(KNXDeviceAdapter adapter, KnxItemShutterBinding binding, KNXModelDevice device, int action) {
        this.action = action;
        this.adapter = adapter;
        this.binding = binding;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        KNXModelDevice device = this.device;
        KnxItemShutterBinding binding = this.binding;
        KNXDeviceAdapter adapter = this.adapter;
        switch (this.action) {
            case 0: {
                MyUtils.getInstance().animateAndDisable(binding.upButton, new View[]{binding.downButton, binding.stopButton}, 250, 2);
                long id = device.getId();
                MonitorUtil.sendKnxShutterSet(adapter.mac, id, "0");
                break;
            }
            default: {
                MyUtils.getInstance().animateAndDisable(binding.downButton, new View[]{binding.upButton, binding.stopButton}, 250, 2);
                long id = device.getId();
                MonitorUtil.sendKnxShutterSet(adapter.mac, id, "1");
                break;
            }
        }
    }
}
