/*
 * Runs one of four deferred UI actions for the account screens, picked by an integer mode fixed at
 * construction, on a target whose expected type depends on that mode. Mode 0 hides the
 * new-password loading indicator through the callback's owner. Mode 1 closes the third dialog or
 * otherwise ends the session. Mode 2 clears an input error, and any other value ends the
 * verification countdown.
 */
package com.welvero.mobile.controllers.menu.account;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.retrofit.RetrofitRequests;

import java.util.Objects;

public final class AccountActionRunnable implements Runnable {
    public final int mode;
    /**
     * Each branch of run casts this to a different type, so a target that does not match its mode
     * fails there with ClassCastException.
     */
    public final Object target;

    public AccountActionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((FragmentAccountNewPassword.RequestCallback) target).owner.binding.loadingIndicator.setVisibility(View.GONE);
                break;
            case 1:
                ActivityAccountSettings settingsActivity = (ActivityAccountSettings) target;
                Dialog dialog = settingsActivity.thirdDialog;
                // A showing dialog is only dismissed; the session reset below runs only when the
                // dialog is null or not showing.
                if (dialog != null && dialog.isShowing()) {
                    settingsActivity.thirdDialog.dismiss();
                } else {
                    RetrofitRequests.fetchUserEmpty();
                    MainActivity activity = MainActivity.instance;
                    // MainActivity.instance can be null, and then only fetchUserEmpty runs.
                    if (activity != null)
                        activity.handleSessionExpired();
                }
                break;
            case 2:
                ((TextInputLayout) target).setError(null);
                break;
            default:
                FragmentAccountVerificationSend send = (FragmentAccountVerificationSend) target;
                // Once timerRunning is cleared, a later send click in VerificationSendClick shows
                // the expired message instead of submitting the code.
                send.timerRunning = false;
                send.binding.resendView.setVisibility(View.VISIBLE);
                send.binding.sendButton.setVisibility(View.GONE);
                send.binding.codeInput.setText("");
                Editable text = send.binding.codeInput.getText();
                Objects.requireNonNull(text);
                text.append("");
                send.settingsActivity.showShortSnackbar(send.activity.getColor(R.color.errorColor), send.requireContext().getString(R.string.message_request_expired));
                break;
        }
    }
}
