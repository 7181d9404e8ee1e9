/*
 * A Runnable whose target type depends on mode: 0 and 1 expect a FragmentPasswordForgot; 2, 3 and
 * any unlisted mode expect a FragmentSignUp; and 4 expects a FragmentLaunch. A mismatched pair
 * throws ClassCastException when run. For the two form fragments it either hides the password
 * rules and brings back the header and form, or hides the header and form.
 */
package com.welvero.mobile.controllers.login;

import android.view.View;

public final class VisibilityRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public VisibilityRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.mode) {
            // GONE takes the rules out of the layout entirely, while cases 1 and 3 use INVISIBLE,
            // which keeps the hidden views' space.
            case 0: {
                ((FragmentPasswordForgot) target).binding.passwordRulesLayout.setVisibility(View.GONE);
                ((FragmentPasswordForgot) target).binding.headerLayout.setVisibility(View.VISIBLE);
                break;
            }
            // INVISIBLE keeps the header's space, so the views around it do not move when it
            // disappears.
            case 1: {
                ((FragmentPasswordForgot) target).binding.headerLayout.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                ((FragmentSignUp) target).binding.layoutPasswordRules.setVisibility(View.GONE);
                ((FragmentSignUp) target).binding.layoutTop.setVisibility(View.VISIBLE);
                ((FragmentSignUp) target).binding.layoutForm.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                ((FragmentSignUp) target).binding.layoutTop.setVisibility(View.INVISIBLE);
                ((FragmentSignUp) target).binding.layoutForm.setVisibility(View.INVISIBLE);
                break;
            }
            // Hands control to the launch fragment's own continueLaunch.
            case 4: {
                ((FragmentLaunch) target).continueLaunch();
                break;
            }
            // Every other mode, negative ones included, assumes a FragmentSignUp and turns its
            // inputs back on.
            default: {
                ((FragmentSignUp) target).enableInputs();
                break;
            }
        }
    }
}
