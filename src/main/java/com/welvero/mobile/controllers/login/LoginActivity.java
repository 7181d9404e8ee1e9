/*
 * Runs the login flow: one activity swaps nine fragments into a single container by index and
 * holds the shared form state (mail, password, code, flags) that those fragments fill and the
 * request methods send. Network calls go through RetrofitRequests, while follow-up steps are
 * scheduled as delayed numbered messages on a main-looper Handler that this activity handles
 * itself. Message 20 re-allows account checks, 10 opens MainActivity, 100 notifies the current
 * fragment and runs a state task, and 1 closes the task and exits the process. onCreate must run
 * first, because it creates the handler, preferences and binding that later calls use.
 */
package com.welvero.mobile.controllers.login;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.ActionClickListener;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.databinding.ActivityLoginBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.LoginListener;
import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.models.login.LoginSetPhoneIdModel;
import com.welvero.mobile.models.login.UserAccountControlModel;
import com.welvero.mobile.receivers.ReceiverApp;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.Locale;

/**
 * Implements Handler.Callback so that the handler built in onCreate routes its messages to
 * handleMessage here.
 */
public class LoginActivity extends AppCompatActivity implements LoginListener, Handler.Callback {

    /**
     * Holds the one visible snackbar, or null. showSnackbar replaces it and dismissSnackbar clears
     * it.
     */
    public Snackbar snackbar = null;

    public SharedPreferences preferences = null;

    /**
     * Null until onCreate, so every method that posts a delayed message needs onCreate to have
     * run.
     */
    public Handler handler = null;

    public ActivityLoginBinding binding;

    public interface OnListenerLoginActivity {
        void onRetry();

        void onDialogDismiss();
    }

    /**
     * Parallel with fragmentTags: the same index picks a fragment and the tag it is added under,
     * so both arrays must keep the same order and length. The instances are created once per
     * activity and reused on each showFragment call.
     */
    public final Fragment[] fragments = {
            new FragmentLaunch(),
            new FragmentLogin(),
            new FragmentSignIn(),
            new FragmentSignUp(),
            new FragmentCreatedAccount(),
            new FragmentPasswordForgot(),
            new FragmentSelectVerification(),
            new FragmentVerificationMail(),
            new FragmentVerificationSms()
    };

    public final String[] fragmentTags = {
            "Launch",
            "Login",
            "SignIn",
            "SignUp",
            "Created",
            "PasswordForgot",
            "VerificationSelect",
            "VerificationMail",
            "VerificationSms"
    };

    /**
     * -1 means no fragment has been shown yet. Otherwise it is the index last passed to
     * showFragment, which onBackPressed also reads.
     */
    public int currentFragmentIndex = -1;

    public String userMail = "";

    public String password = "";

    public String deviceToken = "";

    public String sessionId = "";

    public String verificationCode = "";

    public boolean notificationsEnabled = true;

    public boolean rememberMe = true;

    public boolean signedIn = false;

    public PhoneNumberModel phoneNumber = null;

    /**
     * Throttle flag for requestAccountControl. It is cleared when a check is sent and set again by
     * message 20 or by a return to fragment 0.
     */
    public boolean requestEnabled = true;

    /* ===================================================================== *
     * State & Requests
     * ===================================================================== */

    public final void requestAccountControl() {
        // Example: calls at 0 ms and 600 ms send one request, since the flag stays false until
        // message 20 arrives at about 1000 ms.
        if (requestEnabled) {
            requestEnabled = false;
            RetrofitRequests.controlUserAccount(
                    new UserAccountControlModel(
                            userMail,
                            MyUtils.getInstance().getDeviceId(),
                            com.fasterxml.jackson.databind.AppHelpers.localeName(),
                            MyUtils.getInstance().getDeviceInfo(),
                            password
                    )
            );
            // Message 20 allows the next request again
            handler.sendEmptyMessageDelayed(20, 1000);
        }
    }

    public final void sendEmptyUserRequest(String message) {
        // The message is stored on the MyUtils singleton; only the mail, device id and locale name
        // go into the request.
        MyUtils.getInstance().lastMessage = message;
        String usingYourMail = this.getResources().getString(R.string.xss_using_mail);
        showSnackbar(this.getColor(R.color.colorBlueLight), BaseTransientBottomBar.LENGTH_INDEFINITE, usingYourMail);
        RetrofitRequests.sendUserEmptyModel(
                new UserEmptyModel(userMail, MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName())
        );
    }

