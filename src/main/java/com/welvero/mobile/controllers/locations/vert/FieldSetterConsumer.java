/*
 * Writes one fixed text into each element it is applied to, either as a device's name or as a
 * room's administrator. The case id given at construction decides which.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;

import java.util.function.Consumer;

/**
 * Sets the given text as a device's name or a room's administrator.
 */
public final class FieldSetterConsumer implements Consumer {
    /**
     * Ids 1 and 5 treat elements as rooms and set the administrator. Ids 0, 2, 3, 4, 6 and every
     * other value treat them as devices and set the name.
     */
    public final int caseId;
    /**
     * The same string reference goes into every element, including null if null was passed to the
     * constructor.
     */
    public final String value;

    public FieldSetterConsumer(String string, int n) {
        this.caseId = n;
        this.value = string;
    }

    @Override
    public final void accept(Object object) {
        // A cast to the wrong model type throws ClassCastException, and a null element throws
        // NullPointerException at the setter call.
        switch (this.caseId) {
            case 0: {
                DtoLocationDeviceModel locationDevice = (DtoLocationDeviceModel) object;
                locationDevice.setName(this.value);
                return;
            }
            case 1: {
                DtoLocationRoomModel locationRoom = (DtoLocationRoomModel) object;
                locationRoom.setAdministrator(this.value);
                return;
            }
            case 2: {
                DtoLocationDeviceModel block_door = (DtoLocationDeviceModel) object;
                block_door.setName(this.value);
                return;
            }
            case 3: {
                DtoLocationDeviceModel locationGuard = (DtoLocationDeviceModel) object;
                locationGuard.setName(this.value);
                return;
            }
            case 4: {
                DtoLocationDeviceModel locationDevice = (DtoLocationDeviceModel) object;
                locationDevice.setName(this.value);
                return;
            }
            case 5: {
                DtoLocationRoomModel locationRoom = (DtoLocationRoomModel) object;
                locationRoom.setAdministrator(this.value);
                return;
            }
            case 6: {
                DtoLocationDeviceModel device = (DtoLocationDeviceModel) object;
                device.setName(this.value);
                return;
            }
            default: {
                DtoLocationDeviceModel field = (DtoLocationDeviceModel) object;
                field.setName(this.value);
                return;
            }
        }
    }
}
