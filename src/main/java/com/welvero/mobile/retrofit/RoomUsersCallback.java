package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.models.users.RoomUsersModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RoomUsersCallback implements Callback<ArrayList<RoomUsersModel>> {
	public final RoomUsersRequest thread;

	public RoomUsersCallback(RoomUsersRequest thread) {
		this.thread = thread;
	}

	@Override
	public final void onResponse(Call<ArrayList<RoomUsersModel>> call, Response<ArrayList<RoomUsersModel>> response) {
		if(response.isSuccessful()) {
			ArrayList<RoomUsersModel> roomUsers = response.body();
			if(roomUsers != null) {
				DataBaseHelper dbHelperLinphoneCloud = DataBaseHelper.getInstance(thread.context);

				SQLiteDatabase writableDatabase = dbHelperLinphoneCloud.getWritableDatabase();
				writableDatabase.beginTransaction();

				try {
					writableDatabase.delete("Users", (String)null, (String[])null);
					MyUtils.getInstance().recentLocations = new ArrayList();
					Iterator<RoomUsersModel> iterator = roomUsers.iterator();

					while(iterator.hasNext()) {
						RoomUsersModel roomUser = iterator.next();
						ContentValues e = new ContentValues();
						String locationId = AesEncryptDecrypt.encrypt(roomUser.getLocation_id());
						String blockNo = AesEncryptDecrypt.encrypt(roomUser.getBlock_no());
						String roomNo = AesEncryptDecrypt.encrypt(roomUser.getRoom_no());
						String email = AesEncryptDecrypt.encrypt(roomUser.getEmail());
						String name = AesEncryptDecrypt.encrypt(roomUser.getName());
						String surname = AesEncryptDecrypt.encrypt(roomUser.getSurname());
						e.put("locationId", locationId);
						e.put("blockNo", blockNo);
						e.put("roomNo", roomNo);
						e.put("email", email);
						e.put("name", name);
						e.put("surname", surname);
						writableDatabase.insert("Users", (String)null, e);
					}

					writableDatabase.setTransactionSuccessful();
				} catch (Exception ex) {
					Log.e("EXCEPTION", Log.getStackTraceString(ex));
				} finally {
					writableDatabase.endTransaction();
					dbHelperLinphoneCloud.loadUsers();
				}
			} else {
				DataBaseHelper.getInstance(thread.context).loadUsers();
			}
		} else if(thread.flags[0]) {
			RetrofitRequests.requestRoomUsers(thread.context, new Boolean[]{Boolean.valueOf(false)});
		}

	}

	@Override
	public final void onFailure(Call<ArrayList<RoomUsersModel>> call, Throwable t) {
		if(thread.flags[0]) {
			RetrofitRequests.requestRoomUsers(thread.context, new Boolean[]{Boolean.valueOf(false)});
		} else {
			MyUtils.getInstance().printLog("request onFailure: " + t, new int[]{0});
		}

	}

}
