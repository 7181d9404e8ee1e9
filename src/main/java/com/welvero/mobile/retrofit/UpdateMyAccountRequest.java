package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.account.MyAccountModel;

import retrofit2.Call;

class UpdateMyAccountRequest extends Thread {
	public final MyAccountModel model;
	public final Context context;
	public final boolean[] flags;

	public UpdateMyAccountRequest(MyAccountModel model, Context context, boolean[] flags) {
		this.model = model;
		this.context = context;
		this.flags = flags;
	}

	@Override
	public final void run() {
		super.run();
		try {
			ApiRetrofit request = ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi());
			Call<String> call = request.updateMyAccount(this.model);
			call.enqueue(new UpdateMyAccountCallback(this));
		} catch (Exception e) {
			Log.e("EXCEPTION", Log.getStackTraceString(e));
		}
	}
}
