/*
 * Runs one deferred UI action chosen by mode on a target object, cast to the type that mode
 * expects.
 */
package com.welvero.mobile.controllers.main;

import com.google.android.material.textfield.TextInputEditText;

public record DeferredCallRunnable(Object target, int mode) implements Runnable {
    @Override
    public void run() {
        switch (mode) {
            case 0 ->
                    ((ActivityAlarmOccur) target).refreshAlarms();
            case 1 ->
                    ((ActivityNotifications) target).loadNotifications();
            case 2 ->
                    ((FragmentCalls) target).refreshCallList();
            case 3 ->
                    ((TextInputEditText) target).setError(null);
            // Every mode outside 0 to 3 lands here, so the target must be a FragmentUsers or the
            // cast throws.
            default ->
                    ((FragmentUsers) target).loadLocationInfo();
        }
    }
}
