package com.welvero.mobile.retrofit;

import com.welvero.mobile.R;

import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.controllers.login.LoginStateTask;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.login.UserSignInResultModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInCallback implements Callback<UserSignInResultModel> {
    public final SignInRequest requestThread;

    public SignInCallback(SignInRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void onResponse(Call<UserSignInResultModel> call, Response<UserSignInResultModel> response) {
        if (response.isSuccessful()) {
            if (MyUtils.getInstance().loginActivity != null) {
                LoginActivity activity = MyUtils.getInstance().loginActivity;
                UserSignInResultModel result = response.body();
                LoginActivity.notifyFragmentListener();
                if (result != null) {
                    if (Objects.equals(result.getResult(), "0")) {
                        String message = activity.getResources().getString(R.string.account_not_found);
                        activity.showSnackbar(activity.getColor(R.color.red_error), 0, message);
                    } else if (Objects.equals(result.getResult(), "500")) {
                        String message = activity.getResources().getString(R.string.wrong_password);
                        activity.showSnackbar(activity.getColor(R.color.red_error), 0, message);
                    } else if (!Objects.equals(result.getResult(), "200") && !Objects.equals(result.getResult(), "201")
                            && !Objects.equals(result.getResult(), "202")) {
                        if (!Objects.equals(result.getResult(), "300") && !Objects.equals(result.getResult(), "301")) {
                            if (Objects.equals(result.getResult(), "100")) {
                                activity.requestAccountControl();
                            } else {
                                String message = activity.getResources().getString(R.string.error_try_again);
                                activity.showSnackbar(activity.getColor(R.color.red_error), 0, message);
                                activity.handler.sendEmptyMessageDelayed(100, 2500L);
                            }
                        } else {
                            MyUtils.getInstance().lastMessage = AppEnums.VERIFICATION_FOR_LOGIN_NEW_DEVICE.name();
                            if (Objects.equals(result.getResult(), "300")) {
                                activity.runOnUiThread(new LoginStateTask(activity, 1));
                            } else {
                                MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();
                                activity.resendMailCode();
                            }
                        }
                    } else if (Objects.equals(result.getResult(), "202")) {
                        // extra_data carries a duration in milliseconds, shown as hours and minutes
                        int minutes;
                        int hours;
                        if (result.getExtra_data() != null) {
                            minutes = (int) (Long.parseLong(result.getExtra_data()) / 60000L % 60L);
                            hours = (int) (Long.parseLong(result.getExtra_data()) / 3600000L % 24L);
                        } else {
                            hours = 0;
                            minutes = 0;
                        }
                        String minutesText = String.valueOf(minutes);
                        String hoursText = String.valueOf(hours);
                        if (hours != 0) {
                            String message = String.format(activity.getResources().getString(R.string.account_locked_hours_minutes), hoursText, minutesText);
                            activity.showSnackbar(activity.getColor(R.color.red_error), 0, message);
                        } else {
                            String message = String.format(activity.getResources().getString(R.string.account_locked_minutes), minutesText);
                            activity.showSnackbar(activity.getColor(R.color.red_error), 0, message);
                        }
                        activity.handler.sendEmptyMessageDelayed(100, 3500L);
                    } else {
                        activity.runOnUiThread(new androidx.core.content.res.UiTask(7, activity, result));
                    }
                } else {
                    String message = activity.getResources().getString(R.string.error_try_again);
                    activity.showSnackbar(activity.getColor(R.color.red_error), 0, message);
                    activity.handler.sendEmptyMessageDelayed(100, 2500L);
                }
            }
        } else if (requestThread.signWithToken[0]) {
            RetrofitRequests.signInWithToken(requestThread.model, new Boolean[]{false});
        } else {
            if (MyUtils.getInstance().loginActivity != null) {
                MyUtils.getInstance().loginActivity.showActionMessage("sign_in");
            }
        }
    }

    @Override
    public void onFailure(Call<UserSignInResultModel> call, Throwable t) {
        if (requestThread.signWithToken[0]) {
            RetrofitRequests.signInWithToken(requestThread.model, new Boolean[]{false});
        } else if (com.fasterxml.jackson.databind.AppHelpers.log(MyUtils.getInstance(),
                com.fasterxml.jackson.databind.AppHelpers.concat("request onFailure: ", t), new int[]{0}).loginActivity != null) {
            MyUtils.getInstance().loginActivity.showActionMessage("sign_in");
        }
    }
}
