package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.app.AppSettingsModel;
import com.welvero.mobile.utils.MyUtils;

class SaveAppSettingsRequest extends Thread {
   public final boolean[] flags;
   public final boolean showMediaGallery;
   public final boolean useCallNotificationAlert;
   public final boolean vibration;

   public SaveAppSettingsRequest(boolean vibration, boolean showMediaGallery, boolean useCallNotificationAlert, boolean[] flags) {
      this.vibration = vibration;
      this.showMediaGallery = showMediaGallery;
      this.useCallNotificationAlert = useCallNotificationAlert;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         AppSettingsModel model = new AppSettingsModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId());
         model.setVibration(this.vibration);
         model.setShow_media_gallery(this.showMediaGallery);
         model.setUse_call_notification_alert(this.useCallNotificationAlert);
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).setAppSettings(model).enqueue(new SaveAppSettingsCallback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
