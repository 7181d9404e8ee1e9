/*
 * Copies one value per visited element, and the kind sets the direction. Kind 0 stores each
 * location's type into a shared reference, so after a forEach it holds the last element's type.
 * Kind 1 copies each device's name onto the source device. Other kinds copy the source pass's
 * result onto each element.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.models.mylocations.DoorPassModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class ModelCopyConsumer implements Consumer {
    public final int kind;
    public final Object source;

    public ModelCopyConsumer(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                String currType = ((MyLocationModel) o).getLocation_type();
                ((AtomicReference<String>) source).set(currType);
                break;
            case 1:
                String name = ((MyLocationDeviceModel) o).getName();
                ((MyLocationDeviceModel) source).setName(name);
                break;
            default:
                ((DoorPassModel) o).setResult(((DoorPassModel) source).getResult());
                break;
        }
    }
}
