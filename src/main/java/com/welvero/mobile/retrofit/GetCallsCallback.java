package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetCallsCallback implements Callback<ArrayList<CallModel>> {
    public final GetCallsRequest request;

    public GetCallsCallback(final GetCallsRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final Call<ArrayList<CallModel>> call,
            final Throwable t) {
        if (this.request.retryFlag[0]) {
            RetrofitRequests.sendUserEmptyWithFlag(this.request.context, this.request.notifyOnFailure, false);
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (this.request.notifyOnFailure) {
                RetrofitRequests.fetchUserEmptyWithContext(this.request.context);
            }
        }
    }

    @Override
    public void onResponse(final Call<ArrayList<CallModel>> call,
            final Response<ArrayList<CallModel>> response) {
        if (response.isSuccessful()) {
            ArrayList<CallModel> arrayList = response.body();
            if (arrayList != null) {
                final DataBaseHelper instance = DataBaseHelper.getInstance(this.request.context);
                final SQLiteDatabase writableDatabase = instance.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    writableDatabase.delete("Calls", (String) null, (String[]) null);
                    int i = 0;
                    final Iterator<CallModel> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        final CallModel call2 = iterator.next();
                        // Only the first 50 calls are stored
                        if (++i >= 51) {
                            break;
                        }
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("callId", call2.getCall_id());
                        contentValues.put("callFrom", AesEncryptDecrypt.decrypt(call2.getCall_from()));
                        contentValues.put("callTo", AesEncryptDecrypt.decrypt(call2.getCall_to()));
                        contentValues.put("date", call2.getDate());
                        contentValues.put("direction", call2.getCall_state());
                        contentValues.put("data", call2.getData());
                        contentValues.put("path", call2.getPath());
                        contentValues.put("locationId", AesEncryptDecrypt.decrypt(call2.getLocation_id()));
                        contentValues.put("duration", call2.getDuration());
                        contentValues.put("notificationId", call2.getNotification_id());
                        contentValues.put("extraData", call2.getExtra_data());
                        writableDatabase.insert("Calls", (String) null, contentValues);
                    }
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    writableDatabase.endTransaction();
                    instance.loadCalls();
                }
            } else {
                DataBaseHelper.getInstance(this.request.context).loadCalls();
            }
            if (this.request.notifyOnFailure) {
                RetrofitRequests.fetchUserEmptyWithContext(this.request.context);
            }
        } else if (this.request.retryFlag[0]) {
            RetrofitRequests.sendUserEmptyWithFlag(this.request.context, this.request.notifyOnFailure, false);
        } else if (this.request.notifyOnFailure) {
            RetrofitRequests.fetchUserEmptyWithContext(this.request.context);
        }
    }
}
