package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;

class RetrofitRequestsClosure55 extends Thread {
   public final boolean[] flags;
   public final DiafonBoxRoomOrSmartModel model;

   public RetrofitRequestsClosure55(DiafonBoxRoomOrSmartModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).sendDiafonBoxRoom(this.model).enqueue(new RetrofitRequestsClosure55Callback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
