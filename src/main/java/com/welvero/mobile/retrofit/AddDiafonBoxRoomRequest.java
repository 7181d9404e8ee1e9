package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;

class AddDiafonBoxRoomRequest extends Thread {
   public final boolean[] flags;
   public final DiafonBoxRoomOrSmartModel model;

   public AddDiafonBoxRoomRequest(DiafonBoxRoomOrSmartModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).sendDiafonBoxRoom(this.model).enqueue(new AddDiafonBoxRoomCallback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
