/*
 * Counts, through a shared AtomicInteger, how many elements a stream hands to it. Callers attach
 * it with peek in front of anyMatch, so on a sequential stream the count stops at the first match,
 * and the count minus one is that match's index. The case id only picks which model type the
 * element is cast to before the increment.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Counts the elements a stream passes through, used to find the position of a matching item.
 */
public final class CounterConsumer implements Consumer {
    /**
     * Selects the cast in accept. Ids 0 through 8 are named, and every other value falls to the
     * default branch, which casts to a device.
     */
    public final int caseId;
    /**
     * Owned by the caller, who reads it after the stream finishes. It is never reset here, so each
     * search needs a fresh counter.
     */
    public final AtomicInteger counter;

    public CounterConsumer(AtomicInteger atomicInteger, int n) {
        this.caseId = n;
        this.counter = atomicInteger;
    }

    @Override
    public final void accept(Object object) {
        // Each branch casts and then increments. A wrong element type throws ClassCastException
        // before counting, while a null element passes the cast and is counted.
        switch (this.caseId) {
            case 0: {
                DtoLocationDeviceModel deviceModel = (DtoLocationDeviceModel) object;
                this.counter.incrementAndGet();
                return;
            }
            case 1: {
                DtoLocationRoomModel roomModel = (DtoLocationRoomModel) object;
                this.counter.incrementAndGet();
                return;
            }
            case 2: {
                DtoLocationBlockModel blockModel = (DtoLocationBlockModel) object;
                this.counter.incrementAndGet();
                return;
            }
            case 3: {
                DtoLocationDeviceModel deviceModel = (DtoLocationDeviceModel) object;
                this.counter.incrementAndGet();
                return;
            }
            case 4: {
                DtoLocationDeviceModel deviceModel = (DtoLocationDeviceModel) object;
                this.counter.incrementAndGet();
                return;
            }
            case 5: {
                DtoLocationDeviceModel deviceModel = (DtoLocationDeviceModel) object;
                this.counter.incrementAndGet();
                return;
            }
            case 6: {
                DtoLocationRoomModel roomModel = (DtoLocationRoomModel) object;
                this.counter.incrementAndGet();
                return;
            }
            case 7: {
                DtoLocationBlockModel blockModel = (DtoLocationBlockModel) object;
                this.counter.incrementAndGet();
                return;
            }
            case 8: {
                DtoLocationDeviceModel deviceModel = (DtoLocationDeviceModel) object;
                this.counter.incrementAndGet();
                return;
            }
            default: {
                DtoLocationDeviceModel deviceModel = (DtoLocationDeviceModel) object;
                this.counter.incrementAndGet();
                return;
            }
        }
    }
}
