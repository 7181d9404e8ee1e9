package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;

class DeleteDiafonBoxRoomRequest extends Thread {
   public final boolean[] flags;
   public final DiafonBoxRoomOrSmartModel model;

   public DeleteDiafonBoxRoomRequest(DiafonBoxRoomOrSmartModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).deleteDiafonBoxRoom(this.model).enqueue(new DeleteDiafonBoxRoomCallback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
