/*
 * Handles taps on buttons of the removal and login dialogs owned by a
 * FragmentUpdateVertBlockDetail, branching on the variant fixed at construction.
 * UpdateVertBlockDetailRunnable wires variants 0 to 2 to the removal dialog's OK, cancel and close
 * buttons and variant 3 to the login dialog's cancel button.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import com.welvero.mobile.utils.MyUtils;

public final class UpdateVertBlockDetailClickListener implements View.OnClickListener {

    public final int variant;
    public final FragmentUpdateVertBlockDetail detail;

    public UpdateVertBlockDetailClickListener(FragmentUpdateVertBlockDetail detail, int variant) {
        this.variant = variant;
        this.detail = detail;
    }

    @Override
    public final void onClick(final View v) {

        switch ( this.variant ) {

            case 0: {
                detail.doorsAdapter.clearFocusAndHideKeyboard();
                detail.roomsAdapter.clearFocusAndHideKeyboard();
                detail.roomDialog.dismiss();
                // findAny uses one block if several match; if none match, BlockDataConsumer is
                // skipped, but fragment 1 is still shown.
                detail.activity.location.getLocation_blocks().stream().filter(new UpdateBlockDetailNumberPredicate(detail, 1)).findAny().ifPresent(new BlockDataConsumer(detail, 0));
                detail.activity.showFragment(1);
                break;
            }

            case 1: {
                detail.roomDialog.dismiss();
                // Same as case 0 but without the keyboard cleanup or the block lookup.
                detail.activity.showFragment(1);
                break;
            }

            case 2: {
                detail.roomDialog.dismiss();
                break;
            }

            default: {
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                detail.firstDialog.dismiss();
                detail.clickable = true;
                // Clears pendingMac and sets clickable so the screen accepts a new attempt after
                // the login dialog closes.
                detail.pendingMac = "";
                break;
            }
        }
    }
}
