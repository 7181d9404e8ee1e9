/*
 * Sends one of two monitor requests for a device's MAC when a device row action is tapped in the
 * locations list. The constructor's argument order picks the request. Mode 0 always sends an
 * alarm-suspend request. Any other mode sends an alarm-log request, but only while the fragment is
 * not awaiting a result, and it first records the MAC in the fragment's pendingSip so a later
 * result can be matched to this device. Both paths show a snackbar and queue message 210 on the
 * fragment's handler for 8 s later.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.view.View;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.utils.MyUtils;

public final class AlarmActionClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor: (adapter, device, detail) gives 1 and (adapter, detail, device)
     * gives 0. onClick treats every non-zero value like 1.
     */
    public final int mode;
    public final MyLocationDeviceModel device;
    public final FragmentLocations.LocationDevicesAdapter adapter;
    public final String detail;

    public AlarmActionClickListener(FragmentLocations.LocationDevicesAdapter adapter, MyLocationDeviceModel device, String detail) {
        mode = 1;
        this.adapter = adapter;
        this.device = device;
        this.detail = detail;
    }

    /**
     * Takes the same three values as the other constructor, only reordered, so swapping the two
     * trailing arguments changes which request a click sends.
     */
    public AlarmActionClickListener(FragmentLocations.LocationDevicesAdapter adapter, String detail, MyLocationDeviceModel device) {
        mode = 0;
        this.adapter = adapter;
        this.detail = detail;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FragmentLocations.LocationDevicesAdapter adapter = this.adapter;
                // The view stays disabled for 3000 ms, longer than the 250 ms of the log path,
                // which stops repeated suspend taps.
                MyUtils.getInstance().disableViewTemporarily(view, 3000, 2);
                FragmentLocations fragment = adapter.fragment;
                String message = fragment.getString(R.string.checking_device);
                fragment.showSnackbar(fragment.activity.getColor(R.color.brand_blue), 0, message);
                fragment.handler.sendEmptyMessageDelayed(210, 8000L);
                String responseData = EnumsMonitor.ALARM_SUSPEND.getResponseData();
                String mac = device.getMac();
                String str = detail;
                MqGeneralModel model = new MqGeneralModel(responseData, str, mac);
                // After construction the detail string is replaced with the user's full name, so
                // the sent model carries it in that field.
                model.setDetailString(MyUtils.getInstance().getUserFullName());
                RetrofitRequests.sendMonitorMessage(model);
                return;
            default:
                FragmentLocations.LocationDevicesAdapter adapter2 = this.adapter;
                MyUtils.getInstance().disableViewTemporarily(view, 250, 1);
                FragmentLocations fragment2 = adapter2.fragment;
                // While the fragment awaits a result, a tap only disables the view for 250 ms and
                // sends nothing.
                if (!fragment2.awaitingResult) {
                    MyLocationDeviceModel model2 = device;
                    // Set before sending so ShowLocationSheetTask can compare the MAC of an
                    // incoming result with this one and ignore results for other devices.
                    fragment2.pendingSip = model2.getMac();
                    String message2 = fragment2.getString(R.string.alarm_request_sent_wait);
                    fragment2.showSnackbar(fragment2.activity.getColor(R.color.brand_blue), -2, message2);
                    fragment2.handler.sendEmptyMessageDelayed(210, 8000L);
                    String responseData2 = EnumsMonitor.REQUEST_ALARM_LOGS.getResponseData();
                    String mac2 = model2.getMac();
                    String str2 = detail;
                    MqGeneralModel model3 = new MqGeneralModel(responseData2, str2, mac2);
                    model3.setDetailString(MyUtils.getInstance().getUserFullName());
                    RetrofitRequests.sendMonitorMessage(model3);
                    return;
                }
                return;
        }
    }
}
