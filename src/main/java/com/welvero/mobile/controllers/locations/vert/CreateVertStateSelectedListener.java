package com.welvero.mobile.controllers.locations.vert;

import android.view.View;
import android.widget.AdapterView;

import com.welvero.mobile.utils.MyUtils;

class CreateVertStateSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FragmentCreateVertProperties fragment;

    public CreateVertStateSelectedListener(FragmentCreateVertProperties fragmentCreateVertProperties) {
        this.fragment = fragmentCreateVertProperties;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        MyUtils.getInstance();
        MyUtils.hideKeyboard(this.fragment.locationActivity);
        FragmentCreateVertProperties fragmentCreateVertProperties = this.fragment;
        if (!fragmentCreateVertProperties.initializing) {
            fragmentCreateVertProperties.selectedStateIndex = i;
            fragmentCreateVertProperties.loadDistricts(i);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
