/*
 * Runs when a popup tied to a block row closes: it re-enables that row's view and has the owning
 * fragment's list adapter rebind the row at the position the fragment stored, so the row redraws.
 * The kind value picks whether the adapter and holder are treated as create-screen or
 * update-screen types.
 */
package com.welvero.mobile.controllers.locations.vert;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.powermenu.OnDismissedListener;

public final class BlockDismissListener implements OnDismissedListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;
    public BlockDismissListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onDismissed() {
        // Kind 0 selects the create-screen types and every other value the update-screen types; if
        // kind does not match the real objects, the casts throw ClassCastException.
        switch (kind) {
            case 0:
                FragmentCreateVertBlocks.BlocksAdapter createAdapter = (FragmentCreateVertBlocks.BlocksAdapter) adapter;
                FragmentCreateVertBlocks.BlocksAdapter.BlocksHolder createHolder = (FragmentCreateVertBlocks.BlocksAdapter.BlocksHolder) holder;
                createHolder.itemView.setEnabled(true);
                createAdapter.owner.blocksAdapter.notifyItemChanged(createAdapter.owner.holderPosition);
                break;
            default:
                FragmentUpdateVertBlocks.BlocksAdapter updateAdapter = (FragmentUpdateVertBlocks.BlocksAdapter) adapter;
                FragmentUpdateVertBlocks.BlocksAdapter.BlocksHolder updateHolder = (FragmentUpdateVertBlocks.BlocksAdapter.BlocksHolder) holder;
                updateHolder.itemView.setEnabled(true);
                updateAdapter.owner.adapter.notifyItemChanged(updateAdapter.owner.selectedPosition);
        }
    }
}
