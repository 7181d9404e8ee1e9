/*
 * Handles touches on a row of a blocks list. A press queues a delayed handler message, and a
 * release either opens a dialog to set up an empty block or moves on to that block's fragment. The
 * mode decides whether the adapter is cast to the create or the update fragment's BlocksAdapter.
 * That fragment's fields (position, press flag, handler) hold the state shared between the down
 * and up events. The dialog's save button gets a BlockSaveClickListener built with the same mode
 * and block position, so validation and the write-back to the location happen there. onTouch
 * returns true on every path, so the row consumes all its touch events.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;

public final class BlockTouchListener implements View.OnTouchListener {
    /**
     * 0 selects FragmentCreateVertBlocks.BlocksAdapter and every other value selects
     * FragmentUpdateVertBlocks.BlocksAdapter. The adapter passed in must match or the cast throws
     * ClassCastException.
     */
    public final int mode;
    public final RecyclerView.Adapter adapter;
    /**
     * Adapter position captured when the listener was made. It is copied into the fragment on
     * ACTION_DOWN, and ACTION_UP reads the fragment's copy.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public BlockTouchListener(RecyclerView.Adapter adapter2, int position, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter2;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        DtoLocationBlockModel block;
        TextInputLayout tlayoutRoomCount;
        TextInputLayout tlayoutBlockNumber;
        EditText edittextRoomCount;
        EditText edittextBlockNumber;
        Button btnSave;
        Button btnCancel;
        Dialog dialog;
        ColorDrawable backgroundColor;
        int i;
        switch (this.mode)
        {
            case 0:
                FragmentCreateVertBlocks.BlocksAdapter createBlocksAdapter = (FragmentCreateVertBlocks.BlocksAdapter) this.adapter;
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Records which row was pressed and raises the fragment's press flag. Any
                    // earlier message 105 is removed before a new one is queued for 2250 ms later,
                    // so repeated presses don't stack them.
                    createBlocksAdapter.fragment.holderPosition = this.position;
                    createBlocksAdapter.fragment.isHolderAvailable = true;
                    createBlocksAdapter.fragment.handler.removeMessages(105);
                    createBlocksAdapter.fragment.handler.sendEmptyMessageDelayed(105, 2250L);
                } else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    // A release before the 2250 ms elapse removes message 105 so it is not
                    // delivered. The flag is cleared, and the item view is disabled while the
                    // release is handled and enabled again at the end of this branch.
                    createBlocksAdapter.fragment.handler.removeMessages(105);
                    createBlocksAdapter.fragment.isHolderAvailable = false;
                    ((FragmentCreateVertBlocks.BlocksAdapter.BlocksHolder)this.holder).itemView.setEnabled(false);
                    // Reads the block through the fragment's holderPosition, set on the matching
                    // ACTION_DOWN.
                    block = createBlocksAdapter.fragment.locationActivity.location.getLocation_blocks().get(createBlocksAdapter.fragment.holderPosition);
                    // Block number 99 never gets the dialog. The save listener also rejects
                    // numbers above 98, so no block can be given 99 here.
                    if(Integer.parseInt(block.getBlock_num()) != 99)
                    {
                        // The dialog opens only for a block with no doors and no rooms. A block
                        // that already has either goes straight to fragment 3 with its number in
                        // pendingValue.
                        if (block.getBlock_doors().isEmpty() && block.getBlock_rooms().isEmpty())
                        {
                            i = createBlocksAdapter.fragment.holderPosition;
                            dialog = new Dialog(createBlocksAdapter.fragment.activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            backgroundColor = new ColorDrawable(ContextCompat.getColor(createBlocksAdapter.fragment.activity, R.color.clrDialogMask));
                            // set up the dialog content and window
                            if(com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.layout_block_create, dialog, backgroundColor) != null)
                                com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, backgroundColor);

                            btnSave = dialog.findViewById(R.id.locationDetailCreateButtonSave);
                            btnCancel = dialog.findViewById(R.id.locationDetailCreateButtonCancel);
                            edittextRoomCount = dialog.findViewById(R.id.locationDetailBlockRoomsCount);
                            edittextBlockNumber = dialog.findViewById(R.id.locationDetailBlockNumber);

                            // Pre-fills the block's current number. The room count field gets the
                            // fragment's characterFilter as its only input filter.
                            edittextBlockNumber.setText(String.valueOf(createBlocksAdapter.fragment.locationActivity.location.getLocation_blocks().get(i).getBlock_num()));
                            edittextRoomCount.setFilters(new InputFilter[]{createBlocksAdapter.fragment.characterFilter});
                            tlayoutRoomCount = dialog.findViewById(R.id.locationDetailBlockRoomsCountTextInputLayout);
                            tlayoutBlockNumber = dialog.findViewById(R.id.locationDetailBlockNumberTextInputLayout);
                            // Save receives position i and mode 0, so it writes back to this block
                            // through the create fragment. Cancel gets a
                            // DialogDismissClickListener with argument 2.
                            btnSave.setOnClickListener(new BlockSaveClickListener(createBlocksAdapter.fragment, edittextBlockNumber, tlayoutBlockNumber, i, edittextRoomCount, tlayoutRoomCount, dialog, 0));
                            btnCancel.setOnClickListener(new DialogDismissClickListener(dialog, 2));
                            dialog.show();
                        } else
                        {
                            createBlocksAdapter.fragment.locationActivity.pendingValue = block.getBlock_num();
                            createBlocksAdapter.fragment.locationActivity.showFragment(3);
                        }
                    } else
                    {
                        createBlocksAdapter.fragment.locationActivity.pendingValue = block.getBlock_num();
                        createBlocksAdapter.fragment.locationActivity.showFragment(3);
                    }
                    ((FragmentCreateVertBlocks.BlocksAdapter.BlocksHolder)this.holder).itemView.setEnabled(true);
                } else if (event.getAction() != MotionEvent.ACTION_MOVE)
                {
                    // Any action other than MOVE, such as ACTION_CANCEL, drops the flag and the
                    // pending message. MOVE leaves the queued message in place, so it can still be
                    // delivered while the finger moves.
                    createBlocksAdapter.fragment.isHolderAvailable = false;
                    createBlocksAdapter.fragment.handler.removeMessages(105);
                }
                return true;
            default:
                // Mirrors case 0 against FragmentUpdateVertBlocks. It uses selectedPosition,
                // holderEnabled and requestGate, mode 1 for the save listener, 8 for the cancel
                // listener and fragment 2 for navigation.
                FragmentUpdateVertBlocks.BlocksAdapter updateBlocksAdapter = (FragmentUpdateVertBlocks.BlocksAdapter) this.adapter;
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    updateBlocksAdapter.fragment.selectedPosition = this.position;
                    updateBlocksAdapter.fragment.holderEnabled = true;
                    updateBlocksAdapter.fragment.handler.removeMessages(105);
                    updateBlocksAdapter.fragment.handler.sendEmptyMessageDelayed(105, 2250L);
                } else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    updateBlocksAdapter.fragment.handler.removeMessages(105);
                    updateBlocksAdapter.fragment.holderEnabled = false;
                    ((FragmentUpdateVertBlocks.BlocksAdapter.BlocksHolder)this.holder).itemView.setEnabled(false);
                    // Reads the block through selectedPosition, which was set on the matching
                    // ACTION_DOWN.
                    block = updateBlocksAdapter.fragment.locationActivity.location.getLocation_blocks().get(updateBlocksAdapter.fragment.selectedPosition);
                    if(Integer.parseInt(block.getBlock_num()) != 99)
                    {
                        if (block.getBlock_doors().isEmpty() && block.getBlock_rooms().isEmpty())
                        {
                            i = updateBlocksAdapter.fragment.selectedPosition;
                            dialog = new Dialog(updateBlocksAdapter.fragment.activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            backgroundColor = new ColorDrawable(ContextCompat.getColor(updateBlocksAdapter.fragment.activity, R.color.clrDialogMask));
                            // set up the dialog content and window
                            if(com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.layout_block_create, dialog, backgroundColor) != null)
                                com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, backgroundColor);

                            btnSave = dialog.findViewById(R.id.locationDetailCreateButtonSave);
                            btnCancel = dialog.findViewById(R.id.locationDetailCreateButtonCancel);
                            edittextRoomCount = dialog.findViewById(R.id.locationDetailBlockRoomsCount);
                            edittextBlockNumber = dialog.findViewById(R.id.locationDetailBlockNumber);

                            edittextBlockNumber.setText(String.valueOf(updateBlocksAdapter.fragment.locationActivity.location.getLocation_blocks().get(i).getBlock_num()));
                            edittextRoomCount.setFilters(new InputFilter[]{updateBlocksAdapter.fragment.requestGate});
                            tlayoutRoomCount = dialog.findViewById(R.id.locationDetailBlockRoomsCountTextInputLayout);
                            tlayoutBlockNumber = dialog.findViewById(R.id.locationDetailBlockNumberTextInputLayout);
                            btnSave.setOnClickListener(new BlockSaveClickListener(updateBlocksAdapter.fragment, edittextBlockNumber, tlayoutBlockNumber, i, edittextRoomCount, tlayoutRoomCount, dialog, 1));
                            btnCancel.setOnClickListener(new DialogDismissClickListener(dialog, 8));
                            dialog.show();
                        } else
                        {
                            updateBlocksAdapter.fragment.locationActivity.pendingValue = block.getBlock_num();
                            updateBlocksAdapter.fragment.locationActivity.showFragment(2);
                        }
                    } else
                    {
                        updateBlocksAdapter.fragment.locationActivity.pendingValue = block.getBlock_num();
                        updateBlocksAdapter.fragment.locationActivity.showFragment(2);
                    }
                    ((FragmentUpdateVertBlocks.BlocksAdapter.BlocksHolder)this.holder).itemView.setEnabled(true);
                } else if (event.getAction() != MotionEvent.ACTION_MOVE)
                {
                    updateBlocksAdapter.fragment.holderEnabled = false;
                    updateBlocksAdapter.fragment.handler.removeMessages(105);
                }
                return true;
        }
    }
}
