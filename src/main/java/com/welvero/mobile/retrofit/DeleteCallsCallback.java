package com.welvero.mobile.retrofit;

import com.welvero.mobile.R;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteCallsCallback implements Callback<String> {
    public final DeleteCallsRequest request;

    public DeleteCallsCallback(final DeleteCallsRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        if (this.request.retryFlag[0]) {
            RetrofitRequests.deleteOrGetCall(this.request.context, this.request.model, new Boolean[] { false });
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().mainActivity != null) {
                final MainActivity mainActivity = MyUtils.getInstance().mainActivity;
                mainActivity.showMessage(mainActivity.getColor(R.color.red_error), 0,
                        mainActivity.getResources().getString(R.string.error_try_again));
            }
        }
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (!response.isSuccessful()) {
            if (this.request.retryFlag[0]) {
                RetrofitRequests.deleteOrGetCall(this.request.context, this.request.model, new Boolean[] { false });
            } else if (MyUtils.getInstance().mainActivity != null) {
                final MainActivity mainActivity = MyUtils.getInstance().mainActivity;
                mainActivity.showMessage(mainActivity.getColor(R.color.red_error), 0,
                        mainActivity.getResources().getString(R.string.error_try_again));
            }
        } else if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
            final DataBaseHelper instance = DataBaseHelper.getInstance(this.request.context);
            final ArrayList<String> list = MyUtils.getInstance().pendingRequests;
            final SQLiteDatabase writableDatabase = instance.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                final Iterator<String> iterator = list.iterator();
                while (iterator.hasNext()) {
                    final String[] s = new String[] { iterator.next() };
                    writableDatabase.delete("Calls", "callId = ?", s);
                    try {
                        if (MyUtils.getInstance().getCallsPath() == null) {
                            continue;
                        }
                        final File file = new File(MyUtils.getInstance().getCallsPath() + "/" + s[0] + ".jpeg");
                        if (!file.exists()) {
                            continue;
                        }
                        final boolean delete = file.delete();
                        MyUtils.getInstance().logMessage("deleteFile= " + delete, new int[0]);
                    } catch (Exception ex) {
                        Log.e("EXCEPTION", Log.getStackTraceString(ex));
                    }
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception ex2) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex2));
            } finally {
                writableDatabase.endTransaction();
            }
            MyUtils.getInstance().pendingRequests.clear();
            instance.loadCalls();
        }
    }
}
