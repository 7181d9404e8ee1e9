package com.welvero.mobile.retrofit;

import com.welvero.mobile.interfaces.AddMonitorOrIndoorDeviceVertListener;
import com.welvero.mobile.interfaces.DiafonBoxListener;
import com.welvero.mobile.interfaces.VertLocationListener;
import com.welvero.mobile.interfaces.VillaLocationListener;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MacControlCallback implements Callback<MacControlModel> {
   public final MacControlRequest closure;

   public MacControlCallback(MacControlRequest closure) {
      this.closure = closure;
   }

   @Override
   public final void onFailure(Call<MacControlModel> call, Throwable t) {
      if(closure.flags[0]) {
         // repeat the request with retrying turned off
         RetrofitRequests.controlMac(closure.model, new Boolean[]{Boolean.valueOf(false)});
      } else {
         MyUtils.logMessage("request onFailure: " + t, new int[]{0});
         if(MyUtils.getInstance().currentActivity != null) {
            ((VillaLocationListener)MyUtils.getInstance().currentActivity).onMacControlChanged((MacControlModel)null);
         }

         if(MyUtils.getInstance().callActivity != null) {
            ((VertLocationListener)MyUtils.getInstance().callActivity).onMacControlChanged((MacControlModel)null);
         }

         if(MyUtils.getInstance().previousActivity != null) {
            ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onMacControlChanged((MacControlModel)null);
         }

         if(MyUtils.getInstance().hostActivity != null) {
            ((AddMonitorOrIndoorDeviceVertListener)MyUtils.getInstance().hostActivity).onMacControlChanged((MacControlModel)null);
         }
      }
   }

   @Override
   public final void onResponse(Call<MacControlModel> call, Response<MacControlModel> response) {
      if(response.isSuccessful()) {
         if(MyUtils.getInstance().currentActivity != null) {
            ((VillaLocationListener)MyUtils.getInstance().currentActivity).onMacControlChanged((MacControlModel)response.body());
         }

         if(MyUtils.getInstance().callActivity != null) {
            ((VertLocationListener)MyUtils.getInstance().callActivity).onMacControlChanged((MacControlModel)response.body());
         }

         if(MyUtils.getInstance().previousActivity != null) {
            ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onMacControlChanged((MacControlModel)response.body());
         }

         if(MyUtils.getInstance().hostActivity != null) {
            ((AddMonitorOrIndoorDeviceVertListener)MyUtils.getInstance().hostActivity).onMacControlChanged((MacControlModel)response.body());
         }
      } else if(closure.flags[0]) {
         RetrofitRequests.controlMac(closure.model, new Boolean[]{Boolean.valueOf(false)});
      } else {
         if(MyUtils.getInstance().currentActivity != null) {
            ((VillaLocationListener)MyUtils.getInstance().currentActivity).onMacControlChanged((MacControlModel)null);
         }

         if(MyUtils.getInstance().callActivity != null) {
            ((VertLocationListener)MyUtils.getInstance().callActivity).onMacControlChanged((MacControlModel)null);
         }

         if(MyUtils.getInstance().previousActivity != null) {
            ((DiafonBoxListener)MyUtils.getInstance().previousActivity).onMacControlChanged((MacControlModel)null);
         }

         if(MyUtils.getInstance().hostActivity != null) {
            ((AddMonitorOrIndoorDeviceVertListener)MyUtils.getInstance().hostActivity).onMacControlChanged((MacControlModel)null);
         }
      }

   }
}