    public final void completeLogin() {

        preferences.edit().putString("UserAccountPassword", password).commit();
        preferences.edit().putString("UserMail", userMail.toLowerCase(Locale.ROOT)).commit();

        LoginSetPhoneIdModel model =
                new LoginSetPhoneIdModel(
                        userMail,
                        MyUtils.getInstance().getDeviceId(),
                        MyUtils.getInstance().getDeviceInfo(),
                        com.fasterxml.jackson.databind.AppHelpers.localeName(),
                        notificationsEnabled
                );
        // The push kit token is sent empty, and the device is tagged with the ANDROID enum name.
        model.setPush_kit_token("");
        model.setDevice(AppEnums.ANDROID.name());

        RetrofitRequests.setLoginPhoneId(model);

        new PrepareLoginDataThread(this).start();

        // After 2.5 s, message 10 dismisses the snackbar and starts MainActivity. The background
        // thread started above is not awaited.
        handler.sendEmptyMessageDelayed(10, 2500);
    }

    /**
     * With true, MainActivity opens after 5 ms through message 10. With false, a
     * ClearSessionThread starts and message 100 follows after 25 ms to notify the current fragment
     * and run state task 3.
     */
    public final void clearSession(boolean cancelNotifications) {
        if (cancelNotifications) {
            handler.sendEmptyMessageDelayed(10, 5);
        } else {
            new ClearSessionThread(this).start();

            handler.sendEmptyMessageDelayed(100, 25);
        }
    }

    /* ===================================================================== *
     * UI Feedback
     * ===================================================================== */

    public final void showSnackbar(int color, int duration, String message) {
        // Only one snackbar is kept, so an earlier one is dismissed before the new one replaces
        // the field.
        if (null != snackbar) {
            dismissSnackbar();
        }

        snackbar = Snackbar.make(binding.root, message, duration);
        View view = snackbar.getView();

        view.setBackgroundColor(color);

        // Restyles the stock Material snackbar text: centered, white, 14 sp and up to five lines.
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(this.getColor(R.color.colorWhite));
        textView.setTextSize(14);
        textView.setMaxLines(5);

        snackbar.show();
    }

