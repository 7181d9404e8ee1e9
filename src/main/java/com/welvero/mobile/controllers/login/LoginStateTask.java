/*
 * Runnable that moves a LoginActivity to a fragment chosen by the action code given at
 * construction. It calls showFragment only when currentFragmentIndex differs, so posting the same
 * task again leaves the current screen as it is. Action 3 first notifies the static
 * currentFragment through onDialogDismiss, and action 5 picks its target from the shared
 * verification option.
 */
package com.welvero.mobile.controllers.login;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class LoginStateTask implements Runnable {
    /**
     * Selects the switch branch; any value outside 0 to 5 falls to default, which behaves like
     * action 1.
     */
    public final int action;
    public final LoginActivity activity;

    public LoginStateTask( LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        LoginActivity loginActivity = activity;
        switch (action) {
            case 0:
                if (loginActivity.currentFragmentIndex != 4) {
                    loginActivity.showFragment(4);
                }
                return;
            case 1:
                if (loginActivity.currentFragmentIndex != 6) {
                    loginActivity.showFragment(6);
                }
                return;
            case 2:
                if (loginActivity.currentFragmentIndex != 5) {
                    loginActivity.showFragment(5);
                }
                return;
            case 3:
                if (loginActivity.currentFragmentIndex != 1) {
                    // The cast throws ClassCastException if the current fragment does not
                    // implement the listener; a null fragment skips the notification but still
                    // switches to index 1.
                    LoginActivity.OnListenerLoginActivity fragment = (LoginActivity.OnListenerLoginActivity)LoginActivity.currentFragment;
                    if (fragment != null) {
                        fragment.onDialogDismiss();
                    }
                    loginActivity.showFragment(1);
                }
                return;
            case 4:
                if (loginActivity.currentFragmentIndex != 7) {
                    loginActivity.showFragment(7);
                }
                return;
            case 5:
                Fragment fragment = LoginActivity.currentFragment;
                loginActivity.getClass();
                // Objects.equals tolerates a null verificationOption, which counts as not SMS and
                // leads to index 7; a value equal to VERIFICATION_OPTION_SMS.name() leads to index
                // 8.
                if (Objects.equals(MyUtils.getInstance().verificationOption, AppEnums.VERIFICATION_OPTION_SMS.name())) {
                    if (loginActivity.currentFragmentIndex != 8) {
                        loginActivity.showFragment(8);
                    }
                } else if (loginActivity.currentFragmentIndex != 7) {
                    loginActivity.showFragment(7);
                }
                return;
            default:
                if (loginActivity.currentFragmentIndex != 6) {
                    loginActivity.showFragment(6);
                }
        }
    }
}
