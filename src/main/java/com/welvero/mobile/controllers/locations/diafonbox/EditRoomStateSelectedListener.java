package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;
import android.widget.AdapterView;

import com.welvero.mobile.utils.MyUtils;

class EditRoomStateSelectedListener implements AdapterView.OnItemSelectedListener{
    public final ActivityDiafonBoxEditRoom activity;
    public EditRoomStateSelectedListener(ActivityDiafonBoxEditRoom context){
        activity = context;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MyUtils.getInstance().hideKeyboard(activity);
        if (!activity.dataLoaded) {
            activity.selectedStateIndex = position;
            activity.populateDistricts(position);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
