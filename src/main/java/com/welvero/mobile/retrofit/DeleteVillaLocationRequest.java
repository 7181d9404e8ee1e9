package com.welvero.mobile.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.databind.OutlinedHelpers;
import com.welvero.mobile.interfaces.DiafonBoxListener;
import com.welvero.mobile.interfaces.VillaLocationListener;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
class DeleteVillaLocationRequest extends Thread {
    public final AdminLocationsOperationsModel model;
    public final Context context;
    public final boolean[] booleans;

    public DeleteVillaLocationRequest(AdminLocationsOperationsModel model, AppCompatActivity activity, boolean[] booleans) {
        this.model = model;
        this.context = activity;
        this.booleans = booleans;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiRetrofit service = (ApiRetrofit) RetrofitCloudClient.getInstance().getService();
            Call<String> call = service.deleteLocation(this.model);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (MyUtils.getInstance().currentActivity != null)
                            ((VillaLocationListener)MyUtils.getInstance().currentActivity).onEnabledChanged(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body()));
                        if (MyUtils.getInstance().previousActivity != null)
                            ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onEnabledChanged(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body()));
                        if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
                            DataBaseHelper.getInstance(DeleteVillaLocationRequest.this.context).deleteVillaLocation(DeleteVillaLocationRequest.this.model.getLocation_id());
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                if (MyUtils.getInstance().searchResults.stream().anyMatch(topic -> topic.getLocation_id().equals(DeleteVillaLocationRequest.this.model.getLocation_id())))
                                    RetrofitRequests.sendUserEmptyWithFlags(DeleteVillaLocationRequest.this.context, true, true);
                            }, 4250L);
                        }
                    } else if (DeleteVillaLocationRequest.this.booleans[0]) {
                        RetrofitRequests.fetchAdminLocationsFromActivity((AppCompatActivity) DeleteVillaLocationRequest.this.context, DeleteVillaLocationRequest.this.model, new Boolean[] { Boolean.FALSE });
                    } else {
                        if (MyUtils.getInstance().currentActivity != null)
                            ((VillaLocationListener)MyUtils.getInstance().currentActivity).onEnabledChanged(false);
                        if (MyUtils.getInstance().previousActivity != null)
                            ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onEnabledChanged(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    if (DeleteVillaLocationRequest.this.booleans[0]) {
                        RetrofitRequests.fetchAdminLocationsFromActivity((AppCompatActivity) DeleteVillaLocationRequest.this.context, DeleteVillaLocationRequest.this.model, new Boolean[] { Boolean.FALSE });
                    } else {
                        if (OutlinedHelpers.logFailure(MyUtils.getInstance(),
                                OutlinedHelpers.failureMessage("request onFailure: ", t), new int[]{0}).currentActivity != null)
                            ((VillaLocationListener)MyUtils.getInstance().currentActivity).onEnabledChanged(false);
                        if (MyUtils.getInstance().previousActivity != null)
                            ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onEnabledChanged(false);
                    }
                }
            });
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
