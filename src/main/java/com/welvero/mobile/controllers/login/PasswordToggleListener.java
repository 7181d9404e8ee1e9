/*
 * A click listener for the two password fields of FragmentPasswordForgot: mode 0 toggles the
 * new-password field, and any other mode toggles the confirmation field. Each toggle reads a
 * boolean on the fragment, swaps the end icon and the transformation method, flips the boolean,
 * and moves the cursor to the end. The fragment's submitting flag records whether the first field
 * is shown, and its loaded flag does the same for the second. Any other writer of those flags
 * therefore also changes what the next click does.
 */
package com.welvero.mobile.controllers.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.welvero.mobile.R;

public final class PasswordToggleListener implements View.OnClickListener {

    public final int mode;
    public final FragmentPasswordForgot forgotFragment;

    public PasswordToggleListener(FragmentPasswordForgot fragment, int mode) {
        this.mode = mode;
        this.forgotFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // If submitting is true, the password is currently in plain text, so it is masked
                // and given the show icon. If false, it is unmasked and given the hide icon.
                if (forgotFragment.submitting) {
                    forgotFragment.binding.passwordInputLayout.setEndIconDrawable(R.drawable.ic_eye_show);
                    forgotFragment.binding.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    forgotFragment.binding.passwordInputLayout.setEndIconDrawable(R.drawable.ic_eye_hide);
                    forgotFragment.binding.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Flipped after the swap so the next click goes the other way. Starting from
                // false, the first click unmasks the field and the second masks it again.
                forgotFragment.submitting = !forgotFragment.submitting;
                // The cursor goes after the last character, for example position 6 for a
                // 6-character entry, so typing continues at the end.
                forgotFragment.binding.passwordEditText.setSelection(forgotFragment.binding.passwordEditText.getText().toString().length());
                break;
            }
            default: {
                // The same toggle for the confirmation field, tracked by loaded instead of
                // submitting, so the two fields are shown or hidden independently.
                if (forgotFragment.loaded) {
                    forgotFragment.binding.passwordConfirmInputLayout.setEndIconDrawable(R.drawable.ic_eye_show);
                    forgotFragment.binding.passwordConfirmEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    forgotFragment.binding.passwordConfirmInputLayout.setEndIconDrawable(R.drawable.ic_eye_hide);
                    forgotFragment.binding.passwordConfirmEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                forgotFragment.loaded = !forgotFragment.loaded;
                forgotFragment.binding.passwordConfirmEditText.setSelection(forgotFragment.binding.passwordConfirmEditText.getText().toString().length());
                break;
            }
        }
    }
}
