/*
 * Runnable that clears the error indicator on the given EditText when run; the error is cleared
 * the same way for every mode value.
 */
package com.welvero.mobile.controllers.main;

import android.widget.EditText;

public final class ClearEditErrorTask implements Runnable {
    public final int mode;
    public final EditText editText;

    public ClearEditErrorTask(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void run() {
        // Both branches call setError(null), so mode never changes the outcome.
        switch (mode) {
            case 0:
                editText.setError(null);
                return;
            default:
                editText.setError(null);
                return;
        }
    }
}
