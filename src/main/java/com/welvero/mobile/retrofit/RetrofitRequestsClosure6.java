package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.login.LoginSetPhoneIdModel;

class RetrofitRequestsClosure6 extends Thread {
   public final boolean[] flags;
   public final LoginSetPhoneIdModel model;

   public RetrofitRequestsClosure6(LoginSetPhoneIdModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).setLoginPhoneId(this.model).enqueue(new RetrofitRequestsClosure6Callback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
