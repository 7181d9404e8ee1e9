/*
 * Runs one of several UI updates for a FragmentUpdateVertBlocks, chosen by mode, and is meant to
 * be posted as a Runnable. Modes 0 to 2 return from inside the switch, while any other mode leaves
 * it and runs the block search at the end.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public final class BlocksRunnable implements Runnable {
    public final int mode;
    public final FragmentUpdateVertBlocks blocks;

    public BlocksRunnable(FragmentUpdateVertBlocks blocks, int mode) {
        this.mode = mode;
        this.blocks = blocks;
    }

    @Override
    public final void run() {
        // Mode 0 uses index newBlockNumber - 1, so newBlockNumber must already count the new
        // block; with 4 blocks it inserts at index 3, scrolls there, and then rebinds every row.
        switch (mode) {
            case 0:
                blocks.adapter.notifyItemInserted(blocks.newBlockNumber - 1);
                blocks.binding.blocksView.scrollToPosition(blocks.newBlockNumber - 1);
                for (int i = 0; i < blocks.adapter.getItemCount(); ++i) {
                    blocks.adapter.notifyItemChanged(i);
                }
                return;
            case 1:
                blocks.loadingText.setText(blocks.activity.getResources().getString(R.string.loading_text));
                return;
            case 2:
                blocks.binding.progressView.setVisibility(View.VISIBLE);
                blocks.actionEnabled = true;
                MyUtils.getInstance().showDangerToast(blocks.requireContext().getString(R.string.blocks_load_failed));
                return;
            default:
        }
        blocks.locationActivity.location.getLocation_blocks().stream().filter(new VertBlockFragmentNumberPredicate(3, blocks)).findAny().ifPresent(new BlockConsumer(3, blocks));
    }
}
