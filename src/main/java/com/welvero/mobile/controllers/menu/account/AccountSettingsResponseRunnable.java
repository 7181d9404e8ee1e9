/*
 * Applies a server response string to the account settings screen as a Runnable built from the
 * activity, the response and an action code. Each branch compares the response with the SUCCESSFUL
 * and UNSUCCESSFUL response data and treats anything else, including null, as an unknown error.
 * Action 0 and the default branch move to fragment 3 on success. Action 1 handles an OTP result
 * whose flow is picked by MyUtils' lastMessage: phone verification, account deletion or, for any
 * other message, encrypting the pending value and signing in again. Failures show an orange
 * snackbar and then either ask the current fragment, through ActivityAccountListener, to re-enable
 * its buttons or return to the initial fragment.
 */
package com.welvero.mobile.controllers.menu.account;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.ActionClickListener;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.login.UserSignInModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class AccountSettingsResponseRunnable implements Runnable
{
    public final int action;
    public final ActivityAccountSettings settings;
    /**
     * Raw response text, compared by value with Objects.equals so that a null response lands in
     * the unknown-error branch instead of throwing.
     */
    public final String responseText;

    public AccountSettingsResponseRunnable(ActivityAccountSettings settings, String responseText, int action)
    {
        this.action = action;
        this.settings = settings;
        this.responseText = responseText;
    }

    @Override
    public void run()
    {
        String response = responseText;
        ActivityAccountSettings settings = this.settings;
        // Action 0 and the default branch differ on success: the default skips the reload and the
        // switch when currentIndex is already 3.
        switch (action) {
            case 0: {
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response)) {
                    settings.dismissSnackbar();
                    // The current fragment is cast to ActivityAccountListener here and in the
                    // other branches, so any fragment registered as current must implement it.
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("INITIAL_VALUES");
                    // The INITIAL_VALUES reload goes to the outgoing fragment before the switch to
                    // fragment 3.
                    settings.showFragment(3);
                } else if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), response)) {
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.invalid_operation));
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                } else {
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.unknown_error));
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                }
                break;
            }

            case 1: {
                // lastMessage is read when this runs, so it must still hold the value that names
                // the flow this OTP result belongs to.
                boolean isVerifyPhone = Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_VERIFY_PHONE.name());

                if (isVerifyPhone) {
                    if (Objects.equals(response, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
                        settings.pendingFlag = true;
                        settings.showInitialFragment();
                        // phoneModel must be non-null at this point; it is marked verified before
                        // the shared reference is cleared, so the order of these two lines
                        // matters.
                        MyUtils.getInstance().phoneModel.setVerified(true);
                        MyUtils.getInstance().phoneModel = null;
                        settings.showShortSnackbar(settings.getColor(R.color.green),
                                settings.getResources().getString(R.string.operation_successful));
                    } else if (Objects.equals(response, RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData())) {
                        settings.showShortSnackbar(settings.getColor(R.color.orange),
                                settings.getResources().getString(R.string.otp_verify_failed));
                        if (settings.currentFragment != null)
                            ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                    } else {
                        settings.showInitialFragment();
                        settings.showShortSnackbar(settings.getColor(R.color.orange),
                                settings.getResources().getString(R.string.unknown_error));
                    }
                } else if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_ACCOUNT_DELETE_REQUEST.name())) {
                    if (Objects.equals(response, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
                        settings.showInitialFragment();
                        // Builds a full-screen dialog (setLayout(-1, -1) is MATCH_PARENT on both
                        // sides) over a dark translucent background, titled with the
                        // scheduled-for-deletion text.
                        settings.thirdDialog = new Dialog(settings);
                        settings.thirdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(settings, R.color.darkTp130));
                        // An alpha of 200 out of 255 leaves the background about 78% opaque.
                        colorDrawable.setAlpha(200);
                        settings.thirdDialog.setContentView(R.layout.user_presence_dialog);
                        // getWindow can return null, so the size and background are set only when
                        // a window exists.
                        if (settings.thirdDialog.getWindow() != null) {
                            settings.thirdDialog.getWindow().setLayout(-1, -1);
                            settings.thirdDialog.getWindow().setBackgroundDrawable(colorDrawable);
                        }
                        ((TextView) settings.thirdDialog.findViewById(R.id.user_presence_dialog_title)).setText(settings.getString(R.string.scheduled_to_be_deleted));
                        Button dialogCancel = settings.thirdDialog.findViewById(R.id.accept_button);
                        dialogCancel.setOnClickListener(new ActionClickListener(3, settings, dialogCancel));
                        // The dismiss listener with code 1 is attached before show, so it covers
                        // every way the dialog closes, not only the accept button.
                        settings.thirdDialog.setOnDismissListener(new AccountSettingsDismissListener(settings, 1));
                        settings.thirdDialog.show();
                        // Message 200 is queued on the activity's handler to arrive 3000 ms after
                        // the dialog appears.
                        settings.handler.sendEmptyMessageDelayed(200, 3000);
                    } else if (Objects.equals(response, RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData())) {
                        settings.showShortSnackbar(settings.getColor(R.color.orange),
                                settings.getResources().getString(R.string.otp_verify_failed));
                        if (settings.currentFragment != null)
                            ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                    } else {
                        settings.showInitialFragment();
                        settings.showShortSnackbar(settings.getColor(R.color.orange),
                                settings.getResources().getString(R.string.unknown_error));
                    }
                } else {
                    if (Objects.equals(response, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
                        // If encryption throws, the exception is logged and pendingValue becomes
                        // null, and that null is what the sign-in request carries.
                        String encreded = null;
                        try {
                            encreded = AesEncryptDecrypt.encrypt(settings.pendingValue);
                        } catch (Exception e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        }
                        settings.pendingValue = encreded;
                        // The sign-in carries the user mail, device id, locale name, encrypted
                        // pending value and device info; this runnable does not wait for its
                        // result.
                        RetrofitRequests.signIn(new UserSignInModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(),
                                com.fasterxml.jackson.databind.AppHelpers.localeName(), settings.pendingValue, MyUtils.getInstance().getDeviceInfo()));
                    } else if (Objects.equals(response, RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData())) {
                        settings.showShortSnackbar(settings.getColor(R.color.orange),
                                settings.getResources().getString(R.string.otp_verify_failed));
                        if (settings.currentFragment != null)
                            ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                    } else {
                        settings.showInitialFragment();
                        settings.showShortSnackbar(settings.getColor(R.color.orange),
                                settings.getResources().getString(R.string.unknown_error));
                    }
                }
                break;
            }

            default: {
                if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response)) {
                    // When currentIndex is already 3, both the reload and showFragment(3) are
                    // skipped; the snackbar is dismissed either way.
                    if (settings.currentIndex != 3) {
                        if (settings.currentFragment != null)
                            ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("INITIAL_VALUES");
                        settings.showFragment(3);
                    }
                    settings.dismissSnackbar();
                } else if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), response)) {
                    // Unlike action 0, failures here return to the initial fragment instead of
                    // asking the fragment to re-enable its buttons.
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.invalid_operation));
                    settings.showInitialFragment();
                } else {
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.unknown_error));
                    settings.showInitialFragment();
                }
                break;
            }
        }
    }
}
