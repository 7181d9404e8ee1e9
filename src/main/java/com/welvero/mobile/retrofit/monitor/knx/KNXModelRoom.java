/*
 * Mutable room record holding an id, its flat's id, a display name and a location name, whose text
 * form is just the name.
 */
package com.welvero.mobile.retrofit.monitor.knx;

public class KNXModelRoom {
    private long id;
    private String name;
    private long flatId;
    /**
     * The constructor does not set this, so it stays empty until setLocationName is called.
     */
    private String locationName = "";

    /**
     * Argument order is id, flatId, then name.
     */
    public KNXModelRoom(long id, long flatId, String name) {

        this.id = id;
        this.flatId = flatId;
        this.name = name;
    }

    public long getFlatId() {
        return flatId;
    }

    public void setFlatId(long flatId) {
        this.flatId = flatId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Only the name is returned, so the id and location are left out of the text form, and a
        // null name gives null.
        return name;
    }
}
