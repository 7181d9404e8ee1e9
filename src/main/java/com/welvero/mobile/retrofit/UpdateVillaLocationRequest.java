package com.welvero.mobile.retrofit;

import android.util.Log;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.OutlinedHelpers;
import com.welvero.mobile.interfaces.VillaLocationListener;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
class UpdateVillaLocationRequest extends Thread {
    public final DtoLocationVillaModel villa;
    public final boolean[] booleans;

    public UpdateVillaLocationRequest(DtoLocationVillaModel villa, boolean[] booleans) {
        this.villa = villa;
        this.booleans = booleans;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiRetrofit service = (ApiRetrofit) RetrofitCloudClient.getInstance().getService();
            Call<String> call = service.sendVillaLocation(this.villa);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        boolean status = Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body());
                        // remember when this location was last updated
                        if (status)
                            MyUtils.getInstance().getPreferences().edit()
                                    .putString(UpdateVillaLocationRequest.this.villa.getLocation_id(), String.valueOf(System.currentTimeMillis())).commit();
                        if (MyUtils.getInstance().currentActivity != null)
                            ((VillaLocationListener)MyUtils.getInstance().currentActivity).onLockChanged(status);
                    } else if (UpdateVillaLocationRequest.this.booleans[0]) {
                        RetrofitRequests.sendVillaLocation(UpdateVillaLocationRequest.this.villa, new Boolean[] { Boolean.FALSE });
                    } else if (MyUtils.getInstance().currentActivity != null) {
                        ((VillaLocationListener)MyUtils.getInstance().currentActivity).onLockChanged(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    if (UpdateVillaLocationRequest.this.booleans[0]) {
                        RetrofitRequests.sendVillaLocation(UpdateVillaLocationRequest.this.villa, new Boolean[] { Boolean.FALSE });
                    } else if (OutlinedHelpers.logFailure(MyUtils.getInstance(),
                            OutlinedHelpers.failureMessage("request onFailure: ", t), new int[]{0}).currentActivity != null) {
                        ((VillaLocationListener)MyUtils.getInstance().currentActivity).onLockChanged(false);
                    }
                }
            });
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
