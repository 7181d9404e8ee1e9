// Stand-in for datatransport's EventInternal: an event waiting to be sent.
package com.google.android.datatransport.runtime;

public class EventInternal {
}
