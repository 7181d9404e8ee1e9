package com.welvero.mobile.retrofit.monitor.scenario;

public class ScenarioDeviceModel {
    private long scenarioId, deviceId;
    private int val, what;

    public ScenarioDeviceModel(long scenario_id, long device_id, int what, int val) {
        this.scenarioId = scenario_id;
        this.deviceId = device_id;
        this.what = what;
        this.val = val;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getScenarioId() {
        return scenarioId;
    }

    public int getVal() {
        return val;
    }

    public int getWhat() {
        return what;
    }

    public void setDeviceId(long deviceID) {
        this.deviceId = deviceID;
    }

    public void setScenarioId(long scenarioID) {
        this.scenarioId = scenarioID;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
