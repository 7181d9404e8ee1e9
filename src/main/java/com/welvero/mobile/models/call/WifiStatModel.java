package com.welvero.mobile.models.call;

public class WifiStatModel {
    private String linkSpeed;
    private String rssi;
    private String apkVersion;
    private String fwVersion;
    private String macAddress;

    public String getLinkSpeed() {
        return linkSpeed;
    }

    public String getRssi() {
        return rssi;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
