/*
 * Runs one of three UI updates on a FragmentCreateVertBlocks, chosen by mode: 0 shows a newly
 * inserted block, 1 sets the dialog message text, and any other value shows the error view, marks
 * the fragment idle and shows a danger toast.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public final class BlocksUpdateRunnable implements Runnable {
    public final int mode;
    public final FragmentCreateVertBlocks fragment;

    public BlocksUpdateRunnable(FragmentCreateVertBlocks blocksFragment, int mode) {
        this.mode = mode;
        this.fragment = blocksFragment;
    }

    @Override
    public final void run() {
        switch (mode)
        {
            case 0:
                // newBlockNumber is 1-based, so block 4 is inserted and scrolled to at position 3.
                // Every row is then notified as changed, so all of them rebind.
                this.fragment.blocksAdapter.notifyItemInserted(this.fragment.newBlockNumber - 1);
                this.fragment.binding.recyclerViewBlocks.smoothScrollToPosition(this.fragment.newBlockNumber - 1);
                for (int i = 0; i < this.fragment.blocksAdapter.getItemCount(); i++) {
                    this.fragment.blocksAdapter.notifyItemChanged(i);
                }
                break;
            case 1:
                // Skipped when dialogMessage is null.
                if (this.fragment.dialogMessage != null) {
                    this.fragment.dialogMessage.setText(this.fragment.activity.getResources().getString(R.string.message_device_message));
                }
                break;
            default:
                this.fragment.binding.errorView.setVisibility(View.VISIBLE);
                this.fragment.isIdle = true;
                MyUtils.getInstance().showDangerToast(this.fragment.requireContext().getString(R.string.message_gateway_not_paired));
                break;
        }
    }
}
