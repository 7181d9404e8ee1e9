package com.welvero.mobile.controllers.locations.villa;

import android.view.View;

import com.welvero.mobile.utils.MyUtils;

public final class VillaDevicesClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentUpdateVillaDevices fragment;

    public VillaDevicesClickListener(FragmentUpdateVillaDevices fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        fragment.monitorDialog.dismiss();
        fragment.clickEnabled = true;
    }
}
