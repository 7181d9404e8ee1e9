package com.welvero.mobile.retrofit.monitor;

public class MqSmartModel {
    private String key;
    private long ID;
    private String value;

    public MqSmartModel(String key) {
        this.key = key;
    }

    public MqSmartModel(String key, long ID, String value) {
        this.key = key;
        this.ID = ID;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public long getID() {
        return ID;
    }

    public String getValue() {
        return value;
    }
}
