package com.welvero.mobile.controllers.main;

import com.welvero.mobile.models.mylocations.MyLocationModel;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class ReferenceConsumer implements Consumer {
    public final AtomicReference reference;
    public final int mode;

    public ReferenceConsumer(AtomicReference reference, int mode) {
        this.reference = reference;
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        reference.set(((MyLocationModel) o).getLocation_name());
    }
}
