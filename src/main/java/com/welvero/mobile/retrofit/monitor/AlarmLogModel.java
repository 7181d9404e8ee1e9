/*
 * Holds one alarm log entry: a date and detail text, a state code and the zone's id, name and
 * type. It has plain getters and setters with no checks.
 */
package com.welvero.mobile.retrofit.monitor;

public class AlarmLogModel {
    private String date;
    private String detail;
    private int state;
    private int zoneId;
    private String zoneName;
    private int zoneType;

    /**
     * Parameters come in a different order from the fields: zoneType precedes zoneId, and detail
     * comes last, so arguments must follow this signature.
     */
    public AlarmLogModel(String date, String zoneName, int zoneType, int zoneId, int state, String detail) {
        this.date = date;
        this.zoneName = zoneName;
        this.zoneType = zoneType;
        this.detail = detail;
        this.zoneId = zoneId;
        this.state = state;
    }

    /**
     * Leaves the strings null and the ints 0 until setters are called.
     */
    public AlarmLogModel() {
    }

    public String getDate() {
        return this.date;
    }

    public String getDetail() {
        return this.detail;
    }

    public int getState() {
        return this.state;
    }

    public int getZoneId() {
        return this.zoneId;
    }

    public String getZoneName() {
        return this.zoneName;
    }

    public int getZoneType() {
        return this.zoneType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }
}
