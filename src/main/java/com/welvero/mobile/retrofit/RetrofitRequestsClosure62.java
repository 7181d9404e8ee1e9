package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.UserEmptyModel;

class RetrofitRequestsClosure62 extends Thread {
   public final boolean[] flags;
   public final UserEmptyModel model;

   public RetrofitRequestsClosure62(UserEmptyModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).getEarthquakes(this.model).enqueue(new RetrofitRequestsClosure62Callback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
