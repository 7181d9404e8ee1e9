package com.welvero.mobile.retrofit;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.models.account.RemovePhoneModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemovePhoneCallback implements Callback<String> {
	public final RemovePhoneRequest thread;

	public RemovePhoneCallback(RemovePhoneRequest thread) {
		this.thread = thread;
	}

	@Override
	public final void onResponse(Call<String> call, Response<String> response) {
		if(response.isSuccessful()) {
			if(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
				DataBaseHelper dbHelperLinphoneCloud = DataBaseHelper.getInstance(thread.context);
				RemovePhoneModel phoneModel = thread.model;

				String removePhoneId = phoneModel.getRemove_phone_id();
				SQLiteDatabase writableDatabase = dbHelperLinphoneCloud.getWritableDatabase();
				writableDatabase.beginTransaction();

				try {
					writableDatabase.delete("MyPhones", "phoneId = ?", new String[]{removePhoneId});
					writableDatabase.setTransactionSuccessful();
				} catch (Exception ex) {
					Log.e("EXCEPTION", Log.getStackTraceString(ex));
				} finally {
					writableDatabase.endTransaction();
				}
			}

			if(MyUtils.getInstance().listener != null) {
				MyUtils.getInstance().listener.onPhoneRemoved(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body()));
			}
		} else if(thread.flags[0]) {
			RetrofitRequests.removePhone(thread.context, thread.model, new Boolean[]{Boolean.valueOf(false)});
		} else if(MyUtils.getInstance().listener != null) {
			MyUtils.getInstance().listener.onPhoneRemoved(false);
		}

	}

	@Override
	public final void onFailure(Call<String> call, Throwable t) {
		if(thread.flags[0]) {
			RetrofitRequests.removePhone(thread.context, thread.model, new Boolean[]{Boolean.valueOf(false)});
		} else {
			MyUtils.getInstance().printLog("request onFailure: " + t, new int[]{0});
			if(MyUtils.getInstance().listener != null) {
				MyUtils.getInstance().listener.onPhoneRemoved(false);
			}
		}

	}
}
