/*
 * Routes a checked-state change to a target chosen by an integer mode. Modes 0 to 2 store the new
 * state in a boolean field of an ActivityAppSettings, and any other mode passes it on to the
 * listeners held by a Chip. The target is typed as KeyEvent.Callback so that one class can serve
 * both kinds of target, and each branch's cast needs the caller to pair the mode with the matching
 * target type.
 */
package com.welvero.mobile.controllers.menu;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final KeyEvent.Callback target;

    public CheckChangeHandler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                ((ActivityAppSettings) target).useCallAlert = isChecked;
                break;
            case 1:
                ((ActivityAppSettings) target).vibration = isChecked;
                break;
            case 2:
                ((ActivityAppSettings) target).showMediaGallery = isChecked;
                break;
            default: {
                Chip chip = (Chip) target;
                // The chip's internal listener is called before its public one, and a null
                // listener is skipped.
                MaterialCheckable.OnCheckedChangeListener internalListener = chip.onCheckedChangeListenerInternal;
                if (internalListener != null) {
                    internalListener.onCheckedChanged(chip, isChecked);
                }
                CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListener;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
        }
    }
}
