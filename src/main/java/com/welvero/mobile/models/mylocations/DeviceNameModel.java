package com.welvero.mobile.models.mylocations;

public class DeviceNameModel {
    private String device_mac;
    private String device_name;
    private String type;

    public DeviceNameModel(String device_mac, String device_name, String type) {
        this.device_mac = device_mac;
        this.device_name = device_name;
        this.type = type;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getType() {
        return type;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
