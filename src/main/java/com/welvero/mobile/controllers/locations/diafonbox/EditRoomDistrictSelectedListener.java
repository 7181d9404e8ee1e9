package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;
import android.widget.AdapterView;

class EditRoomDistrictSelectedListener implements AdapterView.OnItemSelectedListener{
    public final ActivityDiafonBoxEditRoom activity;
    public EditRoomDistrictSelectedListener(ActivityDiafonBoxEditRoom context){
        this.activity = context;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.dataLoaded) {
            activity.selectedDistrictIndex = position;
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
