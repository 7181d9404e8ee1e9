package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.main.MainActivityUpdateRunnable;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateMyAccountCallback implements Callback<String> {
	public final UpdateMyAccountRequest thread;

	public UpdateMyAccountCallback(UpdateMyAccountRequest thread) {
		this.thread = thread;
	}

	@Override
	public final void onResponse(Call<String> call, Response<String> response) {
		if(response.isSuccessful()) {
			if(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
				DataBaseHelper dbHelper = DataBaseHelper.getInstance(thread.context);
				MyAccountModel updatedAccount = thread.model;
				if(updatedAccount != null) {
					MyAccountModel e = dbHelper.getMyAccount();
					e.setUser_name(updatedAccount.getUser_name());
					e.setUser_surname(updatedAccount.getUser_surname());
					e.setInfo_mail(updatedAccount.isInfo_mail());
					e.setPhone_number(updatedAccount.getPhone_number());
					e.setLanguage(updatedAccount.getLanguage());
					PhoneNumberModel phoneNumber = e.getPhone_number();
					MyUtils.getInstance().getPreferences().edit().putString("UserName", e.getUser_name()).commit();
					MyUtils.getInstance().getPreferences().edit().putString("UserSurname", e.getUser_surname()).commit();
					SQLiteDatabase writableDatabase1 = dbHelper.getWritableDatabase();
					writableDatabase1.beginTransaction();

					try {
						writableDatabase1.delete("MyAccount", (String)null, (String[])null);
						String email = AesEncryptDecrypt.encrypt(e.getEmail());
						String name = AesEncryptDecrypt.encrypt(e.getUser_name());
						String surname = AesEncryptDecrypt.encrypt(e.getUser_surname());
						String sipAddress = AesEncryptDecrypt.encrypt(e.getSip());
						String phoneNumberNew = AesEncryptDecrypt.encrypt(phoneNumber.getNumber());
						ContentValues e1 = new ContentValues();
						e1.put("email", email);
						e1.put("name", name);
						e1.put("surname", surname);
						e1.put("joinDate", e.getJoin());
						e1.put("sipAddress", sipAddress);
						e1.put("phoneId", e.getPhone_current_id());
						e1.put("countryName", phoneNumber.getCountry_name());
						e1.put("countryCode", phoneNumber.getCountry_code());
						e1.put("phoneNumber", phoneNumberNew);
						e1.put("state", Integer.valueOf(phoneNumber.isVerified()?1:0));
						e1.put("infoMail", Integer.valueOf(e.isInfo_mail()?1:0));
						writableDatabase1.insert("MyAccount", (String)null, e1);
						writableDatabase1.setTransactionSuccessful();
					} catch (Exception ex) {
						Log.e("EXCEPTION", Log.getStackTraceString(ex));
					} finally {
						writableDatabase1.endTransaction();
					}
				}

				MainActivity activity = MainActivity.instance;
				if(activity != null) {
					activity.runOnUiThread(new MainActivityUpdateRunnable(activity, 7));
				}
			}

			if(MyUtils.getInstance().listener != null) {
				MyUtils.getInstance().listener.onAccountUpdated(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body()));
			}
		} else if(thread.flags[0]) {
			RetrofitRequests.updateMyAccount(thread.context, thread.model, new Boolean[]{Boolean.valueOf(false)});
		} else if(MyUtils.getInstance().listener != null) {
			MyUtils.getInstance().listener.onAccountUpdated(false);
		}

	}

	@Override
	public final void onFailure(Call<String> call, Throwable t) {
		if(thread.flags[0]) {
			RetrofitRequests.updateMyAccount(thread.context, thread.model, new Boolean[]{Boolean.valueOf(false)});
		} else {
			MyUtils.getInstance().printLog("request onFailure: " + t, new int[]{0});
			if(MyUtils.getInstance().listener != null) {
				MyUtils.getInstance().listener.onAccountUpdated(false);
			}
		}

	}

}
