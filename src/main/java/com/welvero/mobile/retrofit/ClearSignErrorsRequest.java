package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;

class ClearSignErrorsRequest extends Thread {
	public final Context context;
	public final boolean[] flags;

	public ClearSignErrorsRequest(Context context, boolean[] flags) {
		this.context = context;
		this.flags = flags;
	}

	@Override
	public final void run() {
		super.run();

		try {
			String email = MyUtils.getInstance().getUserMail();
			String deviceId = MyUtils.getInstance().getDeviceId();
			MyUtils.getInstance();
			String currentLanguage = MyUtils.getLocaleName();
			UserEmptyModel model = new UserEmptyModel(email, deviceId, currentLanguage);
			ApiRetrofit request = ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi());
			Call<String> call = request.clearSignErrors(model);
			call.enqueue(new ClearSignErrorsCallback(this));
		} catch (Exception e) {
			Log.e("EXCEPTION", Log.getStackTraceString(e));
		}

	}

}
