package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class EarthquakesRequest extends Thread {
   public final boolean[] flags;
   public final UserEmptyModel model;

   public EarthquakesRequest(UserEmptyModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).getEarthquakes(this.model).enqueue(new EarthquakesCallback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
