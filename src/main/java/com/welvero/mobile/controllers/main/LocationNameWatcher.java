package com.welvero.mobile.controllers.main;

import android.text.Editable;
import android.text.TextWatcher;

class LocationNameWatcher implements TextWatcher {
    public final FragmentLocations.NamesAdapter adapter;

    public LocationNameWatcher(FragmentLocations.NamesAdapter namesAdapter) {
        this.adapter = namesAdapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        this.adapter.locationModel.setLocation_name(String.valueOf(charSequence));
    }
}
