package com.welvero.mobile.models.mylocations;

import java.util.ArrayList;

public class LocationNamesModel {
    private String location_id;
    private String location_name;
    private ArrayList<DeviceNameModel> device_list;

    public LocationNamesModel(String location_id, String location_name) {
        this.location_id = location_id;
        this.location_name = location_name;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public ArrayList<DeviceNameModel> getDevice_list() {
        return device_list;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setDevice_list(ArrayList<DeviceNameModel> device_list) {
        this.device_list = device_list;
    }
}
