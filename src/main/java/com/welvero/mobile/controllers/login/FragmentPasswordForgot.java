/*
 * Shows the screen where a user sets a new password after forgetting the old one, checks the two
 * fields, and hands an encrypted password to the hosting LoginActivity. onAttach captures the
 * LoginActivity, onCreateView wires the listeners and clears earlier input, and onClick runs the
 * checks in order: not empty, length 8 to 20, pattern, forbidden substrings, then a match with the
 * confirmation field. Focusing a field slides up a rules panel and hides the header, while clicks,
 * Done or Enter slide the panel back down. onRetry disables the inputs, and onDialogDismiss or
 * onDetach turn them back on.
 */
package com.welvero.mobile.controllers.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.FragmentPasswordForgotBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.MyUtils;

import java.util.Locale;

@SuppressWarnings({"unused", "deprecation", "RedundantSuppression"})
public class FragmentPasswordForgot extends Fragment implements View.OnClickListener, LoginActivity.OnListenerLoginActivity, TextView.OnEditorActionListener, View.OnFocusChangeListener
{
    // Set in onCreateView and used for strings, animations and posting work to the UI thread.
    public Activity activity;
    public FragmentPasswordForgotBinding binding;

    // Removes the error shown on the input layout after two seconds.
    public static void clearErrorDelayed(TextInputLayout textInputLayout)
    {
        // The handler is bound to the main looper, so the delayed clear runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final long delay = 2000;

        final Runnable clearErrorRunnable = () -> textInputLayout.setError(null);

        handler.postDelayed(clearErrorRunnable, delay);
    }

    // Set in onAttach, before any view exists, and every step of the flow goes through it: the
    // stored password, fragment switches, mail resends and dialogs.
    public LoginActivity login;
    public boolean submitting = false;
    public boolean loaded = false;

    public FragmentPasswordForgot()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        this.login = (LoginActivity) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {

        if (container != null)
        {
            // Empties the container first, so this layout replaces what it showed instead of
            // stacking on top of it.
            container.removeAllViews();
        }

        binding = FragmentPasswordForgotBinding.inflate(inflater, container, false);
        View view = binding.getRoot().getRootView();

        if (requireActivity() != null)
            activity = requireActivity();
        else
            activity = Application.instance.currentActivity;

        binding.rootLayout.setOnClickListener(this);
        binding.passwordEditText.setOnEditorActionListener(this);
        binding.passwordConfirmEditText.setOnEditorActionListener(this);
        binding.passwordEditText.setOnFocusChangeListener(this);
        binding.passwordConfirmEditText.setOnFocusChangeListener(this);
        binding.submitCard.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);

        // Each view creation starts with empty fields and reset flags, so a fragment shown again
        // does not keep earlier input.
        binding.passwordEditText.setText("");
        binding.passwordConfirmEditText.setText("");
        submitting = false;
        loaded = false;

        binding.passwordInputLayout.setEndIconOnClickListener(v -> togglePasswordVisibility(binding.passwordEditText));

        binding.passwordConfirmInputLayout.setEndIconOnClickListener(v -> togglePasswordVisibility(binding.passwordConfirmEditText));

        LoginActivity.currentFragment = this;

