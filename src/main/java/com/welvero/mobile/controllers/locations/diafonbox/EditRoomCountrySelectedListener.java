package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;
import android.widget.AdapterView;

import com.welvero.mobile.utils.MyUtils;

class EditRoomCountrySelectedListener implements AdapterView.OnItemSelectedListener{
    public final ActivityDiafonBoxEditRoom activity;
    public EditRoomCountrySelectedListener(ActivityDiafonBoxEditRoom activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MyUtils.getInstance().hideKeyboard(activity);
        if (!activity.dataLoaded) {
            activity.selectedCountryIndex = position;
            activity.populateStates(position);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
