// Stand-in for datatransport's SynchronizationGuard: a critical section run under its lock.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
