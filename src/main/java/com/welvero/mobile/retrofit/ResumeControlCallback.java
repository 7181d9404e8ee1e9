/*
 * Delivers the result of a resume-control request to the main activity. A successful reply's body,
 * which may be null, goes to mainActivity.onResumeControl when MyUtils holds that activity. With
 * owner.flags[0] set, a failed call or unsuccessful reply calls
 * RetrofitRequests.sendUserEmptyCheck(false).
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.ResumeControlModel;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResumeControlCallback implements Callback<ResumeControlModel> {
    public final ResumeControlRequest owner;

    public ResumeControlCallback(ResumeControlRequest controlThread) {
        owner = controlThread;
    }

    @Override
    public final void onFailure(Call<ResumeControlModel> call, Throwable t) {
        if (owner.flags[0]) {
            RetrofitRequests.sendUserEmptyCheck(false);
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
        }
    }

    @Override
    public final void onResponse(Call<ResumeControlModel> call, Response<ResumeControlModel> response) {
        if (response.isSuccessful()) {
            if (MyUtils.getInstance().mainActivity != null) {
                MyUtils.getInstance().mainActivity.onResumeControl(response.body());
            }
            return;
        }

        // Without the flag, an unsuccessful reply is dropped silently; only onFailure logs.
        if (owner.flags[0]) {
            RetrofitRequests.sendUserEmptyCheck(false);
        }
    }
}
