/*
 * Finishes removing a user from a room. Once the server confirms, the matching row is deleted from
 * the local Users table, the cached recent-location entry is updated and the users fragment is
 * told the outcome. With owner.flags[0] set, a failed call or unsuccessful reply passes context
 * and model to RetrofitRequests.deleteRoomUser with a FALSE flag array; otherwise the fragment
 * gets onUserDeleted(false).
 */
package com.welvero.mobile.retrofit;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RoomUserDeleteCallback implements Callback<String> {
    public final RoomUserDeleteRequest owner;

    public RoomUserDeleteCallback(RoomUserDeleteRequest deleteThread) {
        owner = deleteThread;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        if (owner.flags[0]) {
            RetrofitRequests.deleteRoomUser(owner.context, owner.model, new Boolean[]{Boolean.FALSE});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onUserDeleted(false);
            }
        }
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            if (owner.flags[0]) {
                RetrofitRequests.deleteRoomUser(owner.context, owner.model, new Boolean[]{Boolean.FALSE});
            } else {
                if (MyUtils.getInstance().usersFragment != null) {
                    MyUtils.getInstance().usersFragment.onUserDeleted(false);
                }
            }
            return;
        }

        // Only a body equal to the SUCCESSFUL response data counts as success; any other body,
        // null included, reports false.
        if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
            DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(owner.context);

            // With a null model nothing is deleted and the fragment is never notified.
            if (owner.model != null) {
                SQLiteDatabase sqLiteDatabase = dataBaseHelper.getWritableDatabase();

                // Remove the user locally; stored columns are encrypted, so the arguments are encrypted too
                sqLiteDatabase.beginTransaction();
                try {
                    // Each value is encrypted before binding, so a row matches only if encrypt
                    // gives the same output as when the row was stored.
                    sqLiteDatabase.delete("Users", "locationId=? AND blockNo=? AND roomNo=? AND email=?", new String[]{AesEncryptDecrypt.encrypt(owner.model.getLocation_id()), AesEncryptDecrypt.encrypt(owner.model.getBlock()), AesEncryptDecrypt.encrypt(owner.model.getRoom()), AesEncryptDecrypt.encrypt(owner.model.getUser_email())});
                    sqLiteDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    // The cache update and the true report sit in finally, so they also run when
                    // the delete threw and the transaction was rolled back.
                    sqLiteDatabase.endTransaction();

                    // Finds any recentLocations entry accepted by UserRoomPredicate, maps it
                    // through RoomUserMapper and hands a present result to UserListUpdater; with
                    // no match nothing changes.
                    MyUtils.getInstance().recentLocations.stream().filter(new UserRoomPredicate(owner.model, 7)).findAny().flatMap(new RoomUserMapper(owner.model, 2)).ifPresent(new UserListUpdater(owner.model, 1));
                    if (MyUtils.getInstance().usersFragment != null) {
                        MyUtils.getInstance().usersFragment.onUserDeleted(true);
                    }
                }
            }
        } else {
            if (MyUtils.getInstance().usersFragment != null) {
                MyUtils.getInstance().usersFragment.onUserDeleted(false);
            }
        }
    }
}
