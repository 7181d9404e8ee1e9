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
                if (forgotFragment.isSubmitting) {
                    forgotFragment.binding.passwordLayout.setEndIconDrawable(R.drawable.ic_eye_show);
                    forgotFragment.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    forgotFragment.binding.passwordLayout.setEndIconDrawable(R.drawable.ic_eye_hide);
                    forgotFragment.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                forgotFragment.isSubmitting = !forgotFragment.isSubmitting;
                forgotFragment.binding.passwordInput.setSelection(forgotFragment.binding.passwordInput.getText().toString().length());
                break;
            }
            default: {
                if (forgotFragment.isLoaded) {
                    forgotFragment.binding.confirmLayout.setEndIconDrawable(R.drawable.ic_eye_show);
                    forgotFragment.binding.confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    forgotFragment.binding.confirmLayout.setEndIconDrawable(R.drawable.ic_eye_hide);
                    forgotFragment.binding.confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                forgotFragment.isLoaded = !forgotFragment.isLoaded;
                forgotFragment.binding.confirmInput.setSelection(forgotFragment.binding.confirmInput.getText().toString().length());
                break;
            }
        }
    }
}
