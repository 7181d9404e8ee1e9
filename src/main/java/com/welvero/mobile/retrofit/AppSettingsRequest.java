package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.app.AppSettingsModel;
import com.welvero.mobile.utils.MyUtils;

class AppSettingsRequest extends Thread {
   public final boolean[] flags;

   public AppSettingsRequest(boolean[] flags) {
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         AppSettingsModel model = new AppSettingsModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId());
         boolean value = MyUtils.getInstance().getPreferences().getBoolean("vibration", false);
         model.setVibration(value);
         value = MyUtils.getInstance().getPreferences().getBoolean("showMediaGallery", false);
         model.setShow_media_gallery(value);
         value = MyUtils.getInstance().getPreferences().getBoolean("useCallNotificationAlert", false);
         model.setUse_call_notification_alert(value);
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).getAppSettings(model).enqueue(new AppSettingsCallback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
