package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.OutlinedHelpers;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.models.locations.AdminGetLocationsModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
class MissingAdminLocationsRequest extends Thread {
    public final UserEmptyModel model;
    public final Context context;
    public final boolean[] booleans;

    public MissingAdminLocationsRequest(UserEmptyModel model, Context context, boolean[] booleans) {
        this.model = model;
        this.context = context;
        this.booleans = booleans;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiRetrofit service = (ApiRetrofit) RetrofitCloudClient.getInstance().getService();
            Call<ArrayList<AdminGetLocationsModel>> call = service.getAdminLocations(this.model);
            call.enqueue(new Callback<ArrayList<AdminGetLocationsModel>>() {
                @Override
                public void onResponse(@NonNull Call<ArrayList<AdminGetLocationsModel>> call, @NonNull Response<ArrayList<AdminGetLocationsModel>> response) {
                    if (response.isSuccessful()) {
                        ArrayList<AdminGetLocationsModel> locations = response.body();
                        if (locations != null)
                            for (AdminGetLocationsModel location : locations) {
                                if (location
                                        .getLocation_type()
                                        .equals(AppEnums.LOCATION_TYPE_VILLA.name()) && MyUtils.getInstance().subscriptions
                                        .stream().noneMatch(topic -> topic.getLocation_id().equals(location.getLocation_id()))) {
                                    RetrofitRequests.fetchAdminLocationsWithName(MissingAdminLocationsRequest.this.context, location.getLocation_id());
                                } else if (!location.getLocation_type().equals(AppEnums.LOCATION_TYPE_VILLA.name()) && MyUtils.getInstance().topicList
                                        .stream().noneMatch(topic -> topic.getLocation_id().equals(location.getLocation_id()))) {
                                    RetrofitRequests.sendAdminLocationsWithName(MissingAdminLocationsRequest.this.context, location.getLocation_id());
                                }
                            }
                        MyUtils.getInstance().isRegistered = false;
                    } else if (MissingAdminLocationsRequest.this.booleans[0]) {
                        RetrofitRequests.sendUserEmptyWithContextAlt(MissingAdminLocationsRequest.this.context, new Boolean[] { Boolean.FALSE });
                    } else {
                        MyUtils.getInstance().isRegistered = false;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ArrayList<AdminGetLocationsModel>> call, @NonNull Throwable t) {
                    if (MissingAdminLocationsRequest.this.booleans[0]) {
                        RetrofitRequests.sendUserEmptyWithContextAlt(MissingAdminLocationsRequest.this.context, new Boolean[] { Boolean.FALSE });
                    } else {
                        OutlinedHelpers.logFailure(MyUtils.getInstance(),
                                OutlinedHelpers.failureMessage("request onFailure: ", t), new int[]{0}).isRegistered = false;
                    }
                }
            });
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
