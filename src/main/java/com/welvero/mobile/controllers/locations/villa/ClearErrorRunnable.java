/*
 * Clears the error text on a wrapped TextInputLayout when run; every branch of run calls
 * setError(null), so the kind chosen at construction never changes the outcome.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorRunnable implements Runnable {
    /**
     * Branch selector set by the caller; any int is accepted, since values other than 0, 1 and 2
     * fall to the default branch, which does the same.
     */
    public final int kind;
    public final TextInputLayout inputLayout;

    public ClearErrorRunnable(TextInputLayout textInputLayout, int i) {
        this.kind = i;
        this.inputLayout = textInputLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextInputLayout textInputLayout = this.inputLayout;
        switch (this.kind) {
            case 0:
                textInputLayout.setError(null);
                return;
            case 1:
                textInputLayout.setError(null);
                return;
            case 2:
                textInputLayout.setError(null);
                return;
            default:
                textInputLayout.setError(null);
                return;
        }
    }
}
