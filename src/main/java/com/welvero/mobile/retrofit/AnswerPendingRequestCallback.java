package com.welvero.mobile.retrofit;

import com.welvero.mobile.R;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnswerPendingRequestCallback implements Callback<String>
{
    public final AnswerPendingRequestThread owner;
    
    public AnswerPendingRequestCallback(final AnswerPendingRequestThread owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        // flags[0]: the request is repeated once, with repeating switched off
        if (this.owner.flags[0]) {
            final Boolean[] array = { false };
            RetrofitRequests.sendPendingNotification(this.owner.context, this.owner.pendingSend, this.owner.requestId, array);
        }
        else {
            final MyUtils utils = MyUtils.getInstance();
            final String message = com.fasterxml.jackson.databind.AppHelpers.concat("request onFailure: ", t);
            final int[] levels = { 0 };
            utils.getClass();
            MyUtils.logMessage(message, levels);
        }
    }
    
    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        if (response.isSuccessful()) {
            final String s = RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData();
            final String s2 = (String)response.body();
            final boolean equals = Objects.equals(s, s2);
            final boolean b2 = equals || Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), s2);
            if (b2) {
                final DataBaseHelper instance = DataBaseHelper.getInstance(this.owner.context);
                final String requestId = this.owner.requestId;
                final SQLiteDatabase writableDatabase = instance.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    writableDatabase.delete("NotificationRequest", "requestId=?", new String[] { requestId });
                    writableDatabase.setTransactionSuccessful();
                }
                catch (Exception ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString((Throwable)ex));
                }
                finally {
                    writableDatabase.endTransaction();
                }
            }
            else {
                RetrofitRequests.sendNotificationMessage(this.owner.context, null);
            }
            if (MyUtils.getInstance().pendingRequestsView != null) {
                MyUtils.getInstance().pendingRequestsView.onRequestAnswered(s2);
            }
            else {
                if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), s2)) {
                    MyUtils.getInstance().getClass();
                    MyUtils.showDangerToast(this.owner.context.getString(R.string.request_failed));
                }
                else if (Objects.equals(RetrofitRequests.EnumsResponse.NOT_FOUND.getResponseData(), s2)) {
                    MyUtils.getInstance().getClass();
                    MyUtils.showDangerToast(this.owner.context.getString(R.string.request_not_found));
                }
                else if (!Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), s2)) {
                    MyUtils.getInstance().getClass();
                    MyUtils.showDangerToast(this.owner.context.getString(R.string.error_try_again));
                }
                if (MainActivity.instance != null) {
                    MainActivity.instance.refreshPendingRequests();
                }
            }
        }
        else if (this.owner.flags[0]) {
            final Boolean[] array2 = { false };
            RetrofitRequests.sendPendingNotification(this.owner.context, this.owner.pendingSend, this.owner.requestId, array2);
        }
    }
}
