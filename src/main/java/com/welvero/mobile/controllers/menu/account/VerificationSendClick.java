/*
 * Handles the two buttons of the verification-code screen. Mode 0 resends: it swaps the resend
 * view for the send button, resets the verification state and starts a new countdown, which is the
 * reverse of the expiry branch in AccountActionRunnable. Any other mode sends the typed code to
 * verifyCode only while the countdown runs and the code is exactly six characters. Otherwise it
 * re-enables the send button and shows an error snackbar.
 */
package com.welvero.mobile.controllers.menu.account;

import android.text.Editable;
import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class VerificationSendClick implements View.OnClickListener {
    public final int mode;
    public final FragmentAccountVerificationSend send;

    public VerificationSendClick(FragmentAccountVerificationSend send, int mode) {
        this.mode = mode;
        this.send = send;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                send.binding.resendView.setVisibility(View.GONE);
                send.binding.sendButton.setVisibility(View.VISIBLE);
                send.settingsActivity.resetVerificationState();
                send.startCountdown();
                break;
            default:
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                // timerRunning is cleared by the expiry branch of AccountActionRunnable; while it
                // is false, no code is sent and the request-expired message is shown.
                if (send.timerRunning) {
                    if (send.binding.codeInput.getText() != null) {
                        Editable text = send.binding.codeInput.getText();
                        Objects.requireNonNull(text);
                        // Verification codes are six characters long
                        if (text.toString().length() == 6) {
                            // Example: 123456 has length 6 and is sent, with the button
                            // unclickable while the request runs; 12345 falls through to the
                            // snackbar below.
                            send.binding.sendButton.setClickable(false);
                            send.settingsActivity.showShortSnackbar(send.activity.getColor(R.color.loadingColor), send.requireContext().getString(R.string.loading_text));
                            String code = send.binding.codeInput.getText().toString();
                            RetrofitRequests.verifyCode(send.settingsActivity, MyUtils.getInstance().getUserMail(), code);
                            // Returning skips the re-enable below, so the button stays unclickable
                            // until other code restores it.
                            return;
                        }
                    }
                    send.binding.sendButton.setClickable(true);
                    send.settingsActivity.showShortSnackbar(send.activity.getColor(R.color.errorColor), send.requireContext().getString(R.string.verification_too_many_attempts));
                } else {
                    send.settingsActivity.showShortSnackbar(send.activity.getColor(R.color.errorColor), send.requireContext().getString(R.string.message_request_expired));
                    send.binding.sendButton.setClickable(true);
                }
                break;
        }
    }
}
