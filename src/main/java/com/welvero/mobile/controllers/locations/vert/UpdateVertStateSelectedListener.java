package com.welvero.mobile.controllers.locations.vert;

import android.view.View;
import android.widget.AdapterView;

import com.welvero.mobile.utils.MyUtils;

class UpdateVertStateSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FragmentUpdateVertProperties fragment;

    public UpdateVertStateSelectedListener(FragmentUpdateVertProperties fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        MyUtils.getInstance().hideKeyboard(fragment.vertActivity);
        if(!fragment.adminsLoaded) {
            fragment.selectedStateIndex = position;
            fragment.loadDistricts(position);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }

}
