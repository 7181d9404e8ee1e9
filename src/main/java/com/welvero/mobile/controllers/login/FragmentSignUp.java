/*
 * Runs the sign-up form of the login flow: it wires the name, surname, email, phone and two
 * password fields to this fragment's focus, editor-action and click handlers, and makes the whole
 * terms text a link. Focus on a password field slides a password-rules panel into view, and taps
 * or focus on other fields slide it away through updateLabelAnimation. Pressing the sign-up card
 * validates the fields in a fixed order and stops at the first failure, showing a timed error.
 * When every check passes, the inputs are disabled, the values are copied onto the hosting
 * LoginActivity and that activity sends the request; enableInputs turns the inputs back on.
 */
package com.welvero.mobile.controllers.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.locations.diafonbox.SpecialCharacterFilter;
import com.welvero.mobile.controllers.menu.ActivityPrivacy;
import com.welvero.mobile.databinding.FragmentSignUpBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.MyUtils;

public class FragmentSignUp extends Fragment implements View.OnClickListener,
        LoginActivity.OnListenerLoginActivity, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Set in onAttach by casting the host, so the fragment must be attached to a LoginActivity;
     * submitted values are written onto this object.
     */
    public LoginActivity loginActivity;
    public FragmentSignUpBinding binding;
    public Activity activity;
    /**
     * A single filter instance is shared by the name and surname fields.
     */
    public final SpecialCharacterFilter inputFilter = new SpecialCharacterFilter(10);
    public boolean signUpInProgress = false;
    public boolean pendingSubmit = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        loginActivity = (LoginActivity) requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        // Clears whatever the container already holds, because the binding below is inflated
        // without attaching to it.
        if(container != null){
            container.removeAllViews();
        }

        binding = FragmentSignUpBinding.inflate(inflater, container, false);

        // The inflated root is not yet attached, so getRootView returns the binding root itself.
        View view = binding.getRoot().getRootView();
        if (requireActivity() != null) {
            activity = requireActivity();
        } else {
            activity = Application.instance.currentActivity;
        }

        binding.editTextName.setOnFocusChangeListener(this);
        binding.editTextEmail.setOnFocusChangeListener(this);
        binding.editTextPassword.setOnFocusChangeListener(this);
        binding.editTextPasswordConfirm.setOnFocusChangeListener(this);
        binding.editTextSurname.setOnFocusChangeListener(this);
        binding.editTextName.setOnEditorActionListener(this);
        binding.editTextName.setFilters(new InputFilter[]{inputFilter});
        binding.editTextEmail.setOnEditorActionListener(this);
        binding.editTextPassword.setOnEditorActionListener(this);
        binding.editTextPasswordConfirm.setOnEditorActionListener(this);
        binding.editTextSurname.setOnEditorActionListener(this);
        binding.editTextPhone.setOnEditorActionListener(this);
        binding.editTextSurname.setFilters(new InputFilter[]{inputFilter});
        // Both flags are reset each time the view is rebuilt.
        signUpInProgress = false;
        pendingSubmit = false;

        // Each password field gets its own end-icon toggle listener, told apart by the index
        // passed in.
        binding.inputLayoutPassword.setEndIconOnClickListener(new SignUpPasswordToggleListener(this, 0));
        binding.inputLayoutPasswordConfirm.setEndIconOnClickListener(new SignUpPasswordToggleListener(this, 1));

        // Taps on the background layouts also go to onClick, which hides the keyboard and
        // collapses the rules panel.
        binding.rootLayout.setOnClickListener(this);
        binding.layoutInputs.setOnClickListener(this);
        binding.imageViewBack.setOnClickListener(this);
        binding.cardSignUp.setOnClickListener(this);

        SpannableString spannable = new SpannableString(requireContext().getString(R.string.terms_accept_text));
        // Tapping anywhere in the terms text ticks the checkbox and opens the privacy screen,
        // flagged with the signUp extra.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                binding.checkBoxTerms.setChecked(true);
                startActivity(new Intent(activity, ActivityPrivacy.class).putExtra("signUp", true));
            }
        };
        spannable.setSpan(clickableSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(android.graphics.Color.BLUE);
        spannable.setSpan(foregroundColorSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.checkBoxTerms.setText(spannable);
        // LinkMovementMethod is what routes taps to the ClickableSpan; a transparent highlight
        // hides the tap flash.
        binding.checkBoxTerms.setMovementMethod(LinkMovementMethod.getInstance());
        binding.checkBoxTerms.setHighlightColor(Color.TRANSPARENT);
        binding.checkBoxTerms.setTextColor(activity.getColor(R.color.black_text));

        // Registers this instance as the login activity's current fragment through a static field.
        LoginActivity.currentFragment = this;
        // Sets the start layout: if the rules panel is not visible, the top and form layouts are
        // shown and the panel is gone.
        updateLabelAnimation();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Inputs disabled by a submit are switched back on when the fragment leaves its activity.
        enableInputs();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDialogDismiss() {

    }

    /**
     * If the rules panel is showing, the swipe_up animation runs and the visibility change is
     * posted only when it ends; otherwise the panel is hidden and the top and form layouts are
     * shown at once.
     */
    public void updateLabelAnimation() {
        if (binding.layoutPasswordRules.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.swipe_up);
            // With fill-after off, the view does not keep the final animated frame; the posted
            // runnable sets the end state.
            animation.setFillAfter(false);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    activity.runOnUiThread(new VisibilityRunnable(FragmentSignUp.this, 2));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.layoutPasswordRules.startAnimation(animation);
        } else {
            binding.layoutPasswordRules.setVisibility(View.GONE);
            binding.layoutTop.setVisibility(View.VISIBLE);
            binding.layoutForm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes the disabling done on a successful submit; any exception is logged, not rethrown.
     */
    public void enableInputs() {
        try {
            binding.editTextPassword.setEnabled(true);
            binding.editTextEmail.setEnabled(true);
            binding.cardSignUp.setEnabled(true);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onRetry() {
        // Callback from LoginActivity; the visibility change is posted to the UI thread.
        activity.runOnUiThread(new VisibilityRunnable(this, 5));
    }

    /**
     * Static, so it can be used without a fragment instance; the error is cleared through a
     * ClearErrorRunnable on the main looper 2000 ms after being shown.
     */
    public static void clearErrorDelayed(TextInputLayout til) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ClearErrorRunnable(til, 2), 2000);
    }

    @Override
    public void onClick(View view) {
        // These steps run for every click: hide the keyboard, collapse the rules panel, drop
        // password focus and dim the tapped view.
        MyUtils.getInstance().hideKeyboard(loginActivity);
        updateLabelAnimation();
        binding.editTextPassword.clearFocus();
        binding.editTextPasswordConfirm.clearFocus();
        view.startAnimation(MyUtils.getInstance().dimAnimation);

        if (view.getId() == binding.cardSignUp.getId()) {
            String userName = "userName";
            if(binding.editTextEmail.getText() != null && !com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.editTextEmail) && binding.editTextEmail.getText().toString().contains("@")) {
                userName = binding.editTextEmail.getText().toString().split("@")[0];
            }

            // Checks run in order and only the first failing field gets an error, for example a
            // 21-character name fails before the surname is looked at.
            if (binding.editTextName.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.editTextName)) {
                binding.inputLayoutName.setError(activity.getString(R.string.field_required));
                clearErrorDelayed(binding.inputLayoutName);
            } else if (binding.editTextName.getText().toString().length() > 20) {
                binding.inputLayoutName.setError(activity.getString(R.string.location_name_too_long));
                clearErrorDelayed(binding.inputLayoutName);
            } else if (binding.editTextSurname.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.editTextSurname)) {
                binding.inputLayoutSurname.setError(activity.getString(R.string.field_required));
                clearErrorDelayed(binding.inputLayoutSurname);
            } else if (binding.editTextSurname.getText().toString().length() > 20) {
                binding.inputLayoutSurname.setError(activity.getString(R.string.location_name_too_long));
                clearErrorDelayed(binding.inputLayoutSurname);
            } else if (binding.editTextEmail.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.editTextEmail)) {
                binding.inputLayoutEmail.setError(activity.getString(R.string.field_required));
                clearErrorDelayed(binding.inputLayoutEmail);
            } else if (!com.fasterxml.jackson.databind.AppHelpers.trimmedText(binding.editTextEmail).matches(MyUtils.getInstance().emailPattern)) {
                binding.inputLayoutEmail.setError(activity.getString(R.string.email_invalid));
                clearErrorDelayed(binding.inputLayoutEmail);
            } else if (binding.editTextPassword.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.editTextPassword)) {
                binding.inputLayoutPassword.setError(activity.getString(R.string.field_required));
                clearErrorDelayed(binding.inputLayoutPassword);
            } else if (binding.editTextPassword.getText().toString().length() < 8 || binding.editTextPassword.getText().toString().length() > 20) {
                binding.inputLayoutPassword.setError(activity.getString(R.string.password_length));
                clearErrorDelayed(binding.inputLayoutPassword);
            } else if (!binding.editTextPassword.getText().toString().matches(MyUtils.getInstance().passwordPattern)) {
                binding.inputLayoutPassword.setError(requireContext().getString(R.string.password_rules));
                clearErrorDelayed(binding.inputLayoutPassword);
            } else if (binding.editTextPassword.getText().toString().contains(binding.editTextName.getText().toString())
                    || binding.editTextPassword.getText().toString().contains(binding.editTextSurname.getText().toString())
                    || binding.editTextPassword.getText().toString().contains(userName)
                    || binding.editTextPassword.getText().toString().contains(userName.toLowerCase())
                    || binding.editTextPassword.getText().toString().contains(userName.toUpperCase())) {
                binding.inputLayoutPassword.setError(requireContext().getString(R.string.password_contains_name));
                clearErrorDelayed(binding.inputLayoutPassword);
            } else if (!binding.editTextPasswordConfirm.getText().toString().equals(binding.editTextPassword.getText().toString())) {
                binding.inputLayoutPasswordConfirm.setError(requireContext().getString(R.string.password_mismatch));
                clearErrorDelayed(binding.inputLayoutPasswordConfirm);
            } else if (!binding.checkBoxTerms.isChecked()) {
                loginActivity.showSnackbar(activity.getColor(R.color.red_error),
                        0, activity.getResources()
                                .getString(R.string.terms_not_accepted));
            } else {
                MyUtils.getInstance().hideKeyboard(activity);
                // Password, email and the submit card stay disabled until enableInputs runs, so
                // the form cannot be sent twice.
                binding.editTextPassword.setEnabled(false);
                binding.editTextEmail.setEnabled(false);
                binding.cardSignUp.setEnabled(false);

                MyUtils.getInstance().lastMessage = AppEnums.VERIFICATION_FOR_LOGIN_SIGN_UP.name();
                // The email is stored lowercased; the other values are copied as entered.
                loginActivity.userMail = binding.editTextEmail.getText().toString().toLowerCase();
                loginActivity.rememberMe = binding.checkBoxRememberMe.isChecked();
                loginActivity.deviceToken = binding.editTextName.getText().toString();
                loginActivity.sessionId = binding.editTextSurname.getText().toString();

                String enc = "";
                try {
                    // Only the encrypted password is handed to the activity; if encryption throws,
                    // the exception is logged and enc keeps its initial value.
                    enc = AesEncryptDecrypt.encrypt(binding.editTextPassword.getText().toString());
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                loginActivity.password = enc;

                PhoneNumberModel model = new PhoneNumberModel();
                // Number, country name and country code are set only when a phone was typed; the
                // model is always marked unverified and always passed on.
                if (!com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.editTextPhone)) {
                    model.setNumber(binding.editTextPhone.getText().toString());
                    model.setCountry_name(binding.countryCodePicker.getSelectedCountryEnglishName());
                    model.setCountry_code(binding.countryCodePicker.getSelectedCountryCodeWithPlus());
                }
                model.setVerified(false);
                loginActivity.phoneNumber = model;
                // The activity sends the request, tagged with the same enum name stored in
                // lastMessage above.
                loginActivity.sendEmptyUserRequest(AppEnums
                        .VERIFICATION_FOR_LOGIN_SIGN_UP.name());
            }
        } else if (view.getId() == binding.imageViewBack.getId()) {
            // The back arrow does not close the fragment directly; it asks the activity to show a
            // confirm dialog.
            loginActivity.showConfirmDialog();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // On Next, each field makes the following one focusable, in the order name, surname,
        // email, phone, password, confirm; the confirm field just drops focus.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            textView.clearFocus();
            if (textView.getId() == binding.editTextName.getId()) {
                binding.editTextSurname.setFocusable(true);
            } else if (textView.getId() == binding.editTextSurname.getId()) {
                binding.editTextEmail.setFocusable(true);
            } else if (textView.getId() == binding.editTextEmail.getId()) {
                binding.editTextPhone.setFocusable(true);
            } else if (textView.getId() == binding.editTextPhone.getId()) {
                binding.editTextPassword.setFocusable(true);
            } else if (textView.getId() == binding.editTextPassword.getId()) {
                binding.editTextPasswordConfirm.setFocusable(true);
            } else if (textView.getId() == binding.editTextPasswordConfirm.getId()) {
                binding.editTextPasswordConfirm.clearFocus();
            }
        }
        // Done, or an Enter key-down, hides the keyboard, collapses the rules panel and clears
        // focus.
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE ||
                (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                        keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            MyUtils.getInstance().hideKeyboard(loginActivity);
            updateLabelAnimation();
            textView.clearFocus();
            binding.editTextPasswordConfirm.clearFocus();
        }
        // Returning false leaves the event unconsumed, so the system's default IME handling still
        // runs.
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the two password fields open the rules panel; gaining focus on any other field
        // collapses it.
        if (view.getId() == binding.editTextPasswordConfirm.getId() || view.getId() == binding.editTextPassword.getId()) {
            if (hasFocus) {
                // The panel is made visible before swipe_down starts so the animation has a
                // visible view to draw, and the further visibility change is posted when the
                // animation starts.
                binding.layoutPasswordRules.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.swipe_down);
                animation.setFillAfter(false);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        activity.runOnUiThread(new VisibilityRunnable(FragmentSignUp.this,
                                3));
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                binding.layoutPasswordRules.startAnimation(animation);
            }
        } else if (hasFocus) {
            updateLabelAnimation();
        }
    }
}
