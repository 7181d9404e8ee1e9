/*
 * Toggles whether the new-password screen shows its password and confirmation fields as plain
 * text. The mode picks the field: 0 for the password field, and any other value for the
 * confirmation field. Each field has its own visibility flag kept on the fragment. A click swaps
 * the end icon and the transformation method, re-tints the icon from the theme, flips the flag and
 * moves the cursor to the end.
 */
package com.welvero.mobile.controllers.menu.account;

import android.content.res.ColorStateList;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.welvero.mobile.R;

public final class NewPasswordToggleClick implements View.OnClickListener {
    public final int mode;
    public final FragmentAccountNewPassword password;

    public NewPasswordToggleClick(FragmentAccountNewPassword password, int mode) {
        this.mode = mode;
        this.password = password;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The flag holds the state from before the click: true means the text is shown
                // now, so this click masks it and sets the visibility_24px icon.
                if (password.passwordVisible) {
                    password.binding.passwordLayout.setEndIconDrawable(R.drawable.visibility_24px);
                    password.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    password.binding.passwordLayout.setEndIconDrawable(R.drawable.visibility_off_24px);
                    password.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // The tint is set only when the theme resolves colorSecondary. A one-entry
                // ColorStateList with an empty state set matches every state, so the icon always
                // takes that color.
                if (password.theme.resolveAttribute(com.google.android.material.R.attr.colorSecondary, password.typedValue, true))
                    password.binding.passwordLayout.setEndIconTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{password.typedValue.data}));
                // The flag is flipped only after the icon and field are updated, so the check
                // above reads the old state.
                password.passwordVisible = !password.passwordVisible;
                EditText editText = password.binding.passwordInput;
                // Places the cursor after the last character once the transformation method has
                // changed.
                editText.setSelection(editText.getText().toString().length());
                break;
            default:
                // These are the same steps as mode 0, using confirmVisible and the confirmation
                // layout and input instead.
                if (password.confirmVisible) {
                    password.binding.confirmLayout.setEndIconDrawable(R.drawable.visibility_24px);
                    password.binding.confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    password.binding.confirmLayout.setEndIconDrawable(R.drawable.visibility_off_24px);
                    password.binding.confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                if (password.theme.resolveAttribute(com.google.android.material.R.attr.colorSecondary, password.typedValue, true))
                    password.binding.confirmLayout.setEndIconTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{password.typedValue.data}));
                password.confirmVisible = !password.confirmVisible;
                EditText editText2 = password.binding.confirmInput;
                editText2.setSelection(editText2.getText().toString().length());
                break;
        }
    }
}
