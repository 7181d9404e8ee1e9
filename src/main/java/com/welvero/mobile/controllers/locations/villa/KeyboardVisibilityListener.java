/*
 * Hides two content views of a villa-device fragment while the soft keyboard is open, and shows
 * them again when it closes, by measuring the visible window frame on each global layout pass. One
 * class serves two fragments: kind 0 casts the fragment to FragmentCreateVillaDevices, and any
 * other kind casts it to FragmentUpdateVillaDevices. The kind passed in must therefore match the
 * fragment's real type, or the cast throws ClassCastException. The instance only runs once it is
 * registered as a global layout listener on a view tree.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout: 0 for the create fragment, any other value for the
     * update fragment.
     */
    public final int kind;
    public final Fragment fragment;
    /**
     * View whose window frame is measured; the height of its root view is the full height that the
     * visible frame is compared against.
     */
    public final View rootView;

    public KeyboardVisibilityListener(Fragment fragment, View view, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.rootView = view;
    }

    // The keyboard counts as shown when it hides more than 500px of the root view.
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                FragmentCreateVillaDevices fragmentCreateVillaDevices = (FragmentCreateVillaDevices) fragment;
                fragmentCreateVillaDevices.getClass();
                Rect rect = new Rect();
                View view = this.rootView;
                view.getWindowVisibleDisplayFrame(rect);
                // Worked example: root height 2000 and a visible frame from top 0 to bottom 1200
                // give 2000 - 1200 = 800, which is over 500, so the views are hidden. With the
                // frame bottom at 1900 the difference is 100, so the views are shown.
                if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
                    // Both views are looked up by id from the binding root on every layout pass
                    // rather than held in fields.
                    fragmentCreateVillaDevices.binding.getRoot().findViewById(com.welvero.mobile.R.id.verificationContentLayout).setVisibility(View.GONE);
                    fragmentCreateVillaDevices.binding.getRoot().findViewById(com.welvero.mobile.R.id.parentF).setVisibility(View.GONE);
                    return;
                } else {
                    fragmentCreateVillaDevices.binding.getRoot().findViewById(com.welvero.mobile.R.id.verificationContentLayout).setVisibility(View.VISIBLE);
                    fragmentCreateVillaDevices.binding.getRoot().findViewById(com.welvero.mobile.R.id.parentF).setVisibility(View.VISIBLE);
                    return;
                }
            default:
                FragmentUpdateVillaDevices fragmentUpdateVillaDevices = (FragmentUpdateVillaDevices) fragment;
                fragmentUpdateVillaDevices.getClass();
                Rect rect2 = new Rect();
                View view2 = this.rootView;
                view2.getWindowVisibleDisplayFrame(rect2);
                // Same test as the create branch, applied to the update fragment's binding and its
                // views with the same ids.
                if (view2.getRootView().getHeight() - (rect2.bottom - rect2.top) > 500) {
                    fragmentUpdateVillaDevices.binding.getRoot().findViewById(com.welvero.mobile.R.id.verificationContentLayout).setVisibility(View.GONE);
                    fragmentUpdateVillaDevices.binding.getRoot().findViewById(com.welvero.mobile.R.id.parentF).setVisibility(View.GONE);
                    return;
                } else {
                    fragmentUpdateVillaDevices.binding.getRoot().findViewById(com.welvero.mobile.R.id.verificationContentLayout).setVisibility(View.VISIBLE);
                    fragmentUpdateVillaDevices.binding.getRoot().findViewById(com.welvero.mobile.R.id.parentF).setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
