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
class CreateVillaLocationRequest extends Thread {
    public final DtoLocationVillaModel villa;
    public final boolean[] booleans;

    public CreateVillaLocationRequest(DtoLocationVillaModel villa, boolean[] booleans) {
        this.villa = villa;
        this.booleans = booleans;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiRetrofit service = (ApiRetrofit) RetrofitCloudClient.getInstance().getService();
            Call<String> call = service.fetchVillaLocation(this.villa);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        boolean status = !Objects.equals(RetrofitRequests.EnumsResponse.ERROR_REQUEST_DATA_NULL.getResponseData(), response.body());
                        if (MyUtils.getInstance().currentActivity != null)
                            ((VillaLocationListener)MyUtils.getInstance().currentActivity).onSirenChanged(status);
                    } else if (CreateVillaLocationRequest.this.booleans[0]) {
                        RetrofitRequests.fetchVillaLocation(CreateVillaLocationRequest.this.villa, new Boolean[] { Boolean.FALSE });
                    } else if (MyUtils.getInstance().currentActivity != null) {
                        ((VillaLocationListener)MyUtils.getInstance().currentActivity).onSirenChanged(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    if (CreateVillaLocationRequest.this.booleans[0]) {
                        RetrofitRequests.fetchVillaLocation(CreateVillaLocationRequest.this.villa, new Boolean[] { Boolean.FALSE });
                    } else if (OutlinedHelpers.logFailure(MyUtils.getInstance(),
                            OutlinedHelpers.failureMessage("request onFailure: ", t), new int[]{0}).currentActivity != null) {
                        ((VillaLocationListener)MyUtils.getInstance().currentActivity).onSirenChanged(false);
                    }
                }
            });
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
