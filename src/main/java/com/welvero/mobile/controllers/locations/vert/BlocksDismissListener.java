/*
 * Dialog dismiss callback that marks the blocks fragment idle again; with any mode other than 0 it
 * also drops handler messages whose what is 107.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.content.DialogInterface;

public final class BlocksDismissListener implements DialogInterface.OnDismissListener {
    public final FragmentCreateVertBlocks blocksFragment;
    public final int mode;

    public BlocksDismissListener(FragmentCreateVertBlocks contextBlocks, int mode) {
        this.mode = mode;
        this.blocksFragment = contextBlocks;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0 -> {
                blocksFragment.isIdle = true;

            }
            default -> {
                blocksFragment.isIdle = true;
                // Only messages not yet delivered are removed; one already being handled runs to
                // completion.
                blocksFragment.handler.removeMessages(107);
            }
        }
    }
}
