/*
 * Shows or hides a door-number text field whenever a checkbox is toggled, with mode choosing which
 * activity's binding holds the field.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

public final class CheckboxVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final int mode;

    public CheckboxVisibilityListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Mode 0 casts the activity to the add screen and any other value casts it to the edit
        // screen, so a mismatched pair throws ClassCastException; GONE also frees the field's
        // layout space.
        switch (mode) {
            case 0 ->
                    ((ActivityDiafonBoxSmartAdd) activity).binding.doorNumEditText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            default ->
                    ((ActivityDiafonBoxSmartEdit) activity).binding.editTextDoor.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
}
