package com.welvero.mobile.retrofit;

import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveAppSettingsCallback implements Callback<String> {
   public final SaveAppSettingsRequest closure;

   public SaveAppSettingsCallback(SaveAppSettingsRequest closure) {
      this.closure = closure;
   }

   @Override
   public final void onFailure(Call<String> call, Throwable t) {
      if(closure.flags[0]) {
         // repeat the request with retrying turned off
         RetrofitRequests.sendWithThreeFlags(closure.useCallNotificationAlert, closure.vibration, closure.showMediaGallery, new Boolean[]{Boolean.valueOf(false)});
      } else {
         MyUtils.logMessage("request onFailure: " + t, new int[]{0});
      }

   }

   @Override
   public final void onResponse(Call<String> call, Response<String> response) {
      if(response.isSuccessful()) {
         MyUtils.logMessage("set app settings SUCCESS", new int[0]);
      } else if(closure.flags[0]) {
         RetrofitRequests.sendWithThreeFlags(closure.useCallNotificationAlert, closure.vibration, closure.showMediaGallery, new Boolean[]{Boolean.valueOf(false)});
      }

   }
}
