package com.welvero.mobile.retrofit;

import com.welvero.mobile.interfaces.DiafonBoxListener;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateDiafonBoxRoomCallback implements Callback<String> {
   public final UpdateDiafonBoxRoomRequest closure;

   public UpdateDiafonBoxRoomCallback(UpdateDiafonBoxRoomRequest closure) {
      this.closure = closure;
   }

   @Override
   public final void onFailure(Call<String> call, Throwable t) {
      if(closure.flags[0]) {
         // repeat the request with retrying turned off
         RetrofitRequests.updateDiafonBoxRoom(closure.model, new Boolean[]{Boolean.valueOf(false)});
      } else {
         MyUtils.logMessage("request onFailure: " + t, new int[]{0});
         if(MyUtils.getInstance().previousActivity != null) {
            ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onMuteChanged(false);
         }
      }
   }

   @Override
   public final void onResponse(Call<String> call, Response<String> response) {
      if(response.isSuccessful()) {
         boolean flag = Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body());
         if(MyUtils.getInstance().previousActivity != null) {
            ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onMuteChanged(flag);
         }
      } else if(closure.flags[0]) {
         RetrofitRequests.updateDiafonBoxRoom(closure.model, new Boolean[]{Boolean.valueOf(false)});
      } else if(MyUtils.getInstance().previousActivity != null) {
         ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onMuteChanged(false);
      }

   }
}
