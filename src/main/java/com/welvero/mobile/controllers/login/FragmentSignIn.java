/*
 * Drives a sign-in screen hosted by LoginActivity, with a second mode that requests a
 * forgotten-password verification using only the email. Taps on the sign-in card and keyboard
 * actions both lead to the same checks: in normal mode submitSignIn validates the fields, locks
 * them, encrypts the password, stores email and password on the activity and sends the sign-in
 * request; in forgot mode isEmailValid gates the verification request. The forgotPasswordMode flag
 * is the shared state that picks the path and decides which cards are shown. Validation errors
 * appear on the input layouts and are cleared two seconds later by clearErrorDelayed.
 */
package com.welvero.mobile.controllers.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.AppHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.FragmentSignInBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.login.UserSignInModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.MyUtils;

/**
 * The fragment registers itself as LoginActivity.currentFragment, so the activity's dialog-dismiss
 * and retry callbacks arrive here.
 */
public class FragmentSignIn extends Fragment implements View.OnClickListener, LoginActivity.OnListenerLoginActivity, TextView.OnEditorActionListener {
    /**
     * Set in onAttach; used for keyboard hiding, strings, snackbars and for passing the email and
     * password on.
     */
    public LoginActivity loginActivity;
    /**
     * Set in onCreateView; used to post UI-thread work and to read error strings.
     */
    public Activity activity;

    /**
     * In forgot mode the password card, the notifications checkbox and the forgot link are hidden.
     * Both flags are reset every time the view is created.
     */
    public boolean forgotPasswordMode = false, passwordVisible = false;
    public FragmentSignInBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException unless the host activity is a LoginActivity.
        loginActivity = (LoginActivity) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (container != null) {
            // Old views are removed from the container first; the binding inflates with attach
            // false because onCreateView returns the view for the framework to attach.
            container.removeAllViews();
        }
        binding = FragmentSignInBinding.inflate(inflater, container, false);

        rootView = binding.getRoot().getRootView();

        if (requireActivity() != null) {
            activity = requireActivity();
        } else {
            activity = Application.instance.currentActivity;
        }
        // Both fields send their IME actions to onEditorAction.
        binding.editTextEmail.setOnEditorActionListener(this);
        binding.editTextPassword.setOnEditorActionListener(this);
        passwordVisible = false;
        // The flag holds the state before the tap: if the password was visible, masking is
        // restored; otherwise a null transformation shows plain text. The flag flips after that.
        binding.inputLayoutPassword.setEndIconOnClickListener(view -> {
            if (passwordVisible) {
                binding.editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
            } else {
                binding.editTextPassword.setTransformationMethod(null);
            }
            passwordVisible = !passwordVisible;
        });

        String underlineForgot = requireContext().getString(R.string.forgot_password_question);
        SpannableString wordToSpan = new SpannableString(underlineForgot);
        // The underline covers the whole string, from index 0 to its length.
        wordToSpan.setSpan(new UnderlineSpan(), 0, wordToSpan.length(), 0);
        binding.textForgotPassword.setText(wordToSpan);

        binding.imageBack.setOnClickListener(this);
        binding.cardSignIn.setOnClickListener(this);
        binding.textForgotPassword.setOnClickListener(this);

        // Receives the login activity's callbacks
        LoginActivity.currentFragment = this;

        // Each new view starts in normal mode with both fields empty.
        forgotPasswordMode = false;
        binding.editTextPassword.setText("");
        binding.editTextEmail.setText("");

