package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendShareRequestCallback implements Callback<String>
{
    public final SendShareRequestThread owner;
    
    public SendShareRequestCallback(final SendShareRequestThread owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        // flags[0]: the request is repeated once, with repeating switched off
        if (this.owner.flags[0]) {
            final Boolean[] array = { false };
            RetrofitRequests.sendNotificationRequest(this.owner.context, this.owner.request, array);
        }
        else if (com.fasterxml.jackson.databind.AppHelpers.log(MyUtils.getInstance(),
                com.fasterxml.jackson.databind.AppHelpers.concat("request onFailure: ", t), new int[] { 0 }).requestSender != null) {
            MyUtils.getInstance().requestSender.onRequestSent(false);
        }
    }
    
    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            final String failure = RetrofitRequests.EnumsResponse.FAILURE.getResponseData();
            final String s = (String)response.body();
            if (!Objects.equals(failure, s)) {
                final DataBaseHelper instance = DataBaseHelper.getInstance(this.owner.context);
                final RequestModel request = this.owner.request;
                final SQLiteDatabase writableDatabase = instance.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    writableDatabase.delete("RequestList", "requestId=?", new String[] { request.getRequest_id() });
                    if (request.getRequested_mail() != null) {
                        if (!request.getRequested_mail().isEmpty()) {
                            final ContentValues contentValues = new ContentValues();
                            contentValues.put("requestId", request.getRequest_id());
                            contentValues.put("email", AesEncryptDecrypt.encrypt(request.getRequested_mail()));
                            contentValues.put("locationId", AesEncryptDecrypt.encrypt(request.getLocation_id()));
                            contentValues.put("blockNo", AesEncryptDecrypt.encrypt(request.getLocation_block()));
                            contentValues.put("roomNo", AesEncryptDecrypt.encrypt(request.getLocation_room()));
                            contentValues.put("date", request.getRequest_time());
                            writableDatabase.insert("RequestList", (String)null, contentValues);
                        }
                    }
                    writableDatabase.setTransactionSuccessful();
                }
                catch (Exception ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString((Throwable)ex));
                }
                finally {
                    writableDatabase.endTransaction();
                    instance.loadRequestList();
                }
            }
            if (MyUtils.getInstance().requestSender != null) {
                MyUtils.getInstance().requestSender.onRequestSent(Objects.equals(RetrofitRequests.EnumsResponse.FAILURE.getResponseData(), s) ^ true);
            }
        }
        else if (this.owner.flags[0]) {
            final Boolean[] array2 = { false };
            RetrofitRequests.sendNotificationRequest(this.owner.context, this.owner.request, array2);
        }
        else if (MyUtils.getInstance().requestSender != null) {
            MyUtils.getInstance().requestSender.onRequestSent(false);
        }
    }
}
