/*
 * A Runnable tied to a FragmentSignIn: mode 0 turns its inputs back on, and any other mode blanks
 * both the password and email fields.
 */
package com.welvero.mobile.controllers.login;

public final class ClearSignInRunnable implements Runnable {

    public final int mode;
    public final FragmentSignIn signInFragment;

    public ClearSignInRunnable(FragmentSignIn signInFragment, int mode) {
        this.mode = mode;
        this.signInFragment = signInFragment;
    }

    @Override
    public void run() {
        // Only 0 picks enableInputs. Every other value, negative ones included, clears both
        // fields.
        switch (mode) {
            case 0: {
                signInFragment.enableInputs();
                break;
            }
            default: {
                signInFragment.binding.editTextPassword.setText("");
                signInFragment.binding.editTextEmail.setText("");
                break;
            }
        }
    }
}
