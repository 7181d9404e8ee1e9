/*
 * A Runnable that clears any error message on the given Material TextInputLayout when it runs,
 * which removes the error text from under the field.
 */
package com.welvero.mobile.controllers.login;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorRunnable implements Runnable {

    public final int mode;
    public final TextInputLayout layout;

    public ClearErrorRunnable(TextInputLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void run() {
        // All three branches call setError(null), so every mode value gives the same result,
        // including values other than 0 and 1.
        switch (mode) {
            case 0: {
                this.layout.setError(null);
                break;
            }
            case 1: {
                this.layout.setError(null);
                break;
            }
            default: {
                this.layout.setError(null);
                break;
            }
        }
    }
}
