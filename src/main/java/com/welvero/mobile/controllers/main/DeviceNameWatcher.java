package com.welvero.mobile.controllers.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvero.mobile.models.mylocations.DeviceNameModel;

class DeviceNameWatcher implements TextWatcher {
    public final FragmentLocations.NamesAdapter adapter;
    public final FragmentLocations.NamesAdapter.MyViewHolder holder;

    public DeviceNameWatcher(FragmentLocations.NamesAdapter namesAdapter, FragmentLocations.NamesAdapter.MyViewHolder myViewHolder) {
        this.adapter = namesAdapter;
        this.holder = myViewHolder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    // The first row holds the location name, so device rows are shifted by one.
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        ((DeviceNameModel) this.adapter.locationModel.getDevice_list().get(this.holder.getAbsoluteAdapterPosition() - 1)).setDevice_name(String.valueOf(charSequence));
    }
}
