package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SentRequestsCallback implements Callback<ArrayList<RequestModel>>
{
    public final SentRequestsThread owner;
    
    public SentRequestsCallback(final SentRequestsThread owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFailure(final Call<ArrayList<RequestModel>> call, final Throwable t) {
        // flags[0]: the request is repeated once, with repeating switched off
        if (this.owner.flags[0]) {
            RetrofitRequests.fetchWithContext(this.owner.context, Boolean.FALSE);
        }
        else {
            final MyUtils utils = MyUtils.getInstance();
            final String message = com.fasterxml.jackson.databind.AppHelpers.concat("request onFailure: ", t);
            final int[] levels = { 0 };
            utils.getClass();
            MyUtils.logMessage(message, levels);
            DataBaseHelper.getInstance(this.owner.context).loadRequestList();
        }
    }
    
    @Override
    public final void onResponse(final Call<ArrayList<RequestModel>> call, final Response<ArrayList<RequestModel>> response) {
        if (response.isSuccessful()) {
            final ArrayList<RequestModel> list = (ArrayList<RequestModel>)response.body();
            if (list != null) {
                final DataBaseHelper instance = DataBaseHelper.getInstance(this.owner.context);
                final SQLiteDatabase writableDatabase = instance.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    writableDatabase.delete("RequestList", (String)null, (String[])null);
                    for (final RequestModel requestModel : list) {
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("requestId", requestModel.getRequest_id());
                        contentValues.put("email", AesEncryptDecrypt.encrypt(requestModel.getRequested_mail()));
                        contentValues.put("locationId", AesEncryptDecrypt.encrypt(requestModel.getLocation_id()));
                        contentValues.put("blockNo", AesEncryptDecrypt.encrypt(requestModel.getLocation_block()));
                        contentValues.put("roomNo", AesEncryptDecrypt.encrypt(requestModel.getLocation_room()));
                        contentValues.put("date", requestModel.getRequest_time());
                        writableDatabase.insert("RequestList", (String)null, contentValues);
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
            else {
                DataBaseHelper.getInstance(this.owner.context).loadRequestList();
            }
        }
        else if (this.owner.flags[0]) {
            RetrofitRequests.fetchWithContext(this.owner.context, Boolean.FALSE);
        }
        else {
            DataBaseHelper.getInstance(this.owner.context).loadRequestList();
        }
    }
}
