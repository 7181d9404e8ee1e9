/*
 * Returns one text field of the account form to its plain state: hint from resources, no end icon,
 * counter on and no error. Mode 0 resets the last-name field, and every other mode value resets
 * the email field.
 */
package com.welvero.mobile.controllers.menu.account;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;

public final class HintResetRunnable implements Runnable {
    public final int mode;
    public final FragmentAccountMain main;

    public HintResetRunnable(FragmentAccountMain main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                main.binding.lastNameLayout.setHint(main.requireContext().getString(R.string.user_last_name));
                // END_ICON_NONE removes the icon, and the next two calls also leave it neither
                // activated nor checkable.
                main.binding.lastNameLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
                main.binding.lastNameLayout.setEndIconActivated(false);
                main.binding.lastNameLayout.setEndIconCheckable(false);
                main.binding.lastNameLayout.setCounterEnabled(true);
                // Passing null clears any error message shown under the field.
                main.binding.lastNameLayout.setError(null);
                break;
            default:
                main.binding.emailLayout.setHint(main.requireContext().getString(R.string.user_email));
                main.binding.emailLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
                main.binding.emailLayout.setEndIconActivated(false);
                main.binding.emailLayout.setEndIconCheckable(false);
                main.binding.emailLayout.setCounterEnabled(true);
                main.binding.emailLayout.setError(null);
                break;
        }
    }
}
