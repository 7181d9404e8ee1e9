/*
 * Stores a room's id, owning flat id and name as mutable fields set by the constructor and
 * setters.
 */
package com.welvero.mobile.retrofit.monitor.rf;

public class RFModelRoom {
    private long id;
    private String name;
    private long flatId;

    /**
     * The order is id, flatId, name, which differs from the field declaration order.
     */
    public RFModelRoom(long id, long flatId, String name) {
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
        return name;
    }
}
