package com.welvero.mobile.controllers.locations.vert;

import android.content.DialogInterface;

public final class UpdateVertBlocksDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final FragmentUpdateVertBlocks blocks;

    public UpdateVertBlocksDismissListener(FragmentUpdateVertBlocks blocks, int mode) {
        this.mode = mode;
        this.blocks = blocks;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                blocks.actionEnabled = true;
                return;
            default:
                blocks.actionEnabled = true;
                blocks.handler.removeMessages(107);
        }
    }
}
