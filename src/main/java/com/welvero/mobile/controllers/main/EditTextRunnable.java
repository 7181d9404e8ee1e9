package com.welvero.mobile.controllers.main;

import android.widget.EditText;

public final class EditTextRunnable implements Runnable {
    public final EditText editText;
    public final int mode;

    public EditTextRunnable(EditText editText, int mode) {
        this.editText = editText;
        this.mode = mode;
    }

    @Override
    public final void run() {
        editText.setError(null);
    }
}
