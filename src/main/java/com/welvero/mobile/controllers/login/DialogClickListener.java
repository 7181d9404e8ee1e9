/*
 * A click listener whose stored object is read according to mode. For 0 it is a FragmentSignIn,
 * and each click switches that fragment's password field between masked and plain text, swapping
 * the end icon to match. For any other mode it is a Dialog, which is dismissed after the clicked
 * view starts the shared dim animation. The field is typed as View.OnCreateContextMenuListener, so
 * the caller must pass an object that fits the mode, or the cast throws ClassCastException on
 * click.
 */
package com.welvero.mobile.controllers.login;

import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final View.OnCreateContextMenuListener listener;

    public DialogClickListener(View.OnCreateContextMenuListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                FragmentSignIn signIn = (FragmentSignIn) listener;

                // passwordVisible holds the state before this click. If it is true the text is
                // currently plain, so the field is masked and the show icon is set; if false, the
                // reverse happens.
                if (signIn.passwordVisible) {
                    signIn.binding.inputLayoutPassword.setEndIconDrawable(R.drawable.ic_eye_show);
                    signIn.binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    signIn.binding.inputLayoutPassword.setEndIconDrawable(R.drawable.ic_eye_hide);
                    signIn.binding.editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // The flag is flipped after the view change so it matches what the field now
                // shows.
                signIn.passwordVisible = !signIn.passwordVisible;
                // Moves the cursor to the end once the transformation is swapped, for example to
                // index 8 for an 8-character entry.
                signIn.binding.editTextPassword.setSelection(signIn.binding.editTextPassword.getText().toString().length());

                break;
            }
            default: {
                // The dim animation starts on the clicked view before the dialog is dismissed.
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                ((Dialog) listener).dismiss();

                break;
            }
        }
    }
}
