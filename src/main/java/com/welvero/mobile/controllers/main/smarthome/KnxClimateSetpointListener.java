/*
 * Handles a tap on either set point button of a KNX climate item: it reads the desired temperature
 * shown in the binding, steps it by 0.5, and when the result stays within 18.0 to 36.0 it shows
 * the new value and sends it, formatted, with the adapter's mac and the device id through
 * MonitorUtil.
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.view.View;

import com.welvero.mobile.databinding.KnxItemClimateBinding;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

public final class KnxClimateSetpointListener implements View.OnClickListener {

    public final KNXDeviceAdapter adapter;
    public final KNXModelDevice device;
    public final KnxItemClimateBinding binding;
    public final int action;

    public KnxClimateSetpointListener(KNXDeviceAdapter adapter, KnxItemClimateBinding binding, KNXModelDevice device, int action) {
        this.adapter = adapter;
        this.device = device;
        this.binding = binding;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Action 0 lowers the set point by half a degree, any other action raises it.
        switch (action) {
            case 0: {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                // The shown text is the base for each step, so repeated taps build on the last
                // accepted value; text that is not a number makes parseDouble throw.
                double temperature = Double.parseDouble(binding.desiredTempText.getText().toString()) - 0.5;
                // The lower bound is inclusive: 18.5 steps to 18.0 and is sent, while 18.0 steps
                // to 17.5 and is dropped with nothing changed.
                if (!(temperature < 18.0)) {
                    binding.desiredTempText.setText(String.valueOf(temperature));
                    String value = MyUtils.getInstance().formatTemperature(String.valueOf(temperature));
                    MonitorUtil.sendKnxClimateSetpoint(adapter.mac, device.getId(), value);
                }
                break;
            }
            default: {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                double temperature = Double.parseDouble(binding.desiredTempText.getText().toString()) + 0.5;
                // Likewise 35.5 steps to 36.0 and is sent, but 36.0 steps to 36.5 and is dropped.
                if (!(temperature > 36.0)) {
                    binding.desiredTempText.setText(String.valueOf(temperature));
                    String value = MyUtils.getInstance().formatTemperature(String.valueOf(temperature));
                    MonitorUtil.sendKnxClimateSetpoint(adapter.mac, device.getId(), value);
                }
                break;
            }
        }
    }
}
