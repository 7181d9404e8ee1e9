/*
 * Holds a room record: its own id, the id of the flat it belongs to, and a display name, each
 * readable and replaceable.
 */
package com.welvero.mobile.retrofit.monitor.relay;

@SuppressWarnings("WeakerAccess")
public class RELAYModelRoom {
    private long id;
    private String name;
    private long flatId;

    /**
     * Both longs come first as id then flatId, so swapping them still compiles.
     */
    public RELAYModelRoom(long id, long flatId, String name) {
        this.id = id;
        this.flatId = flatId;
        this.name = name;
    }

    public long getFlatId() {
        return flatId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setFlatId(long flatId) {
        this.flatId = flatId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // String conversion shows only the name; a null name returns null.
        return name;
    }
}
