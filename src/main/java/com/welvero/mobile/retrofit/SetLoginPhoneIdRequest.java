package com.welvero.mobile.retrofit;

import android.util.Log;

import com.welvero.mobile.models.login.LoginSetPhoneIdModel;

class SetLoginPhoneIdRequest extends Thread {
   public final boolean[] flags;
   public final LoginSetPhoneIdModel model;

   public SetLoginPhoneIdRequest(LoginSetPhoneIdModel model, boolean[] flags) {
      this.model = model;
      this.flags = flags;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ((ApiRetrofit)RetrofitCloudClient.getInstance().getApi()).setLoginPhoneId(this.model).enqueue(new SetLoginPhoneIdCallback(this));
      } catch (Exception e) {
         Log.e("EXCEPTION", Log.getStackTraceString(e));
      }

   }
}
