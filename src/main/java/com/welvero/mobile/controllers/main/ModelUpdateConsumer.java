/*
 * Applies one fixed mutation, picked by kind, to each element it receives, usually through
 * forEach. Kinds 0 to 8 set selection on call or gallery items, and 9 to 24 set a location's item
 * flag to a constant. Kinds 25 and 27 adjust monitor states, and 26 walks a location's devices.
 * Any other kind registers monitor-type devices in MonitorUtil.monitors. The element's runtime
 * type must suit the kind, or the cast throws ClassCastException.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.app.GalleryItemModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.utils.DeviceMacMatchPredicate;
import com.welvero.mobile.utils.MonitorUtil;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Consumer;

public final class ModelUpdateConsumer implements Consumer {
    /**
     * Fixed at construction; it selects the switch branch for every accepted element.
     */
    public final int kind;

    public ModelUpdateConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            // Among the call-item kinds, only 1 selects; 0, 2, 3 and 4 all clear the selection.
            case 0:
                ((CallModel) o).setSelected(false);
                break;
            case 1:
                ((CallModel) o).setSelected(true);
                break;
            case 2:
                ((CallModel) o).setSelected(false);
                break;
            case 3:
                ((CallModel) o).setSelected(false);
                break;
            case 4:
                ((CallModel) o).setSelected(false);
                break;
            // Kind 7 selects gallery items, while 5, 6 and 8 clear them.
            case 5:
                ((GalleryItemModel) o).setSelected(false);
                break;
            case 6:
                ((GalleryItemModel) o).setSelected(false);
                break;
            case 7:
                ((GalleryItemModel) o).setSelected(true);
                break;
            case 8:
                ((GalleryItemModel) o).setSelected(false);
                break;
            // Kinds map to flag values with no numeric pattern (kind 10 sets 14, kind 12 sets 0),
            // so read the case instead of computing it.
            case 9:
                ((MyLocationModel) o).setItem_flag(1);
                break;
            case 10:
                ((MyLocationModel) o).setItem_flag(14);
                break;
            case 11:
                ((MyLocationModel) o).setItem_flag(2);
                break;
            case 12:
                ((MyLocationModel) o).setItem_flag(0);
                break;
            case 13:
                ((MyLocationModel) o).setItem_flag(13);
                break;
            case 14:
                ((MyLocationModel) o).setItem_flag(4);
                break;
            case 15:
                ((MyLocationModel) o).setItem_flag(8);
                break;
            case 16:
                ((MyLocationModel) o).setItem_flag(7);
                break;
            case 17:
                ((MyLocationModel) o).setItem_flag(3);
                break;
            case 18:
                ((MyLocationModel) o).setItem_flag(9);
                break;
            case 19:
                ((MyLocationModel) o).setItem_flag(6);
                break;
            case 20:
                ((MyLocationModel) o).setItem_flag(10);
                break;
            case 21:
                ((MyLocationModel) o).setItem_flag(15);
                break;
            case 22:
                ((MyLocationModel) o).setItem_flag(11);
                break;
            case 23:
                ((MyLocationModel) o).setItem_flag(12);
                break;
            case 24:
                ((MyLocationModel) o).setItem_flag(5);
                break;
            // Marks the monitor with -1, which kind 27 turns back into 0.
            case 25:
                ((MonitorModel) o).setMonitorState(-1);
                break;
            case 26:
                ((MyLocationModel) o).getLocation_devices().forEach(new ModelUpdateConsumer(28));
                break;
            case 27:
                MonitorModel model = (MonitorModel) o;
                // State -1 resets to 0, states 0 and 1 stay as they are, and any other state
                // becomes 3. For example, 2 becomes 3, while 1 stays 1.
                if (model.getMonitorState() == -1) {
                    model.setMonitorState(0);
                } else if (model.getMonitorState() != 0 && model.getMonitorState() != 1) {
                    model.setMonitorState(3);
                }
                break;
            default:
                MyLocationDeviceModel device = (MyLocationDeviceModel) o;
                // Only monitor and gateway smart monitor device types are considered, and any
                // other type leaves the list unchanged.
                if (Objects.equals(device.getType(), AppEnums.DEVICE_TYPE_MONITOR.name()) || Objects.equals(device.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                    ArrayList monitors = MonitorUtil.monitors;
                    // DeviceMacMatchPredicate in mode 1 checks whether an existing monitor matches
                    // this device, and a new monitor is created only when none does.
                    if (monitors.stream().noneMatch(new DeviceMacMatchPredicate(device, 1))) {
                        MonitorModel monitor = new MonitorModel();
                        monitor.setMacAddress(device.getMac());
                        monitor.setHomeName(device.getName());
                        // A new monitor starts in state 0 and takes its MAC address and home name
                        // from the device.
                        monitor.setMonitorState(0);

                        monitors.add(monitor);
                    }
                }
                break;
        }
    }
}
