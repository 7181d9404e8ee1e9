package com.welvero.mobile.controllers.locations.vert;

import android.view.View;
import android.widget.AdapterView;

class UpdateVertDistrictSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FragmentUpdateVertProperties fragment;

    public UpdateVertDistrictSelectedListener(FragmentUpdateVertProperties fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        if(!fragment.adminsLoaded)
            fragment.selectedDistrictIndex = position;
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }

}
