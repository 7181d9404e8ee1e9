package com.welvero.mobile.models.locations;

public class AdminGetLocationsModel {
    private String location_id;
    private String location_type;

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_type() {
        return location_type;
    }
}
