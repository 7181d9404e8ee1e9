/*
 * Counts the elements passed to it by adding one to a shared AtomicInteger for each call to
 * accept, without reading the element itself.
 */
package com.welvero.mobile.controllers.locations.villa;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class DeviceCounterConsumer implements Consumer {
    public final int kind;
    public final AtomicInteger counter;

    public DeviceCounterConsumer(AtomicInteger atomicInteger, int kind) {
        this.kind = kind;
        this.counter = atomicInteger;
    }

    @Override
    public final void accept(Object obj) {
        // Every kind, including values that reach default, increments by exactly one, and the
        // atomic increment keeps the total exact even when accept runs on several threads.
        switch (this.kind) {
            case 0:
                this.counter.incrementAndGet();
                return;
            case 1:
                this.counter.incrementAndGet();
                return;
            case 2:
                this.counter.incrementAndGet();
                return;
            default:
                this.counter.incrementAndGet();
        }
    }
}
