/*
 * Steps the set point of a paired RF thermostat row by 0.5 per tap. It reads and writes the value
 * in the bound desiredTempView and sends it with the adapter's mac and the device id. Lowering
 * stops at 10.0 and raising at 36.0; a step that would leave that range is dropped without
 * updating the view. Unpaired devices only get an error toast.
 */
package com.welvero.mobile.controllers.main.smarthome;

import com.welvero.mobile.R;

import android.view.View;

import com.welvero.mobile.databinding.RfItemThermostatBinding;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

public final class RfThermostatSetpointListener implements View.OnClickListener {

    public final RFDeviceAdapter adapter;
    public final RFModelDevice device;
    public final RfItemThermostatBinding binding;
    public final int action;

    public RfThermostatSetpointListener(RFDeviceAdapter adapter, RFModelDevice device, RfItemThermostatBinding binding, int action) {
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
                if (!device.isPaired()) {
                    MyUtils.getInstance().showErrorToast(adapter.context.getString(R.string.device_not_paired));
                } else {
                    MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                    // Double.parseDouble throws NumberFormatException on non-numeric text; "20.0"
                    // becomes 19.5.
                    double temperature = Double.parseDouble(binding.desiredTempView.getText().toString()) - 0.5;
                    // From "10.0" the result is 9.5 and nothing changes; this floor is 10.0, lower
                    // than the 18.0 used for KNX heating.
                    if (!(temperature < 10.0)) {
                        binding.desiredTempView.setText(String.valueOf(temperature));
                        // The value is sent as plain String.valueOf text, for example "19.5", with
                        // no formatTemperature step.
                        MonitorUtil.sendRfThermostatSetpoint(adapter.mac, device.getId(), String.valueOf(temperature));
                    }
                }
                break;
            }
            default: {
                if (!device.isPaired()) {
                    MyUtils.getInstance().showErrorToast(adapter.context.getString(R.string.device_not_paired));
                } else {
                    MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                    double temperature = Double.parseDouble(binding.desiredTempView.getText().toString()) + 0.5;
                    // "35.5" gives 36.0, which is accepted, while "36.0" gives 36.5, which is
                    // rejected.
                    if (!(temperature > 36.0)) {
                        binding.desiredTempView.setText(String.valueOf(temperature));
                        MonitorUtil.sendRfThermostatSetpoint(adapter.mac, device.getId(), String.valueOf(temperature));
                    }
                }
                break;
            }
        }
    }
}
