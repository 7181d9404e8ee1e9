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
            case 0: {
                ((FragmentPasswordForgot$1) target).fragment.binding.progress.setVisibility(View.GONE);
                ((FragmentPasswordForgot$1) target).fragment.binding.done.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                ((FragmentPasswordForgot$2) target).fragment.binding.done.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                ((FragmentSignUp$2) target).fragment.binding.progressBar.setVisibility(View.GONE);
                ((FragmentSignUp$2) target).fragment.binding.successMessage.setVisibility(View.VISIBLE);
                ((FragmentSignUp$2) target).fragment.binding.retryButton.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                ((FragmentSignUp$3) target).fragment.binding.successMessage.setVisibility(View.INVISIBLE);
                ((FragmentSignUp$3) target).fragment.binding.retryButton.setVisibility(View.INVISIBLE);
                break;
            }
            case 4: {
                ((FragmentLaunch) target).continueLaunch();
                break;
            }
            default: {
                ((FragmentSignUp) target).enableInputs();
                break;
            }
        }
    }
}
