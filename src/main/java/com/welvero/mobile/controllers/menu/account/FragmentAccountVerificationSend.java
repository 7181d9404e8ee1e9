/*
 * Handles entry of a verification code. It registers as the account settings activity's current
 * fragment, clears the code input and starts a five-minute countdown whose remaining seconds are
 * shown on screen. When the countdown ends, it posts message 100 to a main-looper Handler, which
 * runs an AccountActionRunnable with code 3 on the UI thread. The message text depends on whether
 * MyUtils' verificationOption names the SMS option. startCountdown and resetCountdown share
 * countDownTimer and timerRunning, and onDestroyView drops any pending message and timer.
 */
package com.welvero.mobile.controllers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.FragmentAccountVerificationSendBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public class FragmentAccountVerificationSend extends Fragment implements Handler.Callback, ActivityAccountSettings.ActivityAccountListener
{
    public FragmentAccountVerificationSendBinding binding;
    public Activity activity;
    public ActivityAccountSettings settingsActivity;
    public CountDownTimer countDownTimer;
    public Handler handler;
    /**
     * True from startCountdown until resetCountdown.
     */
    public boolean timerRunning = false;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        settingsActivity = (ActivityAccountSettings) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentAccountVerificationSendBinding.inflate(inflater, container, false);
        activity = requireActivity()!=null? requireActivity():Application.instance.currentActivity;
        // The handler must exist before startCountdown runs below, since that method calls
        // removeMessages on it.
        handler = new Handler(Looper.getMainLooper(), this);
        binding.firstCard.setVisibility(View.GONE);
        binding.secondCard.setVisibility(View.VISIBLE);
        binding.firstCard.setOnClickListener(new VerificationSendClick(this, 0));
        binding.secondCard.setOnClickListener(new VerificationSendClick(this, 1));
        binding.otpInput.setText("");
        // requireNonNull throws if the input has no editable text.
        Objects.requireNonNull(binding.otpInput.getText()).append("");
        settingsActivity.currentFragment = this;
        startCountdown();
        // verificationOption must be non-null, because equals is called on it; any value other
        // than the SMS name shows the email text.
        binding.messageText.setText(getString(MyUtils.getInstance().verificationOption.equals(AppEnums.VERIFICATION_OPTION_SMS.name())?
                R.string.card_sms_text : R.string.card_email_text));
        return binding.getRoot();
    }

    public final void resetCountdown()
    {
        // Cancelling and clearing the timer stops a stale timer from ticking into the count text
        // or firing onFinish after a reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        binding.firstCard.setVisibility(View.GONE);
        binding.secondCard.setVisibility(View.VISIBLE);
        timerRunning = false;
        binding.otpInput.setText("");
        Objects.requireNonNull(binding.otpInput.getText()).append("");
    }

    public final void startCountdown()
    {
        // Drops a finish message from an earlier timer so it cannot fire after a restart.
        handler.removeMessages(100);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        final FragmentAccountVerificationSend fragment = this;
        // 300000 ms with a 1000 ms interval gives about 300 ticks; integer division floors, so
        // 299500 ms remaining shows 299.
        countDownTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                fragment.binding.countdownText.setText(String.valueOf(millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                // The finish goes through the handler with a 10 ms delay instead of running
                // directly, so removeMessages(100) can still cancel it.
                fragment.handler.sendEmptyMessageDelayed(100, 10);
            }
        };
        countDownTimer.start();
        timerRunning = true;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        // message 100: the countdown has finished
        if(msg.what==100)activity.runOnUiThread(new AccountActionRunnable(this, 3));
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    public final void reloadValues(String message)
    {
        // Messages are applied on the UI thread through a task with code 12.
        activity.runOnUiThread(new androidx.core.content.res.UiTask(12, this, message));
    }

    @Override
    public final void onDestroyView()
    {
        // flags the base lifecycle callback as called
        called = true;
        handler.removeMessages(100);
        binding.firstCard.setClickable(true);
        binding.secondCard.setClickable(true);
        // resetCountdown cancels the timer and restores the cards and the input before the view is
        // released.
        resetCountdown();
    }

    @Override
    public final void onDetach()
    {
        // flags the base lifecycle callback as called
        called = true;
    }
}
