package com.google.android.material.datepicker;

import android.view.View;

import com.welvero.mobile.controllers.locations.indoor.ActivityAddIndoorDeviceVert;
import com.welvero.mobile.controllers.locations.indoor.FragmentAddIndoorSelectLocation;
import com.welvero.mobile.utils.OtpEditText;

// The app's click listeners, merged by the shrinker.
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((ActivityAddIndoorDeviceVert) target).finish();
                break;
            case 2:
                ((FragmentAddIndoorSelectLocation) target).parentActivity.finish();
                break;
            default: {
                OtpEditText editText = (OtpEditText) target;
                editText.setSelection(editText.getText().length());
                if (editText.clickListener != null) {
                    editText.clickListener.onClick(view);
                }
                break;
            }
        }
    }
}
