/*
 * Runnable that performs one of two actions on a FragmentVerificationSms: action 0 re-enables its
 * controls, and any other value empties the code input.
 */
package com.welvero.mobile.controllers.login;

import android.text.Editable;

import java.util.Objects;

public final class VerificationSmsTask implements Runnable {
    public final int action;
    public final FragmentVerificationSms sms;

    public VerificationSmsTask(FragmentVerificationSms verificationSms, int i) {
        this.action = i;
        this.sms = verificationSms;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                sms.enableControls();
                return;
            default:
                // Clear the code input
                FragmentVerificationSms verificationSms = sms;
                verificationSms.binding.codeInput.setText("");

                Editable text = verificationSms.binding.codeInput.getText();
                // Throws NullPointerException if the field returns no Editable after clearing;
                // appending an empty string then leaves the text empty.
                Objects.requireNonNull(text);
                text.append("");
                return;
        }
    }
}
