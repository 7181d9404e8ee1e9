package com.welvero.mobile.retrofit;

import android.util.Log;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.OutlinedHelpers;
import com.welvero.mobile.interfaces.VertLocationListener;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
class CreateVertLocationRequest extends Thread {
    public final DtoLocationVertModel vertLocation;
    public final boolean[] booleans;

    public CreateVertLocationRequest(DtoLocationVertModel vertLocation, boolean[] booleans) {
        this.vertLocation = vertLocation;
        this.booleans = booleans;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiRetrofit service = (ApiRetrofit) RetrofitCloudClient.getInstance().getService();
            Call<String> call = service.fetchVertLocation(this.vertLocation);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        boolean status = !Objects.equals(RetrofitRequests.EnumsResponse.ERROR_REQUEST_DATA_NULL.getResponseData(), response.body());
                        if (MyUtils.getInstance().callActivity != null)
                            ((VertLocationListener)MyUtils.getInstance().callActivity).onSirenChanged(status);
                    } else if (CreateVertLocationRequest.this.booleans[0]) {
                        RetrofitRequests.fetchVertLocation(CreateVertLocationRequest.this.vertLocation, new Boolean[] { Boolean.FALSE });
                    } else if (MyUtils.getInstance().callActivity != null) {
                        ((VertLocationListener)MyUtils.getInstance().callActivity).onSirenChanged(false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    if (CreateVertLocationRequest.this.booleans[0]) {
                        RetrofitRequests.fetchVertLocation(CreateVertLocationRequest.this.vertLocation, new Boolean[] { Boolean.FALSE });
                    } else if (OutlinedHelpers.logFailure(MyUtils.getInstance(),
                            OutlinedHelpers.failureMessage("request onFailure: ", t), new int[]{0}).callActivity != null) {
                        ((VertLocationListener)MyUtils.getInstance().callActivity).onSirenChanged(false);
                    }
                }
            });
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
