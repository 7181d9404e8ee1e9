/*
 * Turns a tap on a KNX device row into a control message for the home identified by the adapter's
 * mac. Each listener is built for one device and one action code. onClick first blocks the tapped
 * view with a per-action value. It then either builds an MqGeneralModel of type
 * SMART_DEVICE_REQUEST addressed to the home topic, with an MqSmartModel payload naming the KNX
 * command and the device id, and hands it to RetrofitRequests.sendMonitorMessage, or it calls a
 * MonitorUtil helper that takes the mac, the id and a value string. The listener keeps no state
 * beyond its three final fields, so one instance can fire any number of times.
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.view.View;

import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.retrofit.monitor.MqSmartModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

public final class KnxDeviceClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 plug, 1 on/off, 2 shutter, 3 heating, 4 light, 5 climate
     * set, 6 climate mode, 7 climate fan, 8 and 9 smart key, and any other value the dimmer
     * command.
     */
    public final int action;
    /**
     * Supplies mac, which feeds buildHomeTopic, fills the message's own mac argument and is the
     * first argument to the MonitorUtil helpers.
     */
    public final KNXDeviceAdapter adapter;
    public final KNXModelDevice device;

    public KnxDeviceClickListener(KNXDeviceAdapter adapter, KNXModelDevice device, int action) {
        this.action = action;
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // Local copies of the final fields that point to the same objects, so the device id is
        // read from the device as it is at click time.
        KNXModelDevice device = this.device;
        KNXDeviceAdapter adapter = this.adapter;
        // Every branch calls disableViewTemporarily before sending. The second argument is 250 for
        // quick toggles, 1000 for heating and for climate set and mode, and 6000 for the two smart
        // key branches. Each branch passes 2 as the last argument.
        switch (this.action) {
            case 0: {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                long id = device.getId();
                MqGeneralModel message = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(adapter.mac), adapter.mac);
                // The empty third argument is the same for every MqSmartModel built here, so only
                // the command type and the device id differ between these branches.
                MqSmartModel p = new MqSmartModel(EnumsMonitor.KNX_PLUG_SET.getResponseData(), id, "");
                message.setPayload(p);
                RetrofitRequests.sendMonitorMessage(message);
                break;
            }
            case 1: {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                long id = device.getId();
                MqGeneralModel message = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(adapter.mac), adapter.mac);
                MqSmartModel p = new MqSmartModel(EnumsMonitor.KNX_ON_OFF_SET.getResponseData(), id, "");
                message.setPayload(p);
                RetrofitRequests.sendMonitorMessage(message);
                break;
            }
            case 2: {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                long id = device.getId();
                // Shutter taps on this listener go through MonitorUtil with the value "-1", unlike
                // the "0" and "1" values that KnxShutterClickListener sends for its two buttons.
                MonitorUtil.sendKnxShutterSet(adapter.mac, id, "-1");
                break;
            }
            case 3: {
                MyUtils.getInstance().disableViewTemporarily(v, 1000, 2);
                long id = device.getId();
                MqGeneralModel message = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(adapter.mac), adapter.mac);
                MqSmartModel p = new MqSmartModel(EnumsMonitor.KNX_HEATING_SET.getResponseData(), id, "");
                message.setPayload(p);
                RetrofitRequests.sendMonitorMessage(message);
                break;
            }
            case 4: {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                long id = device.getId();
                MqGeneralModel message = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(adapter.mac), adapter.mac);
                MqSmartModel p = new MqSmartModel(EnumsMonitor.KNX_LIGHT_SET.getResponseData(), id, "");
                message.setPayload(p);
                RetrofitRequests.sendMonitorMessage(message);
                break;
            }
            case 5: {
                MyUtils.getInstance().disableViewTemporarily(v, 1000, 2);
                long id = device.getId();
                MqGeneralModel message = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(adapter.mac), adapter.mac);
                MqSmartModel p = new MqSmartModel(EnumsMonitor.KNX_CLIMATE_SET.getResponseData(), id, "");
                message.setPayload(p);
                RetrofitRequests.sendMonitorMessage(message);
                break;
            }
            case 6: {
                MyUtils.getInstance().disableViewTemporarily(v, 1000, 2);
                long id = device.getId();
                MqGeneralModel message = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(adapter.mac), adapter.mac);
                MqSmartModel p = new MqSmartModel(EnumsMonitor.KNX_CLIMATE_MODE.getResponseData(), id, "");
                message.setPayload(p);
                RetrofitRequests.sendMonitorMessage(message);
                break;
            }
            case 7: {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                long id = device.getId();
                MqGeneralModel message = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(adapter.mac), adapter.mac);
                MqSmartModel p = new MqSmartModel(EnumsMonitor.KNX_CLIMATE_FAN.getResponseData(), id, "");
                message.setPayload(p);
                RetrofitRequests.sendMonitorMessage(message);
                break;
            }
            case 8: {
                MyUtils.getInstance().disableViewTemporarily(v, 6000, 2);
                long id = device.getId();
                // Smart key on sends "1", and case 9 sends "0" for the same device. Both use the
                // largest block value, 6000.
                MonitorUtil.sendKnxSmartKeySet(adapter.mac, id, "1");
                break;
            }
            case 9: {
                MyUtils.getInstance().disableViewTemporarily(v, 6000, 2);
                long id = device.getId();
                MonitorUtil.sendKnxSmartKeySet(adapter.mac, id, "0");
                break;
            }
            // Reached by any action outside 0 to 9, including negative values, so an unexpected
            // code still sends a dimmer command instead of doing nothing.
            default: {
                MyUtils.getInstance().disableViewTemporarily(v, 250, 2);
                long id = device.getId();
                MqGeneralModel message = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(adapter.mac), adapter.mac);
                MqSmartModel p = new MqSmartModel(EnumsMonitor.KNX_DIMMER_SET.getResponseData(), id, "");
                message.setPayload(p);
                RetrofitRequests.sendMonitorMessage(message);
                break;
            }
        }
    }
}
