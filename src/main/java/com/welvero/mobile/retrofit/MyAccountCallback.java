package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.main.MainActivityUpdateRunnable;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback implements Callback<MyAccountModel> {
	public final MyAccountRequest thread;

	public MyAccountCallback(MyAccountRequest thread) {
		this.thread = thread;
	}

	@Override
	public final void onResponse(Call<MyAccountModel> call, Response<MyAccountModel> response) {
		if(response.isSuccessful()) {
			if(response.body() != null) {
				DataBaseHelper dbHelperLinphoneCloud = DataBaseHelper.getInstance(thread.context);
				MyAccountModel myAccount = response.body();

				PhoneNumberModel phoneNumber = myAccount.getPhone_number();
				if(myAccount.getUser_name() == null) {
					myAccount.setUser_name("");
				}

				if(myAccount.getUser_surname() == null) {
					myAccount.setUser_surname("");
				}

				if(myAccount.getJoin() == null) {
					myAccount.setJoin("");
				}

				if(myAccount.getSip() == null) {
					myAccount.setSip("");
				}

				if(phoneNumber.getCountry_name() == null) {
					phoneNumber.setCountry_name("");
				}

				if(phoneNumber.getCountry_code() == null) {
					phoneNumber.setCountry_code("");
				}

				if(phoneNumber.getNumber() == null) {
					phoneNumber.setNumber("");
				}

				MyUtils.getInstance().getPreferences().edit().putString("UserName", myAccount.getUser_name()).commit();
				MyUtils.getInstance().getPreferences().edit().putString("UserSurname", myAccount.getUser_surname()).commit();
				SQLiteDatabase writableDatabase = dbHelperLinphoneCloud.getWritableDatabase();
				writableDatabase.beginTransaction();

				try {
					writableDatabase.delete("MyAccount", (String)null, (String[])null);
					ContentValues e = new ContentValues();
					String email = AesEncryptDecrypt.encrypt(myAccount.getEmail());
					String name = AesEncryptDecrypt.encrypt(myAccount.getUser_name());
					String surname = AesEncryptDecrypt.encrypt(myAccount.getUser_surname());
					String sipAddress = AesEncryptDecrypt.encrypt(myAccount.getSip());
					String phoneNumberNew = AesEncryptDecrypt.encrypt(phoneNumber.getNumber());
					e.put("email", email);
					e.put("name", name);
					e.put("surname", surname);
					e.put("joinDate", myAccount.getJoin());
					e.put("sipAddress", sipAddress);
					e.put("phoneId", myAccount.getPhone_current_id());
					e.put("countryName", phoneNumber.getCountry_name());
					e.put("countryCode", phoneNumber.getCountry_code());
					e.put("phoneNumber", phoneNumberNew);
					e.put("state", Integer.valueOf(phoneNumber.isVerified()?1:0));
					e.put("infoMail", Integer.valueOf(myAccount.isInfo_mail()?1:0));
					writableDatabase.insert("MyAccount", (String)null, e);
					writableDatabase.setTransactionSuccessful();
				} catch (Exception ex) {
					Log.e("EXCEPTION", Log.getStackTraceString(ex));
				} finally {
					writableDatabase.endTransaction();
					dbHelperLinphoneCloud.savePhones(myAccount.getPhone_list());
					dbHelperLinphoneCloud.saveSignErrors(myAccount.getSign_error_list());
				}

				if(myAccount.getSip() != null) {
					MyUtils.getInstance().getPreferences().edit().putString("UserSip", myAccount.getSip()).commit();
					if(LinphoneManager.getInstance() != null) {
						LinphoneManager.getInstance().registerAccount();
					}
				}

				MainActivity activity = MainActivity.instance;
				if(activity != null) {
					activity.runOnUiThread(new MainActivityUpdateRunnable(activity, 7));
				}
			}

			RetrofitRequests.onMyAccountRequestFinished(thread.context);
		} else if(thread.flags[0]) {
			RetrofitRequests.requestMyAccount(thread.context, Boolean.valueOf(false));
		} else {
			RetrofitRequests.onMyAccountRequestFinished(thread.context);
		}

	}

	@Override
	public final void onFailure(Call<MyAccountModel> call, Throwable t) {
		if(thread.flags[0]) {
			RetrofitRequests.requestMyAccount(thread.context, Boolean.valueOf(false));
		} else {
			MyUtils.getInstance().printLog("request onFailure: " + t, new int[]{0});
			RetrofitRequests.onMyAccountRequestFinished(thread.context);
		}

	}

}
