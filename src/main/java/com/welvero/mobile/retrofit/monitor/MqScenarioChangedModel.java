/*
 * Carries the state reported when a scenario changes: the scenario id, the armed state, a list of
 * alarm info items, a free info string, and the zone list. A new instance starts at scenario 3,
 * armed state 0, two empty lists and an empty string. Setters replace values and lists by
 * reference.
 */
package com.welvero.mobile.retrofit.monitor;

import java.util.ArrayList;

public class MqScenarioChangedModel {
    private int scenarioId;
    private int armedState;
    private ArrayList<InfoAlarmModel> infoList;
    private String info;
    private ArrayList<MqZoneDetailModel> zoneList;

    public MqScenarioChangedModel(){
        this.scenarioId=3;
        this.armedState=0;
        this.infoList = new ArrayList<>();
        this.info = "";
        this.zoneList = new ArrayList<>();
    }
    public int getArmedState() {
        return armedState;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<InfoAlarmModel> getInfoList() {
        return infoList;
    }

    public int getScenarioId() {
        return scenarioId;
    }

    public ArrayList<MqZoneDetailModel> getZoneList() {
        return zoneList;
    }

    public void setArmedState(int armedState) {
        this.armedState = armedState;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * The list is stored as passed, so passing null here makes getInfoList return null instead of
     * the empty default.
     */
    public void setInfoList(ArrayList<InfoAlarmModel> infoList) {
        this.infoList = infoList;
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setZoneList(ArrayList<MqZoneDetailModel> zoneList) {
        this.zoneList = zoneList;
    }
}
