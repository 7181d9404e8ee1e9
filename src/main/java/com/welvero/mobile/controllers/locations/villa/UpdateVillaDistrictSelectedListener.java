package com.welvero.mobile.controllers.locations.villa;

import android.view.View;
import android.widget.AdapterView;

class UpdateVillaDistrictSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FragmentUpdateVillaProperties fragment;

    public UpdateVillaDistrictSelectedListener(FragmentUpdateVillaProperties fragment) {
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