        return rootView;
    }

    @Override
    public final void onDialogDismiss() {
        // Posting through runOnUiThread keeps the view changes on the UI thread whatever thread
        // calls this; onRetry differs only in the runnable's second argument.
        activity.runOnUiThread(new ClearSignInRunnable(this, 1));
    }

    @Override
    public final void onRetry() {
        activity.runOnUiThread(new ClearSignInRunnable(this, 0));
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden for any click before the view is identified.
        MyUtils.getInstance().hideKeyboard(loginActivity);
        if (view.getId() == binding.cardSignIn.getId()) {
            // The card is disabled for 2500 ms, so repeated taps cannot start overlapping
            // requests.
            MyUtils.getInstance().disableViewTemporarily(view, 2500, 1);
            if (forgotPasswordMode) {
                if (isEmailValid()) {
                    MyUtils.getInstance().hideKeyboard(activity);
                    binding.editTextPassword.setEnabled(false);
                    binding.editTextEmail.setEnabled(false);
                    binding.editTextEmail.setEnabled(false);
                    // The email is lowercased and stored on the activity before the verification
                    // request, which passes only the enum name.
                    loginActivity.userMail = binding.editTextEmail.getText().toString().toLowerCase();
                    loginActivity.sendEmptyUserRequest(AppEnums.VERIFICATION_FOR_LOGIN_PASSWORD_FORGOT.name());
                }
            } else {
                submitSignIn();
            }
        } else if (view.getId() == binding.textForgotPassword.getId()) {
            MyUtils.getInstance().disableViewTemporarily(view, 1000, 1);
            // Entering forgot mode only changes what is shown; nothing is sent until the sign-in
            // card is tapped or the keyboard action fires.
            forgotPasswordMode = true;
            binding.cardPassword.setVisibility(View.GONE);
            binding.checkboxNotifications.setVisibility(View.GONE);
            binding.textForgotPassword.setVisibility(View.GONE);
            binding.editTextEmail.clearFocus();
        } else if (view.getId() == binding.imageBack.getId()) {
            MyUtils.getInstance().disableViewTemporarily(view, 1000, 1);
            // Back first leaves forgot mode and restores the hidden views; only in normal mode
            // does it ask the activity for the confirm dialog.
            if (forgotPasswordMode) {
                binding.cardPassword.setVisibility(View.VISIBLE);
                binding.checkboxNotifications.setVisibility(View.VISIBLE);
                binding.textForgotPassword.setVisibility(View.VISIBLE);
                forgotPasswordMode = false;
                binding.editTextEmail.clearFocus();
            } else {
                loginActivity.showConfirmDialog();
            }
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // NEXT on the email field submits the verification request in forgot mode; in normal mode
        // it only makes the password focusable. NEXT on the password just drops focus.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            v.clearFocus();
            if (v.getId() == binding.editTextEmail.getId()) {
                if (forgotPasswordMode) {
                    MyUtils.getInstance().disableViewTemporarily(binding.cardSignIn, 2500, 1);
                    binding.editTextEmail.clearFocus();
                    if (isEmailValid()) {
                        binding.editTextEmail.setEnabled(false);
                        loginActivity.userMail = binding.editTextEmail.getText().toString().toLowerCase();
                        loginActivity.sendEmptyUserRequest(AppEnums.VERIFICATION_FOR_LOGIN_PASSWORD_FORGOT.name());
                    }
                } else {
                    binding.editTextPassword.setFocusable(true);
                }
            } else if (v.getId() == R.id.edittext_password) {
                binding.editTextPassword.clearFocus();
            }
        }
        // This handles DONE or a hardware Enter. Checking for ACTION_DOWN keeps the key-up event
        // of the same press from submitting a second time.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            MyUtils.getInstance().hideKeyboard(loginActivity);
            v.clearFocus();
            MyUtils.getInstance().disableViewTemporarily(binding.cardSignIn, 2500, 1);
            if (forgotPasswordMode) {
                binding.editTextEmail.clearFocus();
                if (isEmailValid()) {
                    binding.editTextEmail.setEnabled(false);
                    loginActivity.userMail = binding.editTextEmail.getText().toString().toLowerCase();
                    loginActivity.sendEmptyUserRequest(AppEnums.VERIFICATION_FOR_LOGIN_PASSWORD_FORGOT.name());
                }
            } else {
                binding.editTextPassword.clearFocus();
                submitSignIn();
            }
        }
        // Returning false lets the framework still apply its default handling for the action.
        return false;
    }

    public final boolean isEmailValid() {
        // The first failing check sets a single error and returns. This method matches the
        // untrimmed text, while submitSignIn trims it and uses isBlank.
        if (binding.editTextEmail.getText() == null || AppHelpers.isEmpty(binding.editTextEmail)) {
            binding.inputLayoutEmail.setError(activity.getString(R.string.required_field));
            clearErrorDelayed(binding.inputLayoutEmail);
            return false;
        } else if (!binding.editTextEmail.getText().toString().matches(MyUtils.getInstance().emailPattern) || AppHelpers.isEmpty(binding.editTextEmail)) {
            binding.inputLayoutEmail.setError(activity.getString(R.string.invalid_email));
            clearErrorDelayed(binding.inputLayoutEmail);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Re-enables both fields, which submitSignIn or a forgot request may have left disabled.
        enableInputs();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Any exception while enabling the fields is logged, not thrown.
     */
    public final void enableInputs() {
        try {
            binding.editTextPassword.setEnabled(true);
            binding.editTextEmail.setEnabled(true);
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }

    public final void submitSignIn() {
        // The checks run in order (email blank, trimmed email against the pattern, password
        // empty), so only the first failure is shown. For example, a valid email with an empty
        // password reaches the third branch.
        if (binding.editTextEmail.getText() == null || AppHelpers.isBlank(binding.editTextEmail)) {

            binding.inputLayoutEmail.setError(activity.getString(R.string.required_field));
            clearErrorDelayed(binding.inputLayoutEmail);
        } else if (!AppHelpers.trimmedText(binding.editTextEmail).matches(MyUtils.getInstance().emailPattern)) {

            binding.inputLayoutEmail.setError(activity.getString(R.string.invalid_email));
            clearErrorDelayed(binding.inputLayoutEmail);
        } else if (binding.editTextPassword.getText() == null || AppHelpers.isEmpty(binding.editTextPassword)) {

            binding.inputLayoutPassword.setError(activity.getString(R.string.required_field));
            clearErrorDelayed(binding.inputLayoutPassword);
        } else {
            MyUtils.getInstance().hideKeyboard(activity);
            // The fields stay disabled while the request is in flight.
            binding.editTextPassword.setEnabled(false);
            binding.editTextEmail.setEnabled(false);

            // The checkbox state and the lowercased email are stored on the activity next to the
            // encrypted password.
            loginActivity.notificationsEnabled = binding.checkboxNotifications.isChecked();

            loginActivity.userMail = binding.editTextEmail.getText().toString().toLowerCase();


            // If encryption throws, the exception is logged and the initial empty string is stored
            // and sent.
            String passwordCrypt = "";
            try {
                passwordCrypt = AesEncryptDecrypt.encrypt(binding.editTextPassword.getText().toString());
            } catch (Exception ex) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
            loginActivity.password = passwordCrypt;
            String signingInMessage = loginActivity.getResources().getString(R.string.signing_in);
            loginActivity.showSnackbar(loginActivity.getColor(R.color.snackbar_background), -2, signingInMessage);
            // The request body combines the stored email, the device id, the locale name, the
            // encrypted password and the device info.
            RetrofitRequests.userSignIn(new UserSignInModel(loginActivity.userMail, MyUtils.getInstance().getDeviceId(), AppHelpers.localeName(),
                    loginActivity.password, MyUtils.getInstance().getDeviceInfo()));
        }
    }

    /**
     * The method is static and posts to the main looper, so it works from any thread. Each call
     * schedules its own clear after 2000 ms, so two quick errors on one layout are cleared twice.
     */
    public static void clearErrorDelayed(final TextInputLayout textInputLayout) {
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorRunnable(textInputLayout, 1), 2000);
    }
}
