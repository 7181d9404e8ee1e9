package com.welvero.mobile.retrofit;

import com.welvero.mobile.R;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fasterxml.jackson.databind.SharedHelpers;
import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.DiafonBoxListener;
import com.welvero.mobile.interfaces.VertLocationListener;
import com.welvero.mobile.interfaces.VillaLocationListener;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.models.login.UserSignInModel;
import com.welvero.mobile.models.login.UserSignUpModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VerifyCodeCallback implements Callback<String> {
    public final VerifyCodeRequest owner;

    public VerifyCodeCallback(VerifyCodeRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable th) {
        if (owner.cancelFlag[0]) {
            // Retry once with the flag cleared
            Boolean[] retry = {Boolean.FALSE};
            RetrofitRequests.sendVerificationWithCode(owner.context, owner.primaryValue, owner.secondaryValue, retry);
            return;
        }
        if (Objects.equals(SharedHelpers.logFailure(MyUtils.getInstance(), SharedHelpers.concat("request onFailure: ", th), new int[]{0}).lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_CHANGE_PASSWORD.name())|| Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_DELETE_REQUEST.name())|| Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_VERIFY_PHONE.name())) {
            if (MyUtils.getInstance().accountListener != null) {
                MyUtils.getInstance().accountListener.onVerificationResult(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
            }
        } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name())) {
            if (MyUtils.getInstance().currentActivity != null) {
                ((VillaLocationListener) MyUtils.getInstance().currentActivity).onNameChanged(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
            }
            if (MyUtils.getInstance().previousActivity != null) {
                ((DiafonBoxListener) MyUtils.getInstance().previousActivity).onNameChanged(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
            }
        } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VERT_DELETE_BLOCK.name())|| Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VERT_DELETE_LOCATION.name())) {
            if (MyUtils.getInstance().callActivity != null) {
                ((VertLocationListener) MyUtils.getInstance().callActivity).onNameChanged(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
            }
        } else if (MyUtils.getInstance().loginActivity != null) {
            MyUtils.getInstance().loginActivity.showActionMessage("verification_send");
        }
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_CHANGE_PASSWORD.name())|| Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_DELETE_REQUEST.name())) {
                if (MyUtils.getInstance().accountListener != null) {
                    MyUtils.getInstance().accountListener.onVerificationResult(response.body());
                }
            } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_VERIFY_PHONE.name())) {
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response.body())) {
                    MyUtils.getInstance().phoneModel.setVerified(true);
                    DataBaseHelper helper = DataBaseHelper.getInstance(owner.context);
                    PhoneNumberModel model = MyUtils.getInstance().phoneModel;
                    if (model != null) {
                        // Rewrite the stored account with the verified phone number
                        MyAccountModel account = helper.getMyAccount();
                        account.setPhone_number(model);
                        PhoneNumberModel phoneNumber = account.getPhone_number();
                        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                        writableDatabase.beginTransaction();
                        try {
                            writableDatabase.delete("MyAccount", null, null);
                            String encryptedEmail = AesEncryptDecrypt.encrypt(account.getEmail());
                            String encryptedName = AesEncryptDecrypt.encrypt(account.getUser_name());
                            String encryptedSurname = AesEncryptDecrypt.encrypt(account.getUser_surname());
                            String encryptedSip = AesEncryptDecrypt.encrypt(account.getSip());
                            String encryptedNumber = AesEncryptDecrypt.encrypt(phoneNumber.getNumber());
                            ContentValues values = new ContentValues();
                            values.put("email", encryptedEmail);
                            values.put("name", encryptedName);
                            values.put("surname", encryptedSurname);
                            values.put("joinDate", account.getJoin());
                            values.put("sipAddress", encryptedSip);
                            values.put("phoneId", account.getPhone_current_id());
                            values.put("countryName", phoneNumber.getCountry_name());
                            values.put("countryCode", phoneNumber.getCountry_code());
                            values.put("phoneNumber", encryptedNumber);
                            values.put("state", phoneNumber.isVerified() ? 1 : 0);
                            values.put("infoMail", account.isInfo_mail() ? 1 : 0);
                            writableDatabase.insert("MyAccount", null, values);
                            writableDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    }
                }
                if (MyUtils.getInstance().accountListener != null) {
                    MyUtils.getInstance().accountListener.onVerificationResult(response.body());
                }
            } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name())) {
                if (MyUtils.getInstance().currentActivity != null) {
                    ((VillaLocationListener) MyUtils.getInstance().currentActivity).onNameChanged(response.body());
                }
                if (MyUtils.getInstance().previousActivity != null) {
                    ((DiafonBoxListener) MyUtils.getInstance().previousActivity).onNameChanged(response.body());
                }
            } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VERT_DELETE_BLOCK.name())|| Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VERT_DELETE_LOCATION.name())) {
                if (MyUtils.getInstance().callActivity != null) {
                    ((VertLocationListener) MyUtils.getInstance().callActivity).onNameChanged(response.body());
                }
            } else if (MyUtils.getInstance().loginActivity != null) {
                LoginActivity activity = MyUtils.getInstance().loginActivity;
                String result = response.body();
                LoginActivity.notifyFragmentListener();
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), result)) {
                    if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_LOGIN_SIGN_UP.name())) {
                        UserSignUpModel model = new UserSignUpModel(activity.userMail, MyUtils.getInstance().getDeviceId(),
                                SharedHelpers.getDeviceModel(), activity.deviceToken, activity.sessionId, activity.password,
                                activity.rememberMe, activity.phoneNumber);
                        model.setPush_kit_token("");
                        model.setDevice(AppEnums.ANDROID.name());
                        RetrofitRequests.signUp(model);
                    } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_LOGIN_PASSWORD_FORGOT.name())) {
                        String string = activity.getResources().getString(R.string.checking_device);
                        activity.showSnackbar(activity.getColor(R.color.brand_blue), -2, string);
                        RetrofitRequests.signIn(new UserSignInModel(activity.userMail, MyUtils.getInstance().getDeviceId(),
                                SharedHelpers.getDeviceModel(), activity.password, MyUtils.getInstance().getLanguage()));
                    } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_LOGIN_BLOCKED.name())
                            || Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_LOGIN_NEW_DEVICE.name())) {
                        activity.completeLogin();
                    }
                } else if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), result)) {
                    String string = activity.getResources().getString(R.string.verification_code_wrong);
                    activity.showSnackbar(activity.getColor(R.color.red_error), 0, string);
                } else if (Objects.equals(RetrofitRequests.EnumsResponse.NOT_FOUND.getResponseData(), result)) {
                    activity.showMessage();
                } else {
                    String string = activity.getResources().getString(R.string.error_try_again);
                    activity.showSnackbar(activity.getColor(R.color.red_error), 0, string);
                    activity.handler.sendEmptyMessageDelayed(100, 2500L);
                }
            }
        } else if (owner.cancelFlag[0]) {
            Boolean[] retry = {Boolean.FALSE};
            RetrofitRequests.sendVerificationWithCode(owner.context, owner.primaryValue, owner.secondaryValue, retry);
        } else if (!Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_CHANGE_PASSWORD.name())&& !Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_DELETE_REQUEST.name())&& !Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_VERIFY_PHONE.name())) {
            if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name())) {
                if (MyUtils.getInstance().currentActivity != null) {
                    ((VillaLocationListener) MyUtils.getInstance().currentActivity).onNameChanged(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
                }
                if (MyUtils.getInstance().previousActivity != null) {
                    ((DiafonBoxListener) MyUtils.getInstance().previousActivity).onNameChanged(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
                }
            }else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VERT_DELETE_BLOCK.name())|| Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VERT_DELETE_LOCATION.name())) {
                if (MyUtils.getInstance().callActivity != null) {
                    ((VertLocationListener) MyUtils.getInstance().callActivity).onNameChanged(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
                }
            }else if (MyUtils.getInstance().loginActivity != null) {
                MyUtils.getInstance().loginActivity.showActionMessage("verification_send");
            }
        } else if (MyUtils.getInstance().accountListener != null) {
            MyUtils.getInstance().accountListener.onVerificationResult(RetrofitRequests.EnumsResponse.FAILURE.getResponseData());
        }
    }
}
