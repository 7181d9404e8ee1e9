package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;
import android.widget.AdapterView;

import com.welvero.mobile.utils.MyUtils;

class SmartEditCountrySelectedListener implements AdapterView.OnItemSelectedListener
{
    public final ActivityDiafonBoxSmartEdit activity;

    public SmartEditCountrySelectedListener(ActivityDiafonBoxSmartEdit activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        MyUtils.getInstance().hideKeyboard(activity);
        if (!activity.spinnersReady)
        {
            activity.countryIndex = position;
            activity.populateStates(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }
}
