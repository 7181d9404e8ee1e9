/*
 * Handles the server's answer to a room-user edit and reports it to the users fragment. With
 * owner.flags[0] set, a failed call or unsuccessful reply passes context and model to
 * RetrofitRequests.editRoomUser with a FALSE flag array; otherwise the fragment gets
 * onUserEdited(false).
 */
package com.welvero.mobile.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RoomUserEditCallback implements Callback<String> {
    public final RoomUserEditRequest owner;

    public RoomUserEditCallback(RoomUserEditRequest editThread) {
        owner = editThread;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        if (owner.flags[0]) {
            RetrofitRequests.editRoomUser(owner.context, owner.model, new Boolean[]{Boolean.FALSE});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onUserEdited(false);
            }
        }
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            if (owner.flags[0]) {
                RetrofitRequests.editRoomUser(owner.context, owner.model, new Boolean[]{Boolean.FALSE});
            } else {
                if (MyUtils.getInstance().usersFragment != null) {
                    MyUtils.getInstance().usersFragment.onUserEdited(false);
                }
            }
            return;
        }

        if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
            // On confirmed success, a reload through RetrofitRequests.fetchWithContext is posted
            // to the main thread one second later, so it runs after the fragment has been notified
            // below.
            new Handler(Looper.getMainLooper()).postDelayed(() -> RetrofitRequests.fetchWithContext(owner.context), 1000);
        }

        // The fragment gets the same success test, so any body other than the SUCCESSFUL data,
        // null included, reports false.
        if (MyUtils.getInstance().usersFragment != null) {
            MyUtils.getInstance().usersFragment.onUserEdited(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body()));
        }
    }
}
