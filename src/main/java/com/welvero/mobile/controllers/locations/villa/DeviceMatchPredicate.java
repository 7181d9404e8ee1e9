/*
 * Tests whether a device model has the same MAC address as the reference device model held in the
 * predicate, so a caller can filter or search a device list for that device.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.models.locations.DtoLocationDeviceModel;

import java.util.function.Predicate;

public final class DeviceMatchPredicate implements Predicate {
    public final int kind;
    /**
     * The reference device whose MAC the tested items are compared against; its MAC is read again
     * on each test rather than stored.
     */
    public final DtoLocationDeviceModel model;

    public DeviceMatchPredicate(DtoLocationDeviceModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final boolean test(Object o) {
        // Every kind, including unlisted ones, runs the same comparison: the argument is cast to
        // DtoLocationDeviceModel, so another type throws ClassCastException, and equals is called
        // on the argument's MAC, so a null MAC on the tested item throws NullPointerException
        // while a null reference MAC returns false.
        switch (this.kind) {
            case 0:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 1:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 2:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 3:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 4:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 5:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 6:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 7:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 8:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 9:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            case 10:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
            default:
                return ((DtoLocationDeviceModel) o).getMac().equals(this.model.getMac());
        }
    }
}
