package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.account.RemovePhoneModel;

import retrofit2.Call;

class RemovePhoneRequest extends Thread {
	public final RemovePhoneModel model;
	public final Context context;
	public final boolean[] flags;

	public RemovePhoneRequest(RemovePhoneModel model, Context context, boolean[] flags) {
		this.model = model;
		this.context = context;
		this.flags = flags;
	}

	@Override
	public final void run() {
		super.run();
		try {
			ApiRetrofit request = (ApiRetrofit) RetrofitCloudClient.getInstance().getApi();
			Call<String> call = request.removePhone(this.model);
			call.enqueue(new RemovePhoneCallback(this));
		} catch (Exception e) {
			Log.e("EXCEPTION", Log.getStackTraceString(e));
		}
	}

}
