package com.welvero.mobile.controllers.main;

import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.models.users.UsersModel;

import java.util.function.Predicate;

/**
 * This class implements the filter which passes items of the selected location.
 */
public final class LocationUsersFilter implements Predicate<Object> {
    public final int type;
    public final FragmentUsers fragment;

    public LocationUsersFilter(FragmentUsers fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * This method tests the object according to the filter type.
     */
    @Override
    public boolean test(Object object) {
        switch (type) {
            case 0:
                // Check if the request belongs to the selected location, block and room
                RequestModel model = (RequestModel) object;
                return model.getLocation_id().equals(fragment.mainActivity.selectedLocationId) &&
                        model.getLocation_block().equals(((UserRoomModel) fragment.usersModel.getRoom_list().get(fragment.selectedPosition)).getBlock_num()) &&
                        model.getLocation_room().equals(((UserRoomModel) fragment.usersModel.getRoom_list().get(fragment.selectedPosition)).getRoom_num());
            case 1:
                // Check if the user belongs to selected location
                UsersModel usersModel = (UsersModel) object;
                return usersModel.getLocation_id().equals(fragment.mainActivity.selectedLocationId);
            default:
                // Check if the location is the selected location
                MyLocationModel locationModel = (MyLocationModel) object;
                return locationModel.getLocation_id().equals(fragment.mainActivity.selectedLocationId);
        }
    }
}
