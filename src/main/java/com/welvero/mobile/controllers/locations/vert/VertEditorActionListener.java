/*
 * Hides the soft keyboard when the user finishes editing a text field inside one of eight recycler
 * adapters, spread over the create and update vert block-detail, site-doors and site-guards
 * screens. A single listener class serves every adapter. The constructor stores the adapter
 * together with an integer kind. onEditorAction then casts the adapter back to its concrete type
 * by kind, to reach the owning fragment's activity reference and, through it, the
 * InputMethodManager. Each branch clears focus from the edited view and hides the keyboard on Done
 * or an Enter key-down, and returns false.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VertEditorActionListener implements TextView.OnEditorActionListener {
    // selects which adapter (and its fragment) this listener is attached to
    public final int kind;
    /**
     * Held as the raw adapter type and cast per kind, so it must be an instance of the class that
     * kind expects; a mismatch throws ClassCastException on the first editor action, not at
     * construction.
     */
    public final RecyclerView.Adapter adapter;

    /**
     * Nothing checks that kind and adapter agree: values 0 to 6 each pick a named adapter, and any
     * other value, negatives included, falls to the default branch and expects
     * FragmentUpdateVertSiteGuards.GuardsAdapter.
     */
    public VertEditorActionListener(RecyclerView.Adapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager imm;
        // Branches differ only in the adapter cast, the fragment field holding the activity
        // (activity, hostActivity or activityContext), and whether roomNameInput is also cleared.
        switch (kind) {
            case 0:
                FragmentCreateVertBlockDetail.DoorsAdapter outerInstance = (FragmentCreateVertBlockDetail.DoorsAdapter) adapter;
                // Matches the IME Done action or a hardware Enter; requiring ACTION_DOWN keeps one
                // Enter press from running this twice, and the null check covers soft-keyboard
                // actions that arrive without a KeyEvent.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    v.clearFocus();
                    // The token comes from the edited view, so the keyboard attached to that
                    // view's window is the one hidden; a null manager simply skips the hide.
                    imm = (InputMethodManager) outerInstance.fragment.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the action unconsumed, so the TextView's default handling
                // still runs; for example, an IME Next action matches nothing here and focus
                // advances as usual.
                return false;
            case 1:
                FragmentCreateVertBlockDetail.RoomsAdapter outerInstance2 = (FragmentCreateVertBlockDetail.RoomsAdapter) adapter;
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    v.clearFocus();
                    // The rooms screens also clear the fragment's roomNameInput, a field in the
                    // fragment binding outside the row, so focus does not linger there once the
                    // row edit is done.
                    outerInstance2.fragment.binding.roomNameInput.clearFocus();
                    imm = (InputMethodManager) outerInstance2.fragment.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            case 2:
                FragmentCreateVertSiteDoors.DoorsAdapter outerInstance3 = (FragmentCreateVertSiteDoors.DoorsAdapter) adapter;
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    v.clearFocus();
                    imm = (InputMethodManager) outerInstance3.fragment.hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            case 3:
                FragmentCreateVertSiteGuards.GuardsAdapter outerInstance4 = (FragmentCreateVertSiteGuards.GuardsAdapter) adapter;
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    v.clearFocus();
                    imm = (InputMethodManager) outerInstance4.fragment.hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            case 4:
                FragmentUpdateVertBlockDetail.DoorsAdapter outerInstance5 = (FragmentUpdateVertBlockDetail.DoorsAdapter) adapter;
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    v.clearFocus();
                    imm = (InputMethodManager) outerInstance5.fragment.hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            case 5:
                FragmentUpdateVertBlockDetail.RoomsAdapter outerInstance6 = (FragmentUpdateVertBlockDetail.RoomsAdapter) adapter;
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    v.clearFocus();
                    outerInstance6.fragment.binding.roomNameInput.clearFocus();
                    imm = (InputMethodManager) outerInstance6.fragment.hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            case 6:
                FragmentUpdateVertSiteDoors.DoorsAdapter outerInstance7 = (FragmentUpdateVertSiteDoors.DoorsAdapter) adapter;
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    v.clearFocus();
                    // This fragment exposes its activity as activityContext rather than
                    // hostActivity.
                    imm = (InputMethodManager) outerInstance7.fragment.activityContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            // The default branch also catches any unlisted kind, so only the update site-guards
            // adapter is valid here.
            default:
                FragmentUpdateVertSiteGuards.GuardsAdapter outerInstance8 = (FragmentUpdateVertSiteGuards.GuardsAdapter) adapter;
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    v.clearFocus();
                    imm = (InputMethodManager) outerInstance8.fragment.hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if ((imm != null)) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
        }
    }
}
