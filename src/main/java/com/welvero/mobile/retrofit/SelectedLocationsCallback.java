package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SelectedLocationsCallback implements Callback<ArrayList<String>> {
    public final SelectedLocationsRequest parent;

    public SelectedLocationsCallback(SelectedLocationsRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
        if (response.isSuccessful()) {
            ArrayList<String> locations = response.body();
            MyUtils myUtils = MyUtils.getInstance();
            ArrayList<String> selectedLocations = locations == null ? new ArrayList<>() : locations;
            myUtils.selectedLocations = selectedLocations;
        } else if (this.parent.flags[0]) {
            RetrofitRequests.requestSelectedLocations(Boolean.valueOf(false));
        }
    }

    @Override
    public void onFailure(Call<ArrayList<String>> call, Throwable t) {
        if (this.parent.flags[0]) {
            RetrofitRequests.requestSelectedLocations(Boolean.valueOf(false));
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }
}
