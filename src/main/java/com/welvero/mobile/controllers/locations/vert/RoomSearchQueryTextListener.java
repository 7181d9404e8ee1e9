package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.R;

import com.welvero.mobile.utils.MyUtils;

class RoomSearchQueryTextListener implements androidx.appcompat.widget.SearchView.OnQueryTextListener {

    public final FragmentUpdateVertBlockDetail fragment;

    public RoomSearchQueryTextListener(FragmentUpdateVertBlockDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        if(str.isEmpty()) {
            fragment.binding.roomsList.smoothScrollToPosition(0);
        } else {
            boolean isNumber = false;
            try {
                Integer.parseInt(str);
                isNumber = true;
            } catch (NumberFormatException | NullPointerException e) {
                // not a number, search by administrator instead
            }
            if(isNumber) {
                final int roomIndex = FragmentUpdateVertBlockDetail.findRoomIndexByNumber(fragment, Integer.parseInt(str));
                if(fragment.roomsAdapter != null && roomIndex != -1 && roomIndex < fragment.roomsAdapter.getItemCount())
                    fragment.binding.roomsList.smoothScrollToPosition(roomIndex);
            } else {
                if(FragmentUpdateVertBlockDetail.findRoomIndexByAdministrator(fragment, str) != -1) {
                    if(fragment.roomsAdapter != null && FragmentUpdateVertBlockDetail.findRoomIndexByAdministrator(fragment, str) < fragment.roomsAdapter.getItemCount())
                        fragment.binding.roomsList.smoothScrollToPosition(FragmentUpdateVertBlockDetail.findRoomIndexByAdministrator(fragment, str));
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        if(str.isEmpty()) {
            fragment.binding.roomsList.smoothScrollToPosition(0);
        } else {
            boolean isNumber = false;
            try {
                Integer.parseInt(str);
                isNumber = true;
            } catch (NumberFormatException | NullPointerException e) {
                // not a number, search by administrator instead
            }
            if(isNumber) {
                final int roomIndex = FragmentUpdateVertBlockDetail.findRoomIndexByNumber(fragment, Integer.parseInt(str));
                if(fragment.roomsAdapter != null && roomIndex != -1 && roomIndex < fragment.roomsAdapter.getItemCount())
                    fragment.binding.roomsList.smoothScrollToPosition(roomIndex);
            } else {
                if(FragmentUpdateVertBlockDetail.findRoomIndexByAdministrator(fragment, str) != -1) {
                    if(fragment.roomsAdapter != null && FragmentUpdateVertBlockDetail.findRoomIndexByAdministrator(fragment, str) < fragment.roomsAdapter.getItemCount())
                        fragment.binding.roomsList.smoothScrollToPosition(FragmentUpdateVertBlockDetail.findRoomIndexByAdministrator(fragment, str));
                } else {
                    fragment.binding.roomsList.smoothScrollToPosition(0);
                    MyUtils.getInstance().showWarningToast(fragment.requireContext().getString(R.string.room_admin_not_found));
                }
            }
        }
        return false;
    }
}
