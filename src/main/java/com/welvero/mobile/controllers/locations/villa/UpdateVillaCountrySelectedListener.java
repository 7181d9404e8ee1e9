package com.welvero.mobile.controllers.locations.villa;

import android.view.View;
import android.widget.AdapterView;

import com.welvero.mobile.utils.MyUtils;

class UpdateVillaCountrySelectedListener implements AdapterView.OnItemSelectedListener {

    public final FragmentUpdateVillaProperties fragment;

    public UpdateVillaCountrySelectedListener(FragmentUpdateVillaProperties fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MyUtils.getInstance().hideKeyboard(this.fragment.activity);
        if (!this.fragment.isInitializing) {
            this.fragment.selectedCountryIndex = position;
            this.fragment.loadStates(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
