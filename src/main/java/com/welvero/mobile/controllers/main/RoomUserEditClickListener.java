/*
 * Handles a tap on one of two actions in a bottom sheet for a user of a room. Both modes animate
 * the tapped view, close the sheet and show a green snackbar. They then build the same
 * RoomUserEditModel from the stored credentials, locale name, the room's location, block and room
 * numbers, and the selected user's email. The model goes to RetrofitRequests, and the mode only
 * decides between updateRoomUser and deleteRoomUser.
 */
package com.welvero.mobile.controllers.main;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvero.mobile.R;
import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.models.users.UserDetailModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

public final class RoomUserEditClickListener implements View.OnClickListener{
    /**
     * Gives access to the owning FragmentUsers, which supplies the snackbar and the activity
     * passed to the request.
     */
    public final FragmentUsers.UsersAdapter adapter;
    public final BottomSheetDialog dialog;
    /**
     * Identify the room being edited and are passed into the request model unchanged.
     */
    public final String locationId, blockNo, roomNo;
    /**
     * Only its email is used, as the user the request applies to.
     */
    public final UserDetailModel userDetail;
    public final int mode;

    public RoomUserEditClickListener(FragmentUsers.UsersAdapter adapter, BottomSheetDialog dialog, String locationId, String blockNo, String roomNo, UserDetailModel userDetail, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.dialog = dialog;
        this.locationId = locationId;
        this.blockNo = blockNo;
        this.roomNo = roomNo;
        this.userDetail = userDetail;
    }

    @Override
    public void onClick(View view) {
        // mode 0 sends an update request for the room user, any other mode a delete request
        switch (mode) {
            case 0 -> {
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                dialog.dismiss();
                FragmentUsers users = adapter.fragment;
                String message = users.requireContext().getString(R.string.checking_device);
                // -2 is passed as the duration argument of showSnackbar. The message text is the
                // same in both modes.
                users.showSnackbar(users.mainActivity.getColor(R.color.green), -2, message);
                // Sender email and token come from the MyUtils singleton, and the last argument is
                // the email of the room user being changed.
                RoomUserEditModel model = new RoomUserEditModel(MyUtils.getInstance().getUserEmail(), MyUtils.getInstance().getUserToken(), com.fasterxml.jackson.databind.AppHelpers.localeName(), locationId, blockNo, roomNo, userDetail.getEmail());
                RetrofitRequests.updateRoomUser(users.mainActivity, model);
            }
            default -> {
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                dialog.dismiss();
                FragmentUsers users = adapter.fragment;
                String message = users.requireContext().getString(R.string.checking_device);
                users.showSnackbar(users.mainActivity.getColor(R.color.green), -2, message);
                RoomUserEditModel model = new RoomUserEditModel(MyUtils.getInstance().getUserEmail(), MyUtils.getInstance().getUserToken(), com.fasterxml.jackson.databind.AppHelpers.localeName(), locationId, blockNo, roomNo, userDetail.getEmail());
                // Same model as the update branch; only the request method differs.
                RetrofitRequests.deleteRoomUser(users.mainActivity, model);
            }
        }
    }
}
