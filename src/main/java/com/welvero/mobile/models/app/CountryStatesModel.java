package com.welvero.mobile.models.app;

import java.util.ArrayList;

public class CountryStatesModel {
    private String name;
    private ArrayList<CountryDistrictsModel> cities;

    public String getName() {
        return name;
    }

    public ArrayList<CountryDistrictsModel> getCities() {
        return cities;
    }
}
