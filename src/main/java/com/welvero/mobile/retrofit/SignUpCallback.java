package com.welvero.mobile.retrofit;

import com.welvero.mobile.R;

import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.controllers.login.LoginStateTask;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignUpCallback implements Callback<String> {
    public final SignUpRequest requestThread;

    public SignUpCallback(final SignUpRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public final void onFailure(final Call<String> call, final Throwable t) {
        if (this.requestThread.flags[0]) {
            // Retry once, without allowing a further retry
            final Boolean[] array = {false};
            RetrofitRequests.signUp(this.requestThread.model, array);
        }
        else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().loginActivity != null) {
                MyUtils.getInstance().loginActivity.showActionMessage("sign_up");
            }
        }
    }

    @Override
    public final void onResponse(final Call<String> call, final Response<String> response) {
        if (response.raw().isSuccessful()) {
            if (MyUtils.getInstance().loginActivity != null) {
                final LoginActivity activity = MyUtils.getInstance().loginActivity;
                final String body = response.body();
                LoginActivity.notifyFragmentListener();
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), body)) {
                    activity.runOnUiThread(new LoginStateTask(activity, 0));
                }
                else {
                    final String message = activity.getResources().getString(R.string.error_try_again);
                    activity.showSnackbar(activity.getColor(R.color.red_error), 0, message);
                    activity.handler.sendEmptyMessageDelayed(100, 2500L);
                }
            }
        }
        else {
            if (this.requestThread.flags[0]) {
                final Boolean[] array = {false};
                RetrofitRequests.signUp(this.requestThread.model, array);
                return;
            }
            if (MyUtils.getInstance().loginActivity != null) {
                MyUtils.getInstance().loginActivity.showActionMessage("sign_up");
            }
        }
    }
}
