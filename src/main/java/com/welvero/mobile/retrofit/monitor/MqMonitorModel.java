/*
 * Describes one monitor device: its MAC address and name, four flags for supported features
 * (alarm, KNX, RF, relay), and three version strings. The full constructor takes every value in
 * that order. The no-argument constructor starts with empty strings and false flags, so none of
 * its fields begin as null. Getters and setters then read or replace single fields with no checks.
 */
package com.welvero.mobile.retrofit.monitor;

public class MqMonitorModel {

    private String macAddress;
    private String name;
    private boolean alarmSupported;
    private boolean knxSupported;
    private boolean rfSupported;
    private boolean relaySupported;
    private String appVersion;
    private String baseVersion;
    private String fwVersion;

    /**
     * Values are stored as passed, nulls included. The four booleans sit next to each other, as do
     * the three version strings, so only argument order tells them apart, and a swap compiles
     * without complaint.
     */
    public MqMonitorModel(String macAddress, String name, boolean alarmSupported, boolean knxSupported, boolean rfSupported, boolean relaySupported, String appVersion, String baseVersion, String fwVersion){
        this.macAddress=macAddress;
        this.name=name;
        this.alarmSupported=alarmSupported;
        this.knxSupported=knxSupported;
        this.rfSupported=rfSupported;
        this.relaySupported=relaySupported;
        this.appVersion=appVersion;
        this.baseVersion =baseVersion;
        this.fwVersion=fwVersion;

    }
    /**
     * Empty strings are used instead of null, so callers can compare or show these fields without
     * a null check, unless a setter later stores null.
     */
    public MqMonitorModel(){
        this.macAddress="";
        this.name="";
        this.alarmSupported=false;
        this.knxSupported=false;
        this.rfSupported=false;
        this.relaySupported=false;
        this.appVersion="";
        this.baseVersion ="";
        this.fwVersion="";
    }

    /**
     * Version values are kept as plain strings. Nothing here parses or compares them.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    /**
     * The four is...Supported getters return the stored flags as set. Nothing here derives them
     * from the version strings.
     */
    public boolean isAlarmSupported() {
        return alarmSupported;
    }

    public boolean isKnxSupported() {
        return knxSupported;
    }

    public boolean isRelaySupported() {
        return relaySupported;
    }

    public boolean isRfSupported() {
        return rfSupported;
    }

    public void setAlarmSupported(boolean alarmSupported) {
        this.alarmSupported = alarmSupported;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public void setKnxSupported(boolean knxSupported) {
        this.knxSupported = knxSupported;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelaySupported(boolean relaySupported) {
        this.relaySupported = relaySupported;
    }

    public void setRfSupported(boolean rfSupported) {
        this.rfSupported = rfSupported;
    }


}
