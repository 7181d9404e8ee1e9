package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.account.DeleteAccountResultModel;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteAccountCallback implements Callback<DeleteAccountResultModel> {
	public final DeleteAccountRequest thread;

	public DeleteAccountCallback(DeleteAccountRequest thread) {
		this.thread = thread;
	}

	@Override
	public final void onResponse(Call<DeleteAccountResultModel> call, Response<DeleteAccountResultModel> response) {
		if(response.isSuccessful()) {
			if(MyUtils.getInstance().listener != null) {
				MyUtils.getInstance().listener.onAccountDeleted(response.body());
			}
		} else if(thread.flags[0]) {
			RetrofitRequests.deleteAccount(Boolean.valueOf(false));
		} else if(MyUtils.getInstance().listener != null) {
			MyUtils.getInstance().listener.onAccountDeleted((DeleteAccountResultModel)null);
		}

	}

	@Override
	public final void onFailure(Call<DeleteAccountResultModel> call, Throwable t) {
		if(thread.flags[0]) {
			RetrofitRequests.deleteAccount(Boolean.valueOf(false));
		} else {
			MyUtils.getInstance().printLog("request onFailure: " + t, new int[]{0});
			if(MyUtils.getInstance().listener != null) {
				MyUtils.getInstance().listener.onAccountDeleted((DeleteAccountResultModel)null);
			}
		}

	}

}
