/*
 * A click listener for the two password fields of FragmentSignUp: mode 0 toggles the password
 * field, and any other mode toggles the confirmation field. Each toggle reads a boolean on the
 * fragment, swaps the end icon and the transformation method, flips that boolean, and puts the
 * cursor at the end. signUpInProgress records whether the password field is shown in plain text,
 * and pendingSubmit does the same for the confirmation field. Any other writer of those flags
 * therefore also decides which way the next click goes.
 */
package com.welvero.mobile.controllers.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.welvero.mobile.R;

public final class SignUpPasswordToggleListener implements View.OnClickListener {

    public final int mode;
    public final FragmentSignUp signUpFragment;

    public SignUpPasswordToggleListener(FragmentSignUp fragment, int mode) {
        this.mode = mode;
        this.signUpFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // If signUpInProgress is true, the password is currently in plain text, so it is
                // masked and given the show icon. If false, it is unmasked and given the hide
                // icon.
                if (signUpFragment.signUpInProgress) {
                    signUpFragment.binding.inputLayoutPassword.setEndIconDrawable(R.drawable.ic_eye_show);
                    signUpFragment.binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    signUpFragment.binding.inputLayoutPassword.setEndIconDrawable(R.drawable.ic_eye_hide);
                    signUpFragment.binding.editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Flipped after the view change so the flag matches the field. Starting from
                // false, the first click reveals the password.
                signUpFragment.signUpInProgress = !signUpFragment.signUpInProgress;
                // The cursor goes after the last character, for example index 10 for a
                // 10-character entry.
                signUpFragment.binding.editTextPassword.setSelection(signUpFragment.binding.editTextPassword.getText().toString().length());
                break;
            }
            default: {
                // The same toggle for the confirmation field, driven by pendingSubmit, so it
                // changes independently of the password field.
                if (signUpFragment.pendingSubmit) {
                    signUpFragment.binding.inputLayoutPasswordConfirm.setEndIconDrawable(R.drawable.ic_eye_show);
                    signUpFragment.binding.editTextPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    signUpFragment.binding.inputLayoutPasswordConfirm.setEndIconDrawable(R.drawable.ic_eye_hide);
                    signUpFragment.binding.editTextPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                signUpFragment.pendingSubmit = !signUpFragment.pendingSubmit;
                signUpFragment.binding.editTextPasswordConfirm.setSelection(signUpFragment.binding.editTextPasswordConfirm.getText().toString().length());
                break;
            }
        }
    }
}
