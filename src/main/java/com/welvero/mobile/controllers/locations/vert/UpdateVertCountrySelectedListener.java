package com.welvero.mobile.controllers.locations.vert;

import android.view.View;
import android.widget.AdapterView;

import com.welvero.mobile.utils.MyUtils;

class UpdateVertCountrySelectedListener implements AdapterView.OnItemSelectedListener {

    public final FragmentUpdateVertProperties fragment;

    public UpdateVertCountrySelectedListener(FragmentUpdateVertProperties fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        MyUtils.getInstance().hideKeyboard(fragment.vertActivity);
        if(!fragment.adminsLoaded) {
            fragment.selectedCountryIndex = position;
            fragment.loadStates(position);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }

}
