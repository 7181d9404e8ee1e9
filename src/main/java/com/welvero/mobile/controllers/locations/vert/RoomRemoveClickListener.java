/*
 * Handles a tap on a room row's remove control in the block-detail room list. It clears input
 * focus, finds the room's index in the block's room list by room number, removes the matching
 * rooms and tells the adapter which row went away.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import com.welvero.mobile.models.locations.DtoLocationRoomModel;

import java.util.concurrent.atomic.AtomicInteger;

public final class RoomRemoveClickListener implements View.OnClickListener {
	public final FragmentCreateVertBlockDetail.RoomsAdapter adapter;
	public final FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder holder;
	public final int position;
	public final DtoLocationRoomModel room;
	
	public RoomRemoveClickListener(FragmentCreateVertBlockDetail.RoomsAdapter roomsAdapter, FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder roomHolder, int i, DtoLocationRoomModel dtoLocationRoomModel) {
        this.adapter = roomsAdapter;
        this.holder = roomHolder;
        this.position = i;
        this.room = dtoLocationRoomModel;
    }
    @Override
    public final void onClick(View view) {
        FragmentCreateVertBlockDetail.RoomsAdapter roomsAdapter = this.adapter;
        roomsAdapter.getClass();
        this.holder.binding.editText.clearFocus();
        roomsAdapter.fragment.binding.formInput.clearFocus();
		// A captured position at or past the current list size ends the tap with no change.
		if (this.position < roomsAdapter.fragment.block.getBlock_rooms().size()) {
            AtomicInteger index = new AtomicInteger();
            DtoLocationRoomModel dtoLocationRoomModel = this.room;
            int pos = -1;
            // the counter stops at the matching room, giving its position
            if (roomsAdapter.fragment.block.getBlock_rooms().stream().peek(new CounterConsumer(index, 1)).anyMatch(new RoomNoPredicate(dtoLocationRoomModel, 1))) {
                // The counter includes the match itself. For rooms "101", "102", "103" with "102"
                // sought, the counter is 2 and the index is 1.
                pos = index.get() - 1;
            }
            // removeIf drops every room with that number, but only the first one's index is
            // reported to the adapter.
            if (pos != -1 && roomsAdapter.fragment.block.getBlock_rooms().removeIf(new RoomNoPredicate(dtoLocationRoomModel, 2))) {
                roomsAdapter.notifyItemRemoved(pos);
                roomsAdapter.notifyItemRangeChanged(0, roomsAdapter.getItemCount());
            }
        }
    }
}
