package com.welvero.mobile.models.locations;

public class MacControlModel {
    private String mac_address;
    private String password;
    private int app_id;
    private boolean control;
    private String state;
    private String mac;

    public MacControlModel() {
    }

    public MacControlModel(String mac_address, String password) {
        this.mac_address = mac_address;
        this.password = password;
    }

    public String getMac_address() {
        return mac_address;
    }

    public int getApp_id() {
        return app_id;
    }

    public boolean isControl() {
        return control;
    }

    public String getState() {
        return state;
    }

    public String getMac() {
        return mac;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
