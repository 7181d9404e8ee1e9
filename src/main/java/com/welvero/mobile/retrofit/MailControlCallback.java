/*
 * Reacts to the reply of a mail-check call made from the login screen and drives the next login
 * step. With owner.flags[0] set, a failed call or non-2xx reply passes owner.model to
 * RetrofitRequests.sendUserEmptyModel with a FALSE flag array instead of showing an error. A
 * usable reply is routed first by MyUtils.lastMessage, which picks the sign-up or
 * forgotten-password branch, and then by the result string.
 */
package com.welvero.mobile.retrofit;

import com.welvero.mobile.R;

import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.controllers.login.LoginStateTask;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.login.UserMailControlResultModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MailControlCallback implements Callback<UserMailControlResultModel> {
    public final MailControlRequest owner;

    public MailControlCallback(MailControlRequest controlThread) {
        owner = controlThread;
    }

    @Override
    public final void onFailure(Call<UserMailControlResultModel> call, Throwable t) {
        if (owner.flags[0]) {
            RetrofitRequests.sendUserEmptyModel(owner.model, new Boolean[]{Boolean.FALSE});
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            // The error is only shown while MyUtils still holds a login activity.
            if (MyUtils.getInstance().loginActivity != null) {
                MyUtils.getInstance().loginActivity.showActionMessage("mail_control");
            }
        }
    }

    @Override
    public final void onResponse(Call<UserMailControlResultModel> call, Response<UserMailControlResultModel> response) {
        if (!response.isSuccessful()) {
            if (owner.flags[0]) {
                RetrofitRequests.sendUserEmptyModel(owner.model, new Boolean[]{Boolean.FALSE});
            } else {
                if (MyUtils.getInstance().loginActivity != null) {
                    MyUtils.getInstance().loginActivity.showActionMessage("mail_control");
                }
            }
            return;
        }

        // With no login activity, a successful reply is dropped entirely, including the fragment
        // notification below.
        if (MyUtils.getInstance().loginActivity != null) {
            LoginActivity activity = MyUtils.getInstance().loginActivity;
            UserMailControlResultModel result = response.body();
            LoginActivity.notifyFragmentListener();

            if (result != null) {
                // If lastMessage matches neither verification purpose, a non-null body causes
                // nothing beyond the fragment notification.
                if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_LOGIN_SIGN_UP.name())) {
                    // For sign-up, result "100" switches to email verification and runs
                    // LoginStateTask with 1. Any other result shows the already-exists error and
                    // posts message 100 to the activity handler after 3000 ms.
                    if (Objects.equals(result.getResult(), "100")) {
                        MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();
                        activity.runOnUiThread(new LoginStateTask(activity, 1));
                    } else {
                        String string = activity.getResources().getString(R.string.account_already_exists);
                        activity.showSnackbar(activity.getColor(R.color.red_error), 0, string);
                        activity.handler.sendEmptyMessageDelayed(100, 3000L);
                    }
                } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_LOGIN_PASSWORD_FORGOT.name())) {
                    // For a forgotten password the test is reversed: "100" shows the not-found
                    // error. Any other result stores the name and surname fields as deviceToken
                    // and sessionId (empty when null), sets signedIn only for "200", and runs
                    // LoginStateTask with 2.
                    if (Objects.equals(result.getResult(), "100")) {
                        String string = activity.getResources().getString(R.string.account_not_found);
                        activity.showSnackbar(activity.getColor(R.color.red_error), 0, string);
                    } else {
                        activity.deviceToken = result.getName() != null ? result.getName() : "";
                        activity.sessionId = result.getSurname() != null ? result.getSurname() : "";
                        activity.signedIn = Objects.equals(result.getResult(), "200");
                        activity.runOnUiThread(new LoginStateTask(activity, 2));
                    }
                }
            } else {
                // An empty body shows a retry error and posts message 100 after 2500 ms.
                String string = activity.getResources().getString(R.string.error_try_again);
                activity.showSnackbar(activity.getColor(R.color.red_error), 0, string);
                activity.handler.sendEmptyMessageDelayed(100, 2500L);
            }
        }
    }
}
