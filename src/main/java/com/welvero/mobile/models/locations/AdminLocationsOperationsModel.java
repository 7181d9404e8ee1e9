package com.welvero.mobile.models.locations;

public class AdminLocationsOperationsModel {
    private String email;
    private String phone_id;
    private String language;
    private String location_id;

    public AdminLocationsOperationsModel(String email, String phone_id, String language, String location_id) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.location_id = location_id;
    }

    public String getLocation_id() {
        return location_id;
    }
}
