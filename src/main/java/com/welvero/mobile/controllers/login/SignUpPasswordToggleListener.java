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
                if (signUpFragment.signUpInProgress) {
                    signUpFragment.binding.passwordLayout.setEndIconDrawable(R.drawable.ic_eye_show);
                    signUpFragment.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    signUpFragment.binding.passwordLayout.setEndIconDrawable(R.drawable.ic_eye_hide);
                    signUpFragment.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                signUpFragment.signUpInProgress = !signUpFragment.signUpInProgress;
                signUpFragment.binding.passwordInput.setSelection(signUpFragment.binding.passwordInput.getText().toString().length());
                break;
            }
            default: {
                if (signUpFragment.pendingSubmit) {
                    signUpFragment.binding.confirmLayout.setEndIconDrawable(R.drawable.ic_eye_show);
                    signUpFragment.binding.confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    signUpFragment.binding.confirmLayout.setEndIconDrawable(R.drawable.ic_eye_hide);
                    signUpFragment.binding.confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                signUpFragment.pendingSubmit = !signUpFragment.pendingSubmit;
                signUpFragment.binding.confirmInput.setSelection(signUpFragment.binding.confirmInput.getText().toString().length());
                break;
            }
        }
    }
}
