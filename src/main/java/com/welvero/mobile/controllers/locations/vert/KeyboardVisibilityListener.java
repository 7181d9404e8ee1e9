/*
 * Hides a fragment's bottom bar and footer while the soft keyboard covers a large part of the
 * screen, and shows them again once it does not. The listener is meant to be added to a view's
 * tree observer. On each layout pass it compares the root view's height with the window's visible
 * frame. Its mode picks which of six fragment types the stored fragment is cast to, so that
 * fragment's binding or detailBinding can be reached.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

final public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Fragment fragment;
    public final View view;
    /**
     * Selects the fragment type: 0 FragmentCreateVertBlockDetail, 1 FragmentCreateVertSiteDoors, 2
     * FragmentCreateVertSiteGuards, 3 FragmentUpdateVertBlockDetail, 4
     * FragmentUpdateVertSiteDoors, and any other value FragmentUpdateVertSiteGuards. It must match
     * the fragment's actual class, or the cast throws ClassCastException.
     */
    public final int mode;

    /**
     * Only stores the arguments; onGlobalLayout runs only after the caller adds this instance to a
     * ViewTreeObserver.
     */
    public KeyboardVisibilityListener(Fragment fragment, View view, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
    }

    // The keyboard counts as shown when it takes more than 500px of the root view's height
    @Override
    public final void onGlobalLayout() {
        // Every branch repeats the same measurement, and only the cast type and binding differ;
        // case order in a switch has no effect, so 3 being listed before 1 changes nothing.
        switch (mode) {
            case 0: {
                FragmentCreateVertBlockDetail fragment = (FragmentCreateVertBlockDetail) this.fragment;
                Rect rect = new Rect();
                // The visible frame leaves out the area covered by the keyboard, so rect.bottom -
                // rect.top is the height still available to the window.
                view.getWindowVisibleDisplayFrame(rect);
                // Example: a root height of 2000 with a visible frame from 0 to 1300 gives 2000 -
                // 1300 = 700, above 500, so both bars are hidden; a frame from 0 to 1900 gives
                // 100, so they are shown.
                if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
                    fragment.binding.bottomBar.setVisibility(View.GONE);
                    fragment.binding.footer.setVisibility(View.GONE);
                } else {
                    // Visibility is set on every layout pass, not only when the keyboard state
                    // changes.
                    fragment.binding.bottomBar.setVisibility(View.VISIBLE);
                    fragment.binding.footer.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 3: {
                FragmentUpdateVertBlockDetail fragment = (FragmentUpdateVertBlockDetail) this.fragment;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
                    fragment.binding.bottomBar.setVisibility(View.GONE);
                    fragment.binding.footer.setVisibility(View.GONE);
                } else {
                    fragment.binding.bottomBar.setVisibility(View.VISIBLE);
                    fragment.binding.footer.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                FragmentCreateVertSiteDoors fragment = (FragmentCreateVertSiteDoors) this.fragment;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
                    fragment.binding.bottomBar.setVisibility(View.GONE);
                    fragment.binding.footer.setVisibility(View.GONE);
                } else {
                    fragment.binding.bottomBar.setVisibility(View.VISIBLE);
                    fragment.binding.footer.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                FragmentCreateVertSiteGuards fragment = (FragmentCreateVertSiteGuards) this.fragment;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
                    fragment.binding.bottomBar.setVisibility(View.GONE);
                    fragment.binding.footer.setVisibility(View.GONE);
                } else {
                    fragment.binding.bottomBar.setVisibility(View.VISIBLE);
                    fragment.binding.footer.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 4: {
                FragmentUpdateVertSiteDoors fragment = (FragmentUpdateVertSiteDoors) this.fragment;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
                    // Here footer is hidden before bottomBar; both change within the same pass, so
                    // the order has no visible effect.
                    fragment.binding.footer.setVisibility(View.GONE);
                    fragment.binding.bottomBar.setVisibility(View.GONE);
                } else {
                    fragment.binding.bottomBar.setVisibility(View.VISIBLE);
                    fragment.binding.footer.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Reached for any mode outside 0 to 4.
            default: {
                FragmentUpdateVertSiteGuards fragment = (FragmentUpdateVertSiteGuards) this.fragment;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 500) {
                    // This fragment type exposes its bars through detailBinding rather than
                    // binding.
                    fragment.detailBinding.bottomBar.setVisibility(View.GONE);
                    fragment.detailBinding.footer.setVisibility(View.GONE);
                } else {
                    fragment.detailBinding.bottomBar.setVisibility(View.VISIBLE);
                    fragment.detailBinding.footer.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
