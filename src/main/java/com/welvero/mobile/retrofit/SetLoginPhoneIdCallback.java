package com.welvero.mobile.retrofit;

import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetLoginPhoneIdCallback implements Callback<String> {
   public final SetLoginPhoneIdRequest closure;

   public SetLoginPhoneIdCallback(SetLoginPhoneIdRequest closure) {
      this.closure = closure;
   }

   @Override
   public final void onFailure(Call<String> call, Throwable t) {
      if(closure.flags[0]) {
         // repeat the request with retrying turned off
         RetrofitRequests.setLoginPhoneId(closure.model, new Boolean[]{Boolean.valueOf(false)});
      } else {
         MyUtils.logMessage("request onFailure: " + t, new int[]{0});
         if(MyUtils.getInstance().loginActivity != null) {
            MyUtils.getInstance().loginActivity.showActionMessage("set_phone_id");
         }
      }
   }

   @Override
   public final void onResponse(Call<String> call, Response<String> response) {
      if(response.isSuccessful()) {
         if(MyUtils.getInstance().loginActivity != null) {
            LoginActivity activity = MyUtils.getInstance().loginActivity;
            String body = (String)response.body();
            // reset the login screen state once the phone id is stored
            if(Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), body)) {
               activity.userMail = "";
               activity.password = "";
               activity.deviceToken = "";
               activity.sessionId = "";
               activity.phoneNumber = null;
               activity.verificationCode = null;
               activity.notificationsEnabled = true;
               activity.rememberMe = true;
               activity.signedIn = false;
            }
         }
      } else if(closure.flags[0]) {
         RetrofitRequests.setLoginPhoneId(closure.model, new Boolean[]{Boolean.valueOf(false)});
      } else if(MyUtils.getInstance().loginActivity != null) {
         MyUtils.getInstance().loginActivity.showActionMessage("set_phone_id");
      }

   }
}
