package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.app.AppSettingsModel;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AppSettingsCallback implements Callback<AppSettingsModel> {
   public final AppSettingsRequest closure;

   public AppSettingsCallback(AppSettingsRequest closure) {
      this.closure = closure;
   }

   @Override
   public final void onFailure(Call<AppSettingsModel> call, Throwable t) {
      if(closure.flags[0]) {
         // repeat the request with retrying turned off
         RetrofitRequests.startNoModelRequest(Boolean.valueOf(false));
      } else {
         MyUtils.logMessage("request onFailure: " + t, new int[]{0});
      }

   }

   @Override
   public final void onResponse(Call<AppSettingsModel> call, Response<AppSettingsModel> response) {
      if(response.isSuccessful()) {
         AppSettingsModel settings = (AppSettingsModel)response.body();
         if(settings != null) {
            MyUtils.getInstance().getPreferences().edit().putBoolean("vibration", settings.isVibration()).commit();
            MyUtils.getInstance().getPreferences().edit().putBoolean("showMediaGallery", settings.isShow_media_gallery()).commit();
            MyUtils.getInstance().getPreferences().edit().putBoolean("useCallNotificationAlert", settings.isUse_call_notification_alert()).commit();
         }
      } else if(closure.flags[0]) {
         RetrofitRequests.startNoModelRequest(Boolean.valueOf(false));
      }

   }
}
