// Stand-in for datatransport's EventStore: where events are kept until sent.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    void persist(TransportContext context, EventInternal event);
}
