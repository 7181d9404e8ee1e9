package com.welvero.mobile.controllers.locations.villa;

import android.view.View;
import android.widget.AdapterView;

class FragmentUpdateVillaProperties$3 implements AdapterView.OnItemSelectedListener {

    public final FragmentUpdateVillaProperties fragment;

    public FragmentUpdateVillaProperties$3(FragmentUpdateVillaProperties fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!this.fragment.isInitializing) {
            this.fragment.selectedDistrictIndex = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
