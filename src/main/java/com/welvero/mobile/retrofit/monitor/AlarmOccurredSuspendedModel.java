/*
 * Describes one zone in an alarm's occurred or suspended list: id, name, type, detail text and
 * four state flags. MonitorModel returns these in its alarm-occurred list, which
 * EarthquakeStateConsumer searches by zone.
 */
package com.welvero.mobile.retrofit.monitor;

public class AlarmOccurredSuspendedModel {
    private String detail;
    private int zoneId;
    private String zoneName;
    private int zoneType;
    /**
     * These flags have getters only; nothing in this class assigns them, so they read false unless
     * written directly to the field.
     */
    private boolean arm, active, alarming, suspended;

    public AlarmOccurredSuspendedModel() {
    }

    /**
     * Leaves detail null and all four flags false.
     */
    public AlarmOccurredSuspendedModel(int zoneId, String zoneName, int zoneType) {
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.zoneType = zoneType;
    }

    public String getDetail() {
        return this.detail;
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

    public void setDetail(String detail) {
        this.detail = detail;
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

    public boolean isArm() {
        return arm;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAlarming() {
        return alarming;
    }

    public boolean isSuspended() {
        return suspended;
    }
}
