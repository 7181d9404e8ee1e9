package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.locations.MacControlModel;

class MacControlRequest extends Thread {
   public final boolean[] flags;
   public final MacControlModel model;

   public MacControlRequest(MacControlModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitUpdateClient.getInstance().getApi()).controlMac(this.model).enqueue(new MacControlCallback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
