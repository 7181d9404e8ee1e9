package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.EarthquakeModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EarthquakesCallback implements Callback<ArrayList<EarthquakeModel>> {
   public final EarthquakesRequest closure;

   public EarthquakesCallback(EarthquakesRequest closure) {
      this.closure = closure;
   }

   @Override
   public final void onFailure(Call<ArrayList<EarthquakeModel>> call, Throwable t) {
      if(closure.flags[0]) {
         // repeat the request with retrying turned off
         RetrofitRequests.sendUserEmptyRequest(Boolean.valueOf(false));
      } else {
         MyUtils.logMessage("request onFailure: " + t, new int[]{0});
      }

   }

   @Override
   public final void onResponse(Call<ArrayList<EarthquakeModel>> call, Response<ArrayList<EarthquakeModel>> response) {
      if(response.isSuccessful()) {
         ArrayList earthquakes = (ArrayList)response.body();
         if(earthquakes != null) {
            // match each received entry against the current list before replacing it
            for(int index = 0; index < earthquakes.size(); ++index) {
               MyUtils.getInstance().notifications.stream().filter(new EarthquakeIdPredicate(earthquakes, index)).findAny().ifPresent(new EarthquakeStateConsumer(earthquakes, index));
            }

            MyUtils.getInstance().notifications = earthquakes;
         }
      } else if(closure.flags[0]) {
         RetrofitRequests.sendUserEmptyRequest(Boolean.valueOf(false));
      }

   }
}
