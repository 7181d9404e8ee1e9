/*
 * Sends up or down commands for an RF shutter row: action 0 sends state "0" and any other action
 * sends "1". Both paths act only for paired devices. Rather than just the tapped view, each path
 * passes the pressed icon together with the other two shutter icons to disableViewsTemporarily, so
 * all three icons go through the same call.
 */
package com.welvero.mobile.controllers.main.smarthome;

import com.welvero.mobile.R;

import android.view.View;

import com.welvero.mobile.databinding.RfItemShutterBinding;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

public final class RfShutterListener implements View.OnClickListener {

    public final RFDeviceAdapter adapter;
    public final RFModelDevice device;
    public final RfItemShutterBinding binding;
    public final int action;

    public RfShutterListener(RFDeviceAdapter adapter, RFModelDevice device, RfItemShutterBinding binding, int action) {
        this.adapter = adapter;
        this.device = device;
        this.binding = binding;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The pairing check is repeated in each branch; for an unpaired device only the
                // toast appears, and no icon is disabled and no state is sent.
                if (!device.isPaired()) {
                    MyUtils.getInstance().showErrorToast(adapter.context.getString(R.string.device_not_paired));
                } else {
                    // The down icon is passed first, with up and stop as the other views.
                    MyUtils.getInstance().disableViewsTemporarily(binding.downIcon,
                            new View[]{binding.upIcon, binding.stopIcon}, 250, 2);
                    MonitorUtil.sendRfState(adapter.mac, device.getId(), "0");
                }
                break;
            default:
                if (!device.isPaired()) {
                    MyUtils.getInstance().showErrorToast(adapter.context.getString(R.string.device_not_paired));
                } else {
                    // Here the up icon is passed first, with down and stop as the other views.
                    MyUtils.getInstance().disableViewsTemporarily(binding.upIcon,
                            new View[]{binding.downIcon, binding.stopIcon}, 250, 2);
                    MonitorUtil.sendRfState(adapter.mac, device.getId(), "1");
                }
                break;
        }
    }
}