        return view;
    }

    @Override
    public void onDestroy()
    {
        called = true;
    }

    @Override
    public void onDetach()
    {
        called = true;
        // Turns back on any inputs that onRetry disabled. enableInputs catches and logs any
        // exception thrown while doing so.
        enableInputs();
    }

    @Override
    public void onPause()
    {
        called = true;
    }

    @Override
    public void onResume()
    {
        called = true;
    }

    @Override
    public void onStart()
    {
        called = true;
    }

    @Override
    public void onDialogDismiss()
    {
        // runOnUiThread runs the call at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(this::enableInputs);
    }

    // Switches the given field between hidden and plain text.
    private static void togglePasswordVisibility(EditText editText)
    {
        // Any transformation other than PasswordTransformationMethod counts as visible, so that
        // case switches the field back to hidden.
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod)
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Puts the cursor at the end of the text after the switch.
        editText.setSelection(editText.getText().length());
    }

    public void animateHideShow()
    {
        // The panel only slides down when it is visible; otherwise it is hidden at once, so
        // repeated calls just keep it hidden.
        if (binding.passwordRulesLayout.getVisibility() == View.VISIBLE)
        {
            Animation animation =
                    AnimationUtils.loadAnimation(activity, R.anim.swipe_down);
            // With fill-after off, the view returns to its laid-out position when the animation
            // ends, and onAnimationEnd then sets it to GONE.
            animation.setFillAfter(false);

            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // The header only comes back after the slide has finished.
                    activity.runOnUiThread(() ->
                    {
                        binding.passwordRulesLayout.setVisibility(View.GONE);
                        binding.headerLayout.setVisibility(View.VISIBLE);
                    });
                }
            });

            binding.passwordRulesLayout.startAnimation(animation);
        }
        else
        {
            binding.passwordRulesLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void enableInputs()
    {
        // A failure on any of the three views is logged instead of thrown, which matters when this
        // runs from onDetach or a dialog callback.
        try
        {
            binding.submitCard.setEnabled(true);
            binding.passwordConfirmEditText.setEnabled(true);
            binding.passwordEditText.setEnabled(true);
        }
        catch (Exception ex)
        {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }

    @Override
    public void onRetry()
    {
        // Locks the submit card and both fields during a retry; onDialogDismiss or onDetach unlock
        // them again.
        activity.runOnUiThread(() ->
        {
            binding.submitCard.setEnabled(false);
            binding.passwordConfirmEditText.setEnabled(false);
            binding.passwordEditText.setEnabled(false);
        });
    }

    @Override
    public void onClick(View view)
    {
        // Every click, including one on the root layout, hides the keyboard, collapses the rules
        // panel and drops focus. Only the submit card and the back image go further.
        MyUtils.getInstance().hideSoftInputFromWindow(this.login);
        animateHideShow();

        binding.passwordEditText.clearFocus();
        binding.passwordConfirmEditText.clearFocus();

        if (view.getId() == binding.submitCard.getId())
        {
            view.startAnimation(MyUtils.getInstance().dimAnimation);

            String mail = this.login.userMail;

            String attachedName;

            // If the stored mail has "jo" before the '@', attachedName is "jo". A null or empty
            // mail, or one without '@', falls back to the literal "userName".
            if (mail != null && !mail.isEmpty() && mail.contains("@"))
                attachedName = mail.split("@")[0];
            else
                attachedName = "userName";

            // The empty check returns at once, so the later checks always see text.
            if (binding.passwordEditText.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.passwordEditText))
            {
                binding.passwordInputLayout.setError(activity.getString(R.string.password_should_not_be_empty));

                clearErrorDelayed(binding.passwordInputLayout);

                return;
            }
            else if (binding.passwordEditText.getText().toString().length() < 8 || binding.passwordEditText.getText().toString().length() > 20)
            {
                // Reached when the length is outside 8 to 20. For example, a 7- or 21-character
                // password gets this error, while 8 and 20 characters pass.
                binding.passwordInputLayout.setError(activity.getString(R.string.password_should_contain_at_least));

                clearErrorDelayed(binding.passwordInputLayout);

                return;
            }

            // From here the checks form one if/else chain, so only the first rule that fails shows
            // an error, and nothing after the chain runs.
            if (!binding.passwordEditText.getText().toString()
                    .matches(MyUtils.getInstance().passwordPattern))
            {
                binding.passwordInputLayout.setError(requireContext().getString(R.string.password_should_contain));

                clearErrorDelayed(binding.passwordInputLayout);
            }
            else if (binding.passwordEditText.getText().toString()
                    .contains(this.login.deviceToken.toLowerCase(Locale.ROOT)) ||
                    binding.passwordEditText.getText().toString()
                            .contains(this.login.sessionId.toLowerCase(Locale.ROOT)) ||
                    binding.passwordEditText.getText().toString().contains(attachedName) ||
                    binding.passwordEditText.getText().toString().contains(attachedName.toLowerCase()) ||
                    binding.passwordEditText.getText().toString().contains(attachedName.toUpperCase()))
            {
                // Rejected when the password contains the lowercased device token or session id,
                // or attachedName as is, in lower case or in upper case. With "jo", both
                // "myjo1234" and "MYJO1234" are refused. The password itself is not lowercased, so
                // each comparison is case-sensitive.
                binding.passwordInputLayout.setError(requireContext().getString(R.string.password_should_not_contain));

                clearErrorDelayed(binding.passwordInputLayout);
            }
            else if (!binding.passwordConfirmEditText.getText().toString()
                    .equals(binding.passwordEditText.getText().toString()))
            {
                // A mismatch puts its error on the confirmation layout, not on the password
                // layout.
                binding.passwordConfirmInputLayout.setError(requireContext().getString(R.string.passwords_do_not_match));

                clearErrorDelayed(binding.passwordConfirmInputLayout);
            }
            else
            {
                String encryptedPassword = "";

                try
                {
                    // Only the encrypted form is kept on LoginActivity; the plain text stays in
                    // the field.
                    encryptedPassword =
                            AesEncryptDecrypt.encrypt(binding.passwordEditText.getText().toString());
                }
                catch (Exception ex)
                {
                    // On failure the exception is only logged, and encryptedPassword keeps its
                    // initial value, which is still stored below.
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));

                }

                this.login.password = encryptedPassword;

                // Stores the name of the forgot-password enum value in the shared MyUtils
                // singleton.
                MyUtils.getInstance().lastMessage = AppEnums.VERIFICATION_FOR_LOGIN_PASSWORD_FORGOT.name();

                if (this.login.signedIn)
                {
                    // Skips showFragment when index 6 is already the current fragment.
                    if (this.login.currentFragmentIndex != 6)
                        this.login.showFragment(6);
                }
                else
                {
                    // When not signed in, shows a status snackbar, picks email as the verification
                    // option, and asks the activity to resend the mail code.
                    String status = this.login.getResources().getString(R.string.person_is_authorized_so_waiting_for_verification_on_successful_access);

                    this.login.showSnackbar(this.login.getColor(R.color.mm_Dim), -2, status);

                    MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();

                    this.login.resendMailCode();
                }
            }
        }
        else if (view.getId() == binding.backImage.getId())
        {
            // The back image opens the activity's confirmation dialog instead of leaving at once.
            this.login.showConfirmDialog();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        if (actionId == EditorInfo.IME_ACTION_NEXT)
        {
            textView.clearFocus();

            if (textView.getId() ==  binding.passwordEditText.getId())
                binding.passwordEditText.setFocusable(true);
            else if (textView.getId() ==  binding.passwordEditText.getId())
                binding.passwordConfirmEditText.clearFocus();
        }

        // Handles the Done action, or a hardware Enter key-down; keyEvent is null for plain
        // soft-keyboard actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (keyEvent != null &&
                        (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                                keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
        {
            MyUtils.getInstance().hideSoftInputFromWindow(this.login);

            animateHideShow();

            textView.clearFocus();
            binding.passwordConfirmEditText.clearFocus();
        }

        // Returning false leaves the event unconsumed, so the system still runs its default
        // handling, such as moving focus on Next.
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean b)
    {
        // Only gaining focus is handled here; the panel is hidden again by animateHideShow.
        if (b)
        {
            // The panel is made visible before the slide-up starts, so the animation can be seen.
            binding.passwordRulesLayout.setVisibility(View.VISIBLE);
            Animation animation =
                    AnimationUtils.loadAnimation(activity, R.anim.swipe_up);
            animation.setFillAfter(false);

            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    // The header is hidden as the slide-up begins, while animateHideShow brings it
                    // back only after the slide-down ends.
                    activity.runOnUiThread(() -> binding.headerLayout.setVisibility(View.GONE));
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {

                }
            });

            binding.passwordRulesLayout.startAnimation(animation);
        }
    }
}
