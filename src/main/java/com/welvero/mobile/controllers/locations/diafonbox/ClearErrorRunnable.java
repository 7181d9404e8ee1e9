/*
 * Runnable that clears the error on a TextInputLayout by setting it to null. Every kind ends in
 * that same call, including any value above 2, so the kind only records which room or smart add or
 * edit screen created the task.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorRunnable implements Runnable {

    public final int kind;
    public final TextInputLayout layout;

    public ClearErrorRunnable(TextInputLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TextInputLayout layout = this.layout;
        switch (i) {
            case 0:
                int addRoomIndex = ActivityDiafonBoxAddRoom.DEFAULT_INDEX;
                // A null error hides the error message under the field.
                layout.setError((CharSequence) null);
                return;
            case 1:
                int editRoomIndex = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                layout.setError((CharSequence) null);
                return;
            case 2:
                int smartAddValue = ActivityDiafonBoxSmartAdd.initialValue;
                layout.setError((CharSequence) null);
                return;
            default:
                int smartEditPosition = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                layout.setError((CharSequence) null);
                return;
        }
    }
}
