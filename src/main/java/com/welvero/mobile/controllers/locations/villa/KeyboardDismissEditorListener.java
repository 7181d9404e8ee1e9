/*
 * Handles the editor action of text fields in the door and monitor adapters of the create and
 * update villa device screens. When the user presses Done or Enter, it clears focus from the field
 * and hides the soft keyboard. The kind fixed at construction decides which of four adapter types
 * the stored adapter is cast to, and that adapter's fragment activity supplies the
 * InputMethodManager. The listener returns false in every case, so the action is never reported as
 * handled.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class KeyboardDismissEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;

    public KeyboardDismissEditorListener(RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // Kind 0 expects a create-screen DoorsAdapter, 1 a create-screen MonitorsAdapter, 2 an
        // update-screen DoorsAdapter and any other value an update-screen MonitorsAdapter; a
        // mismatched adapter throws ClassCastException on the first editor action.
        switch (kind) {
            case 0:
                FragmentCreateVillaDevices.DoorsAdapter createDoors = (FragmentCreateVillaDevices.DoorsAdapter) this.adapter;
                // Both the IME Done action and a hardware Enter key-down count, and keyEvent is
                // null-checked because it can be null for IME actions.
                if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) createDoors.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getSystemService may return null, and in that case only the focus is cleared
                    // and the keyboard stays up.
                    if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so default handling still runs
                // after the keyboard is hidden.
                return false;
            case 1:
                FragmentCreateVillaDevices.MonitorsAdapter createMonitors = (FragmentCreateVillaDevices.MonitorsAdapter) this.adapter;
                if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    view.clearFocus();
                    InputMethodManager imm2 = (InputMethodManager) createMonitors.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm2 != null) imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            case 2:
                FragmentUpdateVillaDevices.DoorsAdapter updateDoors = (FragmentUpdateVillaDevices.DoorsAdapter) this.adapter;
                if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    view.clearFocus();
                    InputMethodManager imm3 = (InputMethodManager) updateDoors.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm3 != null) imm3.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            default:
                FragmentUpdateVillaDevices.MonitorsAdapter updateMonitors = (FragmentUpdateVillaDevices.MonitorsAdapter) this.adapter;
                if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    view.clearFocus();
                    InputMethodManager imm4 = (InputMethodManager) updateMonitors.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm4 != null) imm4.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
        }
    }
}
