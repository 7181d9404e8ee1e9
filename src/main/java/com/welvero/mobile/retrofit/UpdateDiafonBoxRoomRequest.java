package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;

class UpdateDiafonBoxRoomRequest extends Thread {
   public final boolean[] flags;
   public final DiafonBoxRoomOrSmartModel model;

   public UpdateDiafonBoxRoomRequest(DiafonBoxRoomOrSmartModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).updateDiafonBoxRoom(this.model).enqueue(new UpdateDiafonBoxRoomCallback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
