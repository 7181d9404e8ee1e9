package com.welvero.mobile.models.locations;

import java.io.Serializable;

public class DtoLocationDeviceModel implements Serializable {
    private String name = "";
    private String mac = "";
    private String password = "";
    private String type = "";
    private String door_num = "";

    public DtoLocationDeviceModel() {
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getType() {
        return type;
    }

    public String getDoor_num() {
        return door_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDoor_num(String door_num) {
        this.door_num = door_num;
    }
}
