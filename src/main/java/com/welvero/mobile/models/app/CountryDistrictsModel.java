package com.welvero.mobile.models.app;

public class CountryDistrictsModel {
    private String name;

    public String getName() {
        return name;
    }
}
