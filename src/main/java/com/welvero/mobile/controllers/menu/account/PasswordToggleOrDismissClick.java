/*
 * Serves two kinds of click target behind one field typed as a context-menu listener. The mode
 * decides which cast is made: the account fragment or a Dialog. A target of the wrong kind for its
 * mode fails that cast with a ClassCastException. The fragment branch mirrors the new-password
 * toggle, reading and flipping the fragment's endIconChecked flag.
 */
package com.welvero.mobile.controllers.menu.account;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.welvero.mobile.R;

public final class PasswordToggleOrDismissClick implements View.OnClickListener {
    public final int mode;
    public final View.OnCreateContextMenuListener target;

    public PasswordToggleOrDismissClick(View.OnCreateContextMenuListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 toggles the password visibility of the account fragment, any other mode dismisses a dialog
        switch (mode) {
            case 0:
                FragmentAccountMain main = (FragmentAccountMain) target;
                // endIconChecked true means the password is shown now, so this click masks it. The
                // flag is flipped only after the icon, field and tint are set.
                if (main.endIconChecked) {
                    main.binding.passwordLayout.setEndIconDrawable(R.drawable.visibility_24px);
                    main.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    main.binding.passwordLayout.setEndIconDrawable(R.drawable.visibility_off_24px);
                    main.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // The tint applies only if colorSecondary resolves. The empty state set in the
                // list matches every state.
                if (main.theme.resolveAttribute(com.google.android.material.R.attr.colorSecondary, main.typedValue, true))
                    main.binding.passwordLayout.setEndIconTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{main.typedValue.data}));
                main.endIconChecked = !main.endIconChecked;
                EditText editText = main.binding.passwordInput;
                // Moves the cursor to the end of the text after the transformation method changes.
                editText.setSelection(editText.getText().toString().length());
                break;
            default:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
