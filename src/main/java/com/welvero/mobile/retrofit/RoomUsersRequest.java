package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.models.users.RoomUsersModel;

import java.util.ArrayList;

import retrofit2.Call;

class RoomUsersRequest extends Thread {
	public final UserEmptyModel model;
	public final Context context;
	public final boolean[] flags;

	public RoomUsersRequest(UserEmptyModel model, Context context, boolean[] flags) {
		this.model = model;
		this.context = context;
		this.flags = flags;
	}

	@Override
	public final void run() {
		super.run();

		try {
			ApiRetrofit request = ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi());
			Call<ArrayList<RoomUsersModel>> call = request.getRoomUsers(this.model);
			call.enqueue(new RoomUsersCallback(this));
		} catch (Exception e) {
			Log.e("EXCEPTION", Log.getStackTraceString(e));
		}

	}
}
