/*
 * A Runnable tied to a FragmentVerificationMail that does one of two things by mode: 0 turns the
 * fragment's controls back on, and any other value empties the code input field.
 */
package com.welvero.mobile.controllers.login;

import android.text.Editable;

import java.util.Objects;

public final class ClearMailRunnable implements Runnable {

    public final int mode;
    public final FragmentVerificationMail mailFragment;

    public ClearMailRunnable(FragmentVerificationMail mailFragment, int mode) {
        this.mode = mode;
        this.mailFragment = mailFragment;
    }

    @Override
    public void run() {
        // Only 0 is matched. Every other int, negative ones included, falls into the branch that
        // clears the field.
        switch (mode) {
            case 0: {
                mailFragment.enableControls();
                break;
            }
            default: {
                mailFragment.binding.codeInput.setText("");
                Editable text = mailFragment.binding.codeInput.getText();
                // getText() on an EditText can in principle be null, so this fails fast with
                // NullPointerException before append is called on it.
                Objects.requireNonNull(text);
                text.append("");
                break;
            }
        }
    }
}
