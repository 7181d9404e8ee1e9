/*
 * A Runnable tied to a FragmentPasswordForgot: mode 0 turns its inputs back on, and any other mode
 * empties both the password and the confirmation fields.
 */
package com.welvero.mobile.controllers.login;

public final class ResetPasswordRunnable implements Runnable {
    public final int mode;
    public final FragmentPasswordForgot forgotFragment;

    public ResetPasswordRunnable(FragmentPasswordForgot fragment, int mode) {
        this.mode = mode;
        this.forgotFragment = fragment;
    }

    @Override
    public void run() {
        // Only 0 is matched. Every other value, negative ones included, clears the two fields.
        switch (mode) {
            case 0:
                forgotFragment.enableInputs();
                break;
            default:
                forgotFragment.binding.passwordEditText.setText("");
                forgotFragment.binding.passwordConfirmEditText.setText("");
                break;
        }
    }
}
