package com.welvero.mobile.controllers.locations.vert;

import android.view.View;
import android.widget.AdapterView;

class CreateVertDistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FragmentCreateVertProperties fragment;

    public CreateVertDistrictSelectedListener(FragmentCreateVertProperties fragmentCreateVertProperties) {
        this.fragment = fragmentCreateVertProperties;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        FragmentCreateVertProperties fragmentCreateVertProperties = this.fragment;
        if (!fragmentCreateVertProperties.initializing) {
            fragmentCreateVertProperties.selectedDistrictIndex = i;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
