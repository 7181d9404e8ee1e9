/*
 * Holds a device's numeric id, a monitor MAC string and an integer position. It has no declared
 * constructor, so new instances start with id 0, an empty MAC and position -1 until the setters
 * change them.
 */
package com.welvero.mobile.models.mylocations;

public class SmartDevices {
    private long device_id = 0;
    private String monitor_mac = "";
    /**
     * The -1 default differs from any index of 0 or more, so a caller can tell an unset position
     * from a real one.
     */
    private int device_pos = -1;

    public long getDevice_id() {
        return device_id;
    }

    public int getDevice_pos() {
        return device_pos;
    }

    public String getMonitor_mac() {
        return monitor_mac;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public void setDevice_pos(int device_pos) {
        this.device_pos = device_pos;
    }

    public void setMonitor_mac(String monitor_mac) {
        this.monitor_mac = monitor_mac;
    }
}
