/*
 * Sets one fixed name on each device model it receives, so a single instance can give every device
 * in a collection the same name.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.models.locations.DtoLocationDeviceModel;

import java.util.function.Consumer;

public final class DeviceNameSetterConsumer implements Consumer {
    public final int kind;
    public final String name;

    public DeviceNameSetterConsumer(String name, int kind) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public final void accept(Object obj) {
        // All kinds, including default, cast the element to DtoLocationDeviceModel and call
        // setName with the stored name, so an element of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((DtoLocationDeviceModel) obj).setName(this.name);
                return;
            case 1:
                ((DtoLocationDeviceModel) obj).setName(this.name);
                return;
            case 2:
                ((DtoLocationDeviceModel) obj).setName(this.name);
                return;
            default:
                ((DtoLocationDeviceModel) obj).setName(this.name);
        }
    }
}
