/*
 * Applies a confirmed room-user update to the app's cached state and tells the users fragment. A
 * failed call or unsuccessful reply goes to RetrofitRequests.updateRoomUser with a FALSE flag
 * array when owner.flags[0] is set, and otherwise to onUserUpdated(false).
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RoomUserUpdateCallback implements Callback<String> {
    public final RoomUserUpdateRequest owner;

    public RoomUserUpdateCallback(RoomUserUpdateRequest updateThread) {
        owner = updateThread;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        if (owner.flags[0]) {
            RetrofitRequests.updateRoomUser(owner.context, owner.model, new Boolean[]{Boolean.FALSE});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onUserUpdated(false);
            }
        }
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            if (owner.flags[0]) {
                RetrofitRequests.updateRoomUser(owner.context, owner.model, new Boolean[]{Boolean.FALSE});
            } else {
                if (MyUtils.getInstance().usersFragment != null) {
                    MyUtils.getInstance().usersFragment.onUserUpdated(false);
                }
            }
            return;
        }

        if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
            // If any subscription matches the updated user, the villa location with that location
            // id is removed from the local database.
            if (Boolean.TRUE.equals(MyUtils.getInstance().subscriptions.stream().anyMatch(new UserRoomPredicate(owner.model, 0)))) {
                DataBaseHelper.getInstance(owner.context).deleteVillaLocation(owner.model.getLocation_id());
            }

            // Shared by both RoomAdminSetter steps; whether it ends up set decides if a user
            // request is sent below.
            AtomicBoolean isAdminChanged = new AtomicBoolean(false);

            MyUtils.getInstance().myLocations.stream().filter(new UserRoomPredicate(owner.model, 1)).findAny().flatMap(new RoomUserMapper(owner.model, 0)).ifPresent(new RoomAdminSetter(owner.model, isAdminChanged, 0));
            // The flag is cleared, so the recentLocations step must set it again on its own.
            if (isAdminChanged.get()) {
                isAdminChanged.set(false);

                MyUtils.getInstance().recentLocations.stream().filter(new UserRoomPredicate(owner.model, 2)).findAny().flatMap(new RoomUserMapper(owner.model, 1)).ifPresent(new RoomAdminSetter(owner.model, isAdminChanged, 1));
            }
            // The request is sent when the myLocations step left the flag clear, or when it set
            // the flag but the recentLocations step did not set it again after the reset.
            if (!isAdminChanged.get()) {
                RetrofitRequests.sendUserEmptyRequestWithFlags(owner.context, false, true);
            }

            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onUserUpdated(true);
            }
        } else {
            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onUserUpdated(false);
            }
        }
    }
}
