/*
 * Runs the mail code-entry screen inside LoginActivity. onCreateView checks the inflated layout,
 * builds the binding and starts a 300-second countdown shown in messageText. A six-character code
 * sent from the submit card or the keyboard's done/enter action is stored on loginActivity, and
 * verifyCode is then called. The codeActive flag links the timer to submission: it is true while a
 * countdown runs and false once it ends, and then the back card appears so the user can ask
 * resendMailCode for a new code. disableControls locks the screen while a code is checked. onRetry
 * and onDialogDismiss post ClearMailRunnable to the UI thread.
 */
package com.welvero.mobile.controllers.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.FragmentVerificationMailBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.OtpEditText;

import java.util.Objects;

public class FragmentVerificationMail extends Fragment implements View.OnClickListener,
LoginActivity.OnListenerLoginActivity, TextView.OnEditorActionListener {

    /**
     * Set in onAttach by casting the host, so this fragment can only be hosted by a LoginActivity;
     * any other host throws ClassCastException on attach.
     */
    public LoginActivity loginActivity;
    /**
     * Assigned only in onCreateView, after every required view has been found; before that it is
     * null.
     */
    public FragmentVerificationMailBinding binding;

    /**
     * Holds the single running countdown; every place that starts one first cancels and clears the
     * previous one.
     */
    public CountDownTimer countDownTimer;

    /**
     * Activity used to hide the keyboard in disableControls and to post the runnables from onRetry
     * and onDialogDismiss.
     */
    public Activity activity;

    /**
     * Gates submission: set to true each time a countdown starts and to false in the countdown's
     * onFinish.
     */
    public boolean codeActive = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        loginActivity = (LoginActivity)requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        View fragmentView = inflater.inflate(R.layout.fragment_verification_mail, container, false);

        // Every view of the layout must be present before the binding is built
        int missingId = R.id.backCard;
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that was absent, for example submitCard when backCard is found but submitCard is
        // not.
        CardView backCard = (CardView) ViewBindings.findChildViewById(fragmentView, R.id.backCard);
        if (backCard != null) {
            missingId = R.id.submitCard;
            CardView submitCard = (CardView) ViewBindings.findChildViewById(fragmentView, R.id.submitCard);
            if (submitCard != null) {
                missingId = R.id.codeInput;
                OtpEditText codeInput = (OtpEditText) ViewBindings.findChildViewById(fragmentView, R.id.codeInput);
                if (codeInput != null) {
                    missingId = R.id.verificationContentLayout;
                    // These layouts and the views below are checked only for presence and are not
                    // kept in the binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(fragmentView, R.id.verificationContentLayout) != null) {
                        missingId = R.id.verificationCodeLayout;
                        if ((LinearLayout) ViewBindings.findChildViewById(fragmentView, R.id.verificationCodeLayout) != null) {
                            missingId = R.id.verificationButtonsLayout;
                            if ((LinearLayout) ViewBindings.findChildViewById(fragmentView, R.id.verificationButtonsLayout) != null) {
                                missingId = R.id.logoImage;
                                if ((ImageView) ViewBindings.findChildViewById(fragmentView, R.id.logoImage) != null) {
                                    missingId = R.id.verificationHeaderLayout;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(fragmentView, R.id.verificationHeaderLayout) != null) {
                                        missingId = R.id.verificationTitleText;
                                        if ((TextView) ViewBindings.findChildViewById(fragmentView, R.id.verificationTitleText) != null) {
                                            missingId = R.id.verificationSubtitleText;
                                            if ((TextView) ViewBindings.findChildViewById(fragmentView, R.id.verificationSubtitleText) != null) {
                                                missingId = R.id.verificationTimerText;
                                                if ((TextView) ViewBindings.findChildViewById(fragmentView, R.id.verificationTimerText) != null) {
                                                    missingId = R.id.messageText;
                                                    TextView messageText = (TextView) ViewBindings.findChildViewById(fragmentView, R.id.messageText);
                                                    if (messageText != null) {
                                                        // Assumes the layout's root element is a
                                                        // ConstraintLayout; any other root throws
                                                        // ClassCastException.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) fragmentView;
                                                        binding = new FragmentVerificationMailBinding(rootLayout, backCard, submitCard,
                                                                codeInput, messageText);
                                                        // The inflated view has no parent yet, so
                                                        // getRootView returns rootLayout itself, which
                                                        // becomes the fragment's view.
                                                        View view = rootLayout.getRootView();

                                                        if (requireActivity() != null) {
                                                            activity = requireActivity();
                                                        } else {
                                                            activity = Application.instance.currentActivity;
                                                        }

                                                        // Unlike the views above, backgroundLayout is not
                                                        // checked for presence before use.
                                                        LinearLayout backGroundLayout = view.findViewById(R.id.backgroundLayout);

                                                        // Objects.equals tolerates a null lastMessage, which
                                                        // gives INVISIBLE; INVISIBLE keeps the layout's
                                                        // space, unlike GONE.
                                                        if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_LOGIN_SIGN_UP.name()))
                                                            backGroundLayout.setVisibility(View.VISIBLE);
                                                        else
                                                            backGroundLayout.setVisibility(View.INVISIBLE);

                                                        // Each new view starts with an empty code field.
                                                        binding.codeInput.setText("");
                                                        //noinspection ConstantConditions
                                                        binding.codeInput.getText().append("");
                                                        binding.codeInput.setOnEditorActionListener(this);

                                                        binding.backCard.setOnClickListener(this);
                                                        // The back card stays hidden until a countdown
                                                        // finishes, so a resend is only offered after the
                                                        // code has expired.
                                                        binding.backCard.setVisibility(View.GONE);
                                                        binding.submitCard.setOnClickListener(this);

                                                        // Registers this instance in LoginActivity's static
                                                        // currentFragment field.
                                                        LoginActivity.currentFragment = this;

                                                        // The view can be created again while the fragment
                                                        // instance survives, so an earlier timer is
                                                        // cancelled to keep two from ticking.
                                                        if (countDownTimer != null) {
                                                            countDownTimer.cancel();
                                                            countDownTimer = null;
                                                        }
                                                        // 300 * 1000 ms is five minutes, ticking every 1000
                                                        // ms.
                                                        countDownTimer = new CountDownTimer(300 * 1000, 1000) {
                                                            @Override
                                                            public void onTick(long l) {
                                                                // l is the number of milliseconds left, and integer
                                                                // division shows whole seconds: 299 600 ms displays
                                                                // "299".
                                                                binding.messageText.setText(String.valueOf(l / 1000));
                                                            }

                                                            @Override
                                                            public void onFinish() {
                                                                // From now on, submit calls showMessage instead of
                                                                // verifying.
                                                                codeActive = false;
                                                                // Restores controls that may still be disabled from
                                                                // a pending verification, so the back card can be
                                                                // used.
                                                                enableControls();
                                                                binding.backCard.setVisibility(View.VISIBLE);
                                                                binding.codeInput.setText("");
                                                                //noinspection ConstantConditions
                                                                binding.codeInput.getText().append("");
                                                                loginActivity.showMessage();
                                                            }
                                                        }.start();
                                                        // Set after the timer starts so a submission is
                                                        // accepted at once.
                                                        codeActive = true;

                                                        return view;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full resource name
        // of missingId.
        String message = "Missing required view with ID: ".concat(fragmentView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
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
    public void onSaveInstanceState(@Nullable Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a later onFinish from touching the views and loginActivity after
        // destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Wrapped in a try inside enableControls, so a null binding here is only logged.
        enableControls();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Repeats the onDestroy cleanup; the null check makes a second pass do nothing to the
        // timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        enableControls();
    }

    @Override
    public void onDialogDismiss() {
        // Posts ClearMailRunnable with argument 1 to the UI thread; onRetry posts it with 0.
        activity.runOnUiThread(new ClearMailRunnable(this, 1));
    }

    public void disableControls() {
        // Called just before verifyCode, so the code cannot be resubmitted or resent while a check
        // is pending.
        MyUtils.getInstance().hideKeyboard(activity);
        binding.codeInput.setEnabled(false);
        binding.submitCard.setEnabled(false);
        binding.backCard.setEnabled(false);
    }

    public void enableControls() {
        // Any exception, such as a null binding when the view was never created, is logged rather
        // than thrown.
        try {
            binding.submitCard.setEnabled(true);
            binding.backCard.setEnabled(true);
            binding.codeInput.setEnabled(true);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onRetry() {
        activity.runOnUiThread(new ClearMailRunnable(this, 0));
    }

    @Override
    public void onClick(View view) {
        MyUtils.getInstance().hideKeyboard(loginActivity);
        // Plays the shared dim animation on the tapped card as touch feedback.
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        int id = view.getId();
        if (id == binding.submitCard.getId()) {
            // After expiry, a tap on submit calls showMessage instead of checking the code.
            if (codeActive) {
                //noinspection ConstantConditions
                if (binding.codeInput.getText() == null || binding.codeInput
                        .getText().toString().length() != 6) {
                    loginActivity.showSnackbar(loginActivity.getColor(R.color.errorLight), 0, loginActivity.getResources().getString(R.string.incorrectCode));
                } else {
                    disableControls();
                    // The entered code is written to loginActivity.verificationCode, and
                    // verifyCode is then called.
                    loginActivity.verificationCode = binding.codeInput.getText().toString();
                    loginActivity.verifyCode();
                }
            } else
                loginActivity.showMessage();
        } else if (id == binding.backCard.getId()) {
            // Requests a new code, then disables the back card; the timer below restarts the
            // five-minute window just as onCreateView does.
            loginActivity.resendMailCode();
            binding.backCard.setEnabled(false);

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(300 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    binding.messageText.setText(String.valueOf(l / 1000));
                }

                @Override
                public void onFinish() {
                    codeActive = false;
                    enableControls();
                    binding.backCard.setVisibility(View.VISIBLE);
                    binding.codeInput.setText("");
                    //noinspection ConstantConditions
                    binding.codeInput.getText().append("");
                    loginActivity.showMessage();
                }
            }.start();
            // The new code window reopens submission right after the restart.
            codeActive = true;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        // Accepts the soft keyboard's done action or a hardware Enter key-down; event can be null
        // for IME actions, hence the check.
        if (i == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            MyUtils.getInstance().hideKeyboard(loginActivity);
            textView.clearFocus();
            // Unlike the submit card, a wrong length or an expired code is silently ignored here,
            // with no snackbar or message.
            if (binding.codeInput.getText() != null && binding.codeInput.getText()
                    .toString().length() == 6 && codeActive) {
                disableControls();
                //noinspection ConstantConditions
                loginActivity.verificationCode = binding.codeInput.getText().toString();
                loginActivity.verifyCode();
            }
        }
        // Returning false leaves the key or action to the default handling as well.
        return false;
    }

}
