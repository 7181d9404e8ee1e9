package com.welvero.mobile.models.app;

import java.util.ArrayList;

public class CountryListModel {
    private ArrayList<CountryModel> countryList;

    public ArrayList<CountryModel> getCountryList() {
        return countryList;
    }
}
