/*
 * Describes the settings of one alarm zone: its id, name, active flag, contact and zone types, two
 * durations, a value for each of three modes (in home, out of home, sleep), and whether the zone
 * drives the relay and the siren. The full constructor sets every field from its arguments, and
 * the no-argument constructor sets defaults. Getters and setters then read or replace single
 * fields with no checks. MqZonesModel and MqScenarioChangedModel hold lists of these objects.
 */
package com.welvero.mobile.retrofit.monitor;

public class MqZoneDetailModel {
    private int zoneId;
    private boolean active;
    private String name;
    private int contactType;
    private int occurDuration;
    private int armDuration;
    private int modeInHome;
    private int modeOutHome;
    private int modeSleep;
    private boolean relayActive;
    private boolean sirenActive;
    private int zoneType;

    /**
     * All twelve arguments are stored in order with no validation. occurDuration, armDuration and
     * the three mode values are adjacent ints, so swapped arguments compile silently.
     */
    public MqZoneDetailModel(int zoneId,boolean active,String name, int contactType, int occurDuration, int armDuration, int modeInHome, int modeOutHome, int modeSleep, boolean relayActive, boolean sirenActive, int zoneType){

        this.zoneId=zoneId;
        this.active=active;
        this.name=name;
        this.contactType=contactType;
        this.occurDuration=occurDuration;
        this.armDuration=armDuration;
        this.modeInHome=modeInHome;
        this.modeOutHome=modeOutHome;
        this.modeSleep=modeSleep;
        this.relayActive=relayActive;
        this.sirenActive =sirenActive;
        this.zoneType=zoneType;

    }

    /**
     * Sets occurDuration to 2 and armDuration to 3, and everything else listed to false or 0.
     * zoneId and contactType are not assigned, so they keep Java's default of 0, and name stays
     * null.
     */
    public MqZoneDetailModel(){
        this.active=false;
        this.occurDuration=2;
        this.armDuration=3;
        this.modeInHome=0;
        this.modeOutHome=0;
        this.modeSleep=0;
        this.relayActive=false;
        this.sirenActive=false;
        this.zoneType=0;
    }

    public int getArmDuration() {
        return armDuration;
    }

    public int getContactType() {
        return contactType;
    }

    public int getModeInHome() {
        return modeInHome;
    }

    public int getModeOutHome() {
        return modeOutHome;
    }

    public int getModeSleep() {
        return modeSleep;
    }

    /**
     * Returns null for an instance built with the no-argument constructor until setName is called.
     */
    public String getName() {
        return name;
    }

    public int getOccurDuration() {
        return occurDuration;
    }

    public int getZoneId() {
        return zoneId;
    }

    public int getZoneType() {
        return zoneType;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRelayActive() {
        return relayActive;
    }

    public boolean isSirenActive() {
        return sirenActive;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArmDuration(int armDuration) {
        this.armDuration = armDuration;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setModeInHome(int modeInHome) {
        this.modeInHome = modeInHome;
    }

    public void setModeOutHome(int modeOutHome) {
        this.modeOutHome = modeOutHome;
    }

    public void setModeSleep(int modeSleep) {
        this.modeSleep = modeSleep;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccurDuration(int occurDuration) {
        this.occurDuration = occurDuration;
    }

    public void setRelayActive(boolean relayActive) {
        this.relayActive = relayActive;
    }

    public void setSirenActive(boolean sirenActive) {
        this.sirenActive = sirenActive;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }
}
