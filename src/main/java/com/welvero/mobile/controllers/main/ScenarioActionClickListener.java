/*
 * Handles taps on a monitor item's three alarm-scenario buttons for a device in the locations
 * list. Mode 0 selects scenario 0, mode 1 selects scenario 1 and any other mode selects scenario
 * 2. Each tap disables the view for 250 ms and does nothing more while the fragment awaits a
 * result. If the chosen scenario is already the armed one, an error snackbar is shown. Otherwise
 * awaitingResult is set and the adapter is asked to apply the scenario to the device's MAC.
 * Setting awaitingResult also blocks the alarm-log request in AlarmActionClickListener until the
 * flag is cleared elsewhere.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.view.View;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.retrofit.monitor.MonitorAlarmModel;
import com.welvero.mobile.utils.MyUtils;

public final class ScenarioActionClickListener implements View.OnClickListener {
    /**
     * Set by the caller. Values other than 0 and 1 all fall to the default branch, which sends
     * scenario 2.
     */
    public final int mode;
    public final MyLocationDeviceModel device;
    public final FragmentLocations.LocationDevicesAdapter adapter;
    public final MonitorAlarmModel alarmModel;
    public final FragmentLocations.LocationDevicesAdapter.MonitorItemViewHolder holder;

    public ScenarioActionClickListener(FragmentLocations.LocationDevicesAdapter adapter, MonitorAlarmModel alarmModel, FragmentLocations.LocationDevicesAdapter.MonitorItemViewHolder holder, MyLocationDeviceModel device, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.alarmModel = alarmModel;
        this.holder = holder;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // The three branches differ only in the scenario number they compare against and send.
            case 0:
                FragmentLocations.LocationDevicesAdapter adapter = this.adapter;
                MyUtils.getInstance().disableViewTemporarily(view, 250, 2);
                FragmentLocations fragment = adapter.fragment;
                if (!fragment.awaitingResult) {
                    MonitorAlarmModel model = alarmModel;
                    // Example: in mode 1, with scenarioId 1 and armedState 1, only the error
                    // snackbar shows. With scenarioId 1 and armedState 0, or with scenarioId 0,
                    // the request is sent.
                    if (model.getScenarioId() == 0 && model.getArmedState() == 1) {
                        String message = fragment.getString(R.string.alarm_scenario_already_active);
                        fragment.showSnackbar(fragment.activity.getColor(R.color.red_error), 0, message);
                        return;
                    } else {
                        // The flag is set before the request so taps made while it is pending are
                        // ignored by the guard above.
                        fragment.awaitingResult = true;
                        adapter.setAlarmScenario(0, holder.binding, device.getMac());
                        return;
                    }
                }
                return;
            case 1:
                FragmentLocations.LocationDevicesAdapter adapter2 = this.adapter;
                MyUtils.getInstance().disableViewTemporarily(view, 250, 2);
                FragmentLocations fragment2 = adapter2.fragment;
                if (!fragment2.awaitingResult) {
                    MonitorAlarmModel model2 = alarmModel;
                    if (model2.getScenarioId() == 1 && model2.getArmedState() == 1) {
                        String message2 = fragment2.getString(R.string.alarm_scenario_already_active);
                        fragment2.showSnackbar(fragment2.activity.getColor(R.color.red_error), 0, message2);
                        return;
                    } else {
                        fragment2.awaitingResult = true;
                        adapter2.setAlarmScenario(1, holder.binding, device.getMac());
                        return;
                    }
                }
                return;
            default:
                FragmentLocations.LocationDevicesAdapter adapter3 = this.adapter;
                MyUtils.getInstance().disableViewTemporarily(view, 250, 2);
                FragmentLocations fragment3 = adapter3.fragment;
                if (!fragment3.awaitingResult) {
                    MonitorAlarmModel model3 = alarmModel;
                    if (model3.getScenarioId() == 2 && model3.getArmedState() == 1) {
                        String message3 = fragment3.getString(R.string.alarm_scenario_already_active);
                        fragment3.showSnackbar(fragment3.activity.getColor(R.color.red_error), 0, message3);
                        return;
                    } else {
                        fragment3.awaitingResult = true;
                        adapter3.setAlarmScenario(2, holder.binding, device.getMac());
                        return;
                    }
                }
                return;
        }
    }
}
