/*
 * Runs as a SynchronizationGuard critical section. It stores one event for its transport context
 * in the scheduler's event store, then schedules work for that context through the scheduler's
 * work scheduler. It returns null because the caller needs no result.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class SchedulerPersistTask implements SynchronizationGuard.CriticalSection {
    public final DefaultScheduler scheduler;
    public final TransportContext context;
    public final EventInternal event;

    public SchedulerPersistTask(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public Object execute() {
        EventStore eventStore = scheduler.eventStore;
        EventInternal event = this.event;
        eventStore.persist(context, event);
        // Persisting first means the event is already in the store by the time work for this
        // context is requested.
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }
}
