package com.welvero.mobile.models.locations;

public class LocationSelectModel {
    private String locationId;
    private String locationName;
    private String locationType;

    public LocationSelectModel(String locationId, String locationName, String locationType) {
        this.locationId = locationId;
        this.locationName = locationName;
        this.locationType = locationType;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationType() {
        return locationType;
    }
}
