package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;
import android.widget.AdapterView;

class SmartEditDistrictSelectedListener implements AdapterView.OnItemSelectedListener
{
    public final ActivityDiafonBoxSmartEdit activity;

    public SmartEditDistrictSelectedListener(ActivityDiafonBoxSmartEdit activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        if (!activity.spinnersReady)
        {
            activity.districtIndex = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }
}
