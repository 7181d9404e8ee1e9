package com.welvero.mobile.controllers.locations.vert;

import android.content.DialogInterface;

public final class UpdateVertPropertiesDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final FragmentUpdateVertProperties properties;

    public UpdateVertPropertiesDismissListener(FragmentUpdateVertProperties properties, int mode) {
        this.mode = mode;
        this.properties = properties;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                properties.clickEnabled = true;
                return;
            case 1:
                properties.clickEnabled = true;
                return;
            default:
                properties.clickEnabled = true;
        }
    }
}
