package com.welvero.mobile.models.locations;

import java.io.Serializable;

public class DtoLocationPositionModel implements Serializable {
    private String location_country;
    private String location_state;
    private String location_district;

    public DtoLocationPositionModel(String location_country, String location_state, String location_district) {
        this.location_country = location_country;
        this.location_state = location_state;
        this.location_district = location_district;
    }

    public String getLocation_country() {
        return location_country;
    }

    public String getLocation_state() {
        return location_state;
    }

    public String getLocation_district() {
        return location_district;
    }

    public void setLocation_country(String location_country) {
        this.location_country = location_country;
    }

    public void setLocation_state(String location_state) {
        this.location_state = location_state;
    }

    public void setLocation_district(String location_district) {
        this.location_district = location_district;
    }
}
