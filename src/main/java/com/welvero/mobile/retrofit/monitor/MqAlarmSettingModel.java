/*
 * Holds one alarm configuration as plain values: an enable flag, a scenario id, relay and siren
 * durations and types, and an armed state. Either constructor fills it, and getters and setters
 * then read or replace single fields. No value is checked or clamped anywhere.
 */
package com.welvero.mobile.retrofit.monitor;

public class MqAlarmSettingModel {

    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    boolean alarmEnable;
    int scenarioId;
    int relayDuration;
    int relayContactType;
    int sirenDuration;
    int sirenType;
    int armedState;

    /**
     * Arguments are stored in the order given. Six of them are adjacent ints, so a swapped pair,
     * such as the relay and siren durations, still compiles.
     */
    public MqAlarmSettingModel(boolean alarmEnable,int scenarioId, int relayDuration, int relayContactType, int sirenDuration, int sirenType,int armedState){
        this.alarmEnable=alarmEnable;
        this.scenarioId=scenarioId;
        this.relayDuration=relayDuration;
        this.relayContactType=relayContactType;
        this.sirenDuration=sirenDuration;
        this.sirenType =sirenType;
        this.armedState=armedState;
    }
    /**
     * Sets scenarioId to 3 and relayContactType to 0. Every other int keeps Java's default of 0,
     * and alarmEnable stays false.
     */
    public MqAlarmSettingModel(){
        this.scenarioId=3;
        this.relayContactType=0;
    }

    public int getArmedState() {
        return armedState;
    }

    public int getRelayContactType() {
        return relayContactType;
    }

    public int getRelayDuration() {
        return relayDuration;
    }

    public int getScenarioId() {
        return scenarioId;
    }

    public int getSirenDuration() {
        return sirenDuration;
    }

    public int getSirenType() {
        return sirenType;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public void setArmedState(int armedState) {
        this.armedState = armedState;
    }

    public void setRelayContactType(int relayContactType) {
        this.relayContactType = relayContactType;
    }

    public void setRelayDuration(int relayDuration) {
        this.relayDuration = relayDuration;
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setSirenDuration(int sirenDuration) {
        this.sirenDuration = sirenDuration;
    }

    public void setSirenType(int sirenType) {
        this.sirenType = sirenType;
    }
}
