package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.models.account.DeleteAccountResultModel;

import retrofit2.Call;

class DeleteAccountRequest extends Thread {
	public final UserEmptyModel model;
	public final boolean[] flags;

	public DeleteAccountRequest(UserEmptyModel model, boolean[] flags) {
		this.model = model;
		this.flags = flags;
	}

	@Override
	public final void run() {
		super.run();

		try {
			ApiRetrofit request = ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi());
			Call<DeleteAccountResultModel> call = request.deleteAccount(this.model);
			call.enqueue(new DeleteAccountCallback(this));
		} catch (Exception e) {
			Log.e("EXCEPTION", Log.getStackTraceString(e));
		}

	}

}
