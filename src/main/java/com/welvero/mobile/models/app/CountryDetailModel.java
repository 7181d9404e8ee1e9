package com.welvero.mobile.models.app;

import java.util.ArrayList;

public class CountryDetailModel {
    private int id;
    private ArrayList<CountryStatesModel> states;

    public int getId() {
        return id;
    }

    public ArrayList<CountryStatesModel> getStates() {
        return states;
    }
}
