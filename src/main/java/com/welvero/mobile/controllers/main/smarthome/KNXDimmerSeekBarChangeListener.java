package com.welvero.mobile.controllers.main.smarthome;

import android.widget.SeekBar;

import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.retrofit.monitor.MqSmartModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MyUtils;

class KNXDimmerSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final KNXDeviceAdapter adapter;
    public final KNXModelDevice device;

    public KNXDimmerSeekBarChangeListener(KNXDeviceAdapter kNXDeviceAdapter, KNXModelDevice kNXModelDevice) {
        this.adapter = kNXDeviceAdapter;
        this.device = kNXModelDevice;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // progress 0..100 is sent as a two-digit hex value 00..ff
        int intcurrentbrightness = Math.round(255 * seekBar.getProgress()) / 100;
        String currentbrigthnessString = Integer.toHexString(intcurrentbrightness);
        if (currentbrigthnessString.length() == 1)
            currentbrigthnessString = "0" + currentbrigthnessString;
        KNXDeviceAdapter adapter = this.adapter;
        long deviceId = device.getId();
        String base_Topic = MyUtils.getInstance().
                buildHomeTopic(adapter.mac);
        MqGeneralModel monitor = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), base_Topic, adapter.mac);

        MqSmartModel mqSmartModel = new MqSmartModel(EnumsMonitor.KNX_DIMMER_CURRENT_VALUE
                .getResponseData(), deviceId, currentbrigthnessString);
        com.fasterxml.jackson.databind.AppHelpers.setDetail(mqSmartModel, monitor);
        RetrofitRequests.sendMonitorMessage(monitor);
    }
}