    public final void dismissSnackbar() {
        if (null != snackbar) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    public final void showActionMessage(String action) {
        // action must be non-null. An account_control failure closes the app after 2.5 s via
        // message 1, and the six listed flow actions trigger message 100 after 2.5 s instead. Any
        // other string shows nothing.
        if (action.equals("account_control")) {
            String lastMessage = this.getResources().getString(R.string.common_login_invalid);
            showSnackbar(this.getColor(R.color.colorRedLight), BaseTransientBottomBar.LENGTH_LONG, lastMessage);
            handler.sendEmptyMessageDelayed(1, 2500);
        } else if (action.equals("sign_in") || action.equals("sign_up")
                || action.equals("mail_control") || action.equals("password_change")
                || action.equals("verification_send") || action.equals("verification_request")) {
            String lastMessage = this.getResources().getString(R.string.common_login_invalid);
            showSnackbar(this.getColor(R.color.colorRedLight), BaseTransientBottomBar.LENGTH_LONG, lastMessage);
            handler.sendEmptyMessageDelayed(100, 2500);
        }
    }

    /**
     * When currentFragment is set, it must implement OnListenerLoginActivity, or the cast throws
     * ClassCastException. A null value skips the call.
     */
    public static void notifyFragmentListener() {
        if (null != currentFragment) {
            ((OnListenerLoginActivity) currentFragment).onRetry();
        }
    }

    public final void showMessage() {
        String lastMessage = this.getResources().getString(R.string.common_service_error);
        showSnackbar(this.getColor(R.color.colorRedLight), BaseTransientBottomBar.LENGTH_LONG, lastMessage);
    }

    public final void showConfirmDialog() {

        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.colorBackDim));
        // Content view and background; the window is then sized to match its parent
        if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.view_dialog_confirm, dialog, colorDrawable) != null) {
            com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, colorDrawable);
        }

        // The message, no and yes views are looked up in the dialog's content, so those ids must
        // exist in its layout.
        TextView message = dialog.findViewById(R.id.message);
        message.setText(this.getResources().getString(R.string.common_confirm_leave));

        Button no = dialog.findViewById(R.id.no);

        Button yes = dialog.findViewById(R.id.yes);
        // Yes hands this activity and the dialog to ActionClickListener with code 2, and no hands
        // the dialog to DialogClickListener with code 1.
        yes.setOnClickListener(new ActionClickListener(2, this, dialog));

        no.setOnClickListener(new DialogClickListener(dialog, 1));

        dialog.show();
    }

    /* ===================================================================== *
     * Verification
     * ===================================================================== */

    public final void resendMailCode() {
        RetrofitRequests.sendVerification(userMail);
        // The resend request and state task 5 are started together; the task does not wait for the
        // request's result.
        runOnUiThread(new LoginStateTask(this, 5));
    }

    public final void verifyCode() {
        String pleaseWait = this.getResources().getString(R.string.common_wait_please);
        showSnackbar(this.getColor(R.color.colorBlueLight), BaseTransientBottomBar.LENGTH_INDEFINITE, pleaseWait);
        // The indefinite wait snackbar stays until something dismisses it, such as showFragment or
        // a newer snackbar.
        RetrofitRequests.sendVerificationWithCode(this, userMail, verificationCode);
    }

    /* ===================================================================== *
     * Navigation
     * ===================================================================== */

    public final void showFragment(int fragmentId) {

        // Returning to the launch fragment re-arms the account-check throttle.
        if (0 == fragmentId) {
            requestEnabled = true;
        }

        dismissSnackbar();

        FragmentManager fm = getSupportFragmentManager();
        // The current fragment is first removed by its tag, except when none is shown yet or it is
        // the launch fragment. Failures here are only logged, so navigation continues.
        if (currentFragmentIndex != -1
                && currentFragmentIndex != 0) {
            try {
                Fragment fragment =
                        fm.findFragmentByTag(fragmentTags[currentFragmentIndex]);
                if (null != fragment) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }

        FragmentTransaction transaction = fm.beginTransaction();
        // The replacement goes on the back stack, and fragmentId must be 0 to 8 or the array
        // lookup throws. Example: showFragment(3) puts the SignUp fragment in the container under
        // tag SignUp and sets currentFragmentIndex to 3.
        transaction.addToBackStack(null);
        transaction.setReorderingAllowed(true);
        transaction.replace(
                binding.container.getId(),
                fragments[fragmentId],
                fragmentTags[fragmentId]
        );
        transaction.commit();
        // Set as soon as the commit is scheduled; the transaction itself runs asynchronously.
        currentFragmentIndex = fragmentId;
    }

    public static Fragment currentFragment;

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 100) {
            notifyFragmentListener();
            runOnUiThread(new LoginStateTask(this, 3));
        } else if (msg.what == 1) {
            notifyFragmentListener();
            dismissSnackbar();
            MyUtils.getInstance().stopLinphoneService(false);
            MyUtils.getInstance().loginActivity = null;
            this.finishAndRemoveTask();
            // The process exits only if the package manager returns a launch intent for the
            // package; otherwise the task is just finished.
            Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage("com.welvero.mobile");
            if (null != launchIntent) {
                Runtime.getRuntime().exit(0);
            }
        } else if (msg.what == 10) {
            notifyFragmentListener();
            dismissSnackbar();
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
        } else if (msg.what == 20) {
            requestEnabled = true;
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        // From the launch or login screen, or before any fragment is shown, Back closes the app
        // through message 1. From indices 2 to 8 it asks for confirmation instead.
        if (currentFragmentIndex != -1
                && currentFragmentIndex != 0
                && currentFragmentIndex != 1) {

            showConfirmDialog();

        } else {
            handler.sendEmptyMessageDelayed(1, 5);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that the inflated views use it.
        setTheme(R.style.Theme_YeniHayat);

        super.onCreate(savedInstanceState);

        MyUtils.getInstance().logMessage("onCreate", new int[]{1});

        binding = ActivityLoginBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        preferences = getSharedPreferences("CloudShared", AppCompatActivity.MODE_PRIVATE);
        // Shared with the MyUtils singleton so that other code reads the same CloudShared
        // preferences.
        MyUtils.getInstance().preferences = preferences;

        handler = new Handler(Looper.getMainLooper(), this);

        // When launched from the launcher into a task whose root is another activity, this extra
        // instance finishes and returns before registering itself anywhere.
        if (!this.isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (null != getIntent().getAction() && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        Application.instance.activity = LoginActivity.this;

        MyUtils.getInstance().initDeviceInfo(this);

        ComponentName componentName = new ComponentName(LoginActivity.this, ReceiverApp.class);
        // Enables the ReceiverApp component at runtime. DONT_KILL_APP keeps the process alive
        // while the state changes.
        LoginActivity.this.getPackageManager().setComponentEnabledSetting(
                componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        MyUtils.getInstance().loginActivity = LoginActivity.this;

        showFragment(0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MyUtils.getInstance().loginActivity = null;
        dismissSnackbar();
        // Pending delayed messages are dropped so that none of them calls into this activity after
        // it is destroyed.
        handler.removeMessages(100);
        handler.removeMessages(1);
        handler.removeMessages(10);
        handler.removeMessages(20);
    }
}
