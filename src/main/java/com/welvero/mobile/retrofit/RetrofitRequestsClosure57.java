package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;

class RetrofitRequestsClosure57 extends Thread {
   public final boolean[] flags;
   public final DiafonBoxRoomOrSmartModel model;

   public RetrofitRequestsClosure57(DiafonBoxRoomOrSmartModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).sendDiafonBoxSmart(this.model).enqueue(new RetrofitRequestsClosure57Callback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
