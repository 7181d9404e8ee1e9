package com.welvero.mobile.models.app;

import java.util.ArrayList;

public class CountriesDetail {
    private ArrayList<CountryDetailModel> countriesDetail;

    public ArrayList<CountryDetailModel> getCountriesDetail() {
        return countriesDetail;
    }
}
