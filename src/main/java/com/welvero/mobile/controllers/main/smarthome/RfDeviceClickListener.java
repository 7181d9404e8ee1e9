/*
 * Dispatches taps on RF device rows by the action code fixed at construction. Codes 0 to 4 toggle
 * the device, 5 sends state "-1", and any other code builds a monitor message that names the RF
 * thermostat mode. Every path first requires the device to be paired, then calls
 * disableViewTemporarily on the tapped view. The adapter supplies the context for messages and the
 * mac, which serves both as group name and as input to the home topic.
 */
package com.welvero.mobile.controllers.main.smarthome;

import com.welvero.mobile.R;

import android.view.View;

import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.retrofit.monitor.MqSmartModel;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

public final class RfDeviceClickListener implements View.OnClickListener {

    public final RFDeviceAdapter adapter;
    public final RFModelDevice device;
    public final int action;

    public RfDeviceClickListener(RFDeviceAdapter adapter, RFModelDevice device, int action) {
        this.adapter = adapter;
        this.device = device;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Unpaired devices only show a message instead of sending a command.
        if (!device.isPaired()) {
            MyUtils.getInstance().showErrorToast(adapter.context.getString(R.string.device_not_paired));
            return;
        }
        // Five action codes share one toggle call, so several row layouts can reuse the same
        // behaviour.
        switch (action) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                MonitorUtil.toggleRfDevice(device.getId(), adapter.mac);
                break;
            case 5:
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                MonitorUtil.sendRfState(adapter.mac, device.getId(), "-1");
                break;
            default:
                // This path passes 1000 instead of the 250 used by the other codes.
                MyUtils.getInstance().disableViewTemporarily(v, 1000, 2);
                long deviceId = device.getId();
                String groupName = adapter.mac;
                // The outer message carries the request type, the topic built from the mac and the
                // mac itself. The inner MqSmartModel holds the thermostat-mode constant, this
                // device id and an empty value, and setDetail attaches it before the message is
                // sent.
                MqGeneralModel mqGeneralModel = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(),
                        MyUtils.getInstance().buildHomeTopic(groupName), groupName);
                com.fasterxml.jackson.databind.AppHelpers.setDetail(new MqSmartModel(EnumsMonitor.RF_THERMOSTAT_MODE.getResponseData(),
                        deviceId, ""), mqGeneralModel);
                RetrofitRequests.sendMonitorMessage(mqGeneralModel);
                break;
        }
    }
}
