/*
 * Validates the block-number and room-count fields of a block dialog and, when both pass, rewrites
 * the chosen block in the activity's location. The mode decides which fragment type the stored
 * Fragment is cast to: 0 for FragmentCreateVertBlocks, any other value for
 * FragmentUpdateVertBlocks. Both branches run the same checks and writes. They differ only in the
 * helper called after setting an error and in the index passed to showFragment (3 versus 2). Each
 * failed check sets an error on its TextInputLayout and returns with the dialog still open. Only a
 * full pass cancels the dialog, replaces the block's rooms and doors, stores the padded number in
 * pendingValue and switches fragment.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

public final class BlockSaveClickListener implements View.OnClickListener {
    /**
     * 0 selects the create-fragment branch and every other value selects the update branch, so the
     * fragment passed in must match the mode or the cast in onClick throws ClassCastException.
     */
    public final int mode;
    public final EditText blockNumInput;
    public final TextInputLayout blockNumLayout;
    public final EditText roomCountInput;
    public final TextInputLayout roomCountLayout;
    public final Dialog dialog;
    public final Fragment fragment;
    /**
     * Position of the edited block in location.getLocation_blocks(). It is skipped in the
     * duplicate check, so a block may keep its own number, and it is the entry overwritten on
     * save.
     */
    public final int blockIndex;

    public BlockSaveClickListener(Fragment fragment, EditText blockNumInput, TextInputLayout blockNumLayout, int blockIndex, EditText roomCountInput, TextInputLayout roomCountLayout, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.blockNumInput = blockNumInput;
        this.blockNumLayout = blockNumLayout;
        this.blockIndex = blockIndex;
        this.roomCountInput = roomCountInput;
        this.roomCountLayout = roomCountLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int intBlockNum;
        ArrayList<DtoLocationRoomModel> rooms;
        switch (this.mode)
        {
            case 0:
                FragmentCreateVertBlocks createBlocksFragment = (FragmentCreateVertBlocks) this.fragment;
                // Checks run in a fixed order: block number present, block number within 1..98, no
                // other block using it, room count present, room count within 1..799. The first
                // failure sets its error and ends the click.
                if(com.fasterxml.jackson.databind.AppHelpers.isEmpty(blockNumInput))
                {
                    blockNumLayout.setError(createBlocksFragment.activity.getString(R.string.message_sender_control_error));
                    FragmentCreateVertBlocks.delayInputLayoutReset(blockNumLayout);
                } else if (Integer.parseInt(blockNumInput.getText().toString()) < 1 || Integer.parseInt(blockNumInput.getText().toString()) > 98)
                {
                    blockNumLayout.setError(createBlocksFragment.activity.getString(R.string.message_min_max_block_num));
                    FragmentCreateVertBlocks.delayInputLayoutReset(blockNumLayout);
                } else
                {
                    int newValue = Integer.parseInt(blockNumInput.getText().toString());
                    int e;
                    // Compares numerically, so a typed 5 matches a stored "05". The entry at
                    // blockIndex is skipped, so re-saving a block under its own number passes.
                    for (e = 0; e < createBlocksFragment.locationActivity.location.getLocation_blocks().size(); e++)
                    {
                        if ((int) Integer.parseInt(createBlocksFragment.locationActivity.location.getLocation_blocks().get(e).getBlock_num()) == newValue  && this.blockIndex != e)
                        {
                            blockNumLayout.setError(createBlocksFragment.activity.getString(R.string.message_block_exist));
                            FragmentCreateVertBlocks.delayInputLayoutReset(blockNumLayout);
                            return;
                        }
                    }

                    if(com.fasterxml.jackson.databind.AppHelpers.isEmpty(roomCountInput))
                    {
                        roomCountLayout.setError(createBlocksFragment.activity.getString(R.string.message_sender_control_error));
                        FragmentCreateVertBlocks.delayInputLayoutReset(roomCountLayout);
                        return;
                    } else
                    {
                        // Room count must lie in 1..799. For example, 0 or 800 sets the min/max
                        // error and leaves the block unchanged.
                        if(Integer.parseInt(roomCountInput.getText().toString()) < 1 || Integer.parseInt(roomCountInput.getText().toString()) > 799)
                        {
                            roomCountLayout.setError(createBlocksFragment.activity.getResources().getString(R.string.message_min_max_room_num));
                            FragmentCreateVertBlocks.delayInputLayoutReset(roomCountLayout);
                            return;
                        }

                        // The dialog is cancelled only here, after every check has passed, so the
                        // user can correct an invalid field without reopening it.
                        dialog.cancel();

                        // Builds one new room per counted unit, numbered by padThreeDigits of its
                        // 1-based position. A count of 3 yields rooms numbered from
                        // padThreeDigits(1), (2) and (3).
                        rooms = new ArrayList<>();
                        for(int x = 0; x < Integer.parseInt(roomCountInput.getText().toString()); x++)
                        {
                            DtoLocationRoomModel room = new DtoLocationRoomModel();
                            room.setRoom_no(MyUtils.getInstance().padThreeDigits(x + 1));
                            rooms.add(room);
                        }

                        intBlockNum = Integer.parseInt(blockNumInput.getText().toString());
                        for(int i = 0; i < createBlocksFragment.locationActivity.location.getLocation_blocks().size(); i++)
                        {
                            if(i != blockIndex)
                            {
                                if(Integer.parseInt(createBlocksFragment.locationActivity.location.getLocation_blocks().get(i).getBlock_num()) == intBlockNum)
                                {
                                    createBlocksFragment.locationActivity.location.getLocation_blocks().get(i).setBlock_num(createBlocksFragment.locationActivity.location.getLocation_blocks().get(blockIndex).getBlock_num());
                                    break;
                                }
                            }
                        }

                        // The block at blockIndex is rewritten in place with the padded number, an
                        // empty door list and the freshly built rooms, so any doors it had before
                        // are discarded.
                        String strBlockNum = MyUtils.getInstance().padTwoDigits(Integer.parseInt(blockNumInput.getText().toString()));
                        createBlocksFragment.locationActivity.location.getLocation_blocks().get(blockIndex).setBlock_num(strBlockNum);
                        createBlocksFragment.locationActivity.location.getLocation_blocks().get(blockIndex).setBlock_doors(new ArrayList<>());
                        createBlocksFragment.locationActivity.location.getLocation_blocks().get(blockIndex).setBlock_rooms(rooms);
                        // pendingValue carries the padded block number to the fragment opened by
                        // showFragment(3). That call comes last, after the model has been updated.
                        createBlocksFragment.locationActivity.pendingValue = strBlockNum;
                        createBlocksFragment.locationActivity.showFragment(3);
                    }
                }
                break;
            default:
                // Same sequence as case 0, run against FragmentUpdateVertBlocks, with
                // clearErrorDelayed after each error and showFragment(2) on success.
                FragmentUpdateVertBlocks updateBlocksFragment = (FragmentUpdateVertBlocks) this.fragment;
                if(com.fasterxml.jackson.databind.AppHelpers.isEmpty(blockNumInput))
                {
                    blockNumLayout.setError(updateBlocksFragment.activity.getString(R.string.message_sender_control_error));
                    FragmentUpdateVertBlocks.clearErrorDelayed(blockNumLayout);
                } else if (Integer.parseInt(blockNumInput.getText().toString()) < 1 || Integer.parseInt(blockNumInput.getText().toString()) > 98)
                {
                    blockNumLayout.setError(updateBlocksFragment.activity.getString(R.string.message_min_max_block_num));
                    FragmentUpdateVertBlocks.clearErrorDelayed(blockNumLayout);
                } else
                {
                    int newValue = Integer.parseInt(blockNumInput.getText().toString());
                    int e;
                    // Same numeric duplicate test as the create branch, again ignoring the entry
                    // at blockIndex.
                    for (e = 0; e < updateBlocksFragment.locationActivity.location.getLocation_blocks().size(); e++)
                    {
                        if ((int) Integer.parseInt(updateBlocksFragment.locationActivity.location.getLocation_blocks().get(e).getBlock_num()) == newValue  && this.blockIndex != e)
                        {
                            blockNumLayout.setError(updateBlocksFragment.activity.getString(R.string.message_block_exist));
                            FragmentUpdateVertBlocks.clearErrorDelayed(blockNumLayout);
                            return;
                        }
                    }

                    if(com.fasterxml.jackson.databind.AppHelpers.isEmpty(roomCountInput))
                    {
                        roomCountLayout.setError(updateBlocksFragment.activity.getString(R.string.message_sender_control_error));
                        FragmentUpdateVertBlocks.clearErrorDelayed(roomCountLayout);
                        return;
                    } else
                    {
                        if(Integer.parseInt(roomCountInput.getText().toString()) < 1 || Integer.parseInt(roomCountInput.getText().toString()) > 799)
                        {
                            roomCountLayout.setError(updateBlocksFragment.activity.getResources().getString(R.string.message_min_max_room_num));
                            FragmentUpdateVertBlocks.clearErrorDelayed(roomCountLayout);
                            return;
                        }

                        // Reached only after all five checks pass. Every early return above leaves
                        // the dialog open.
                        dialog.cancel();

                        rooms = new ArrayList<>();
                        for(int x = 0; x < Integer.parseInt(roomCountInput.getText().toString()); x++)
                        {
                            DtoLocationRoomModel room = new DtoLocationRoomModel();
                            room.setRoom_no(MyUtils.getInstance().padThreeDigits(x + 1));
                            rooms.add(room);
                        }

                        intBlockNum = Integer.parseInt(blockNumInput.getText().toString());
                        for(int i = 0; i < updateBlocksFragment.locationActivity.location.getLocation_blocks().size(); i++)
                        {
                            if(i != blockIndex)
                            {
                                if(Integer.parseInt(updateBlocksFragment.locationActivity.location.getLocation_blocks().get(i).getBlock_num()) == intBlockNum)
                                {
                                    updateBlocksFragment.locationActivity.location.getLocation_blocks().get(i).setBlock_num(updateBlocksFragment.locationActivity.location.getLocation_blocks().get(blockIndex).getBlock_num());
                                    break;
                                }
                            }
                        }

                        String strBlockNum = MyUtils.getInstance().padTwoDigits(Integer.parseInt(blockNumInput.getText().toString()));
                        // Overwrites number, doors and rooms of the block at blockIndex before
                        // pendingValue is set and fragment 2 is shown.
                        updateBlocksFragment.locationActivity.location.getLocation_blocks().get(blockIndex).setBlock_num(strBlockNum);
                        updateBlocksFragment.locationActivity.location.getLocation_blocks().get(blockIndex).setBlock_doors(new ArrayList<>());
                        updateBlocksFragment.locationActivity.location.getLocation_blocks().get(blockIndex).setBlock_rooms(rooms);
                        updateBlocksFragment.locationActivity.pendingValue = strBlockNum;
                        updateBlocksFragment.locationActivity.showFragment(2);
                    }
                }
                break;
        }
    }
}
