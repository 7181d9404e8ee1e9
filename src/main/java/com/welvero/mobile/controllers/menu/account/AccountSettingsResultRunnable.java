/*
 * Applies the outcome of an account request to the screen, chosen by the action code and the
 * success flag given at construction. Each branch shows a short green or orange snackbar. Where a
 * current fragment exists, the branch casts it to ActivityAccountListener and sends it a text
 * command such as REFRESH_ACCOUNT or ENABLE_BUTTONS through reloadValues. Because it updates views
 * and dialogs, it must run on the thread that owns them.
 */
package com.welvero.mobile.controllers.menu.account;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public final class AccountSettingsResultRunnable implements Runnable
{
    /**
     * Selects the branch in run; codes other than 0 to 3 all take the default branch.
     */
    public final int action;
    public final ActivityAccountSettings settings;
    public final boolean success;

    public AccountSettingsResultRunnable(ActivityAccountSettings settings, boolean success, int action)
    {
        this.action = action;
        this.settings = settings;
        this.success = success;
    }

    @Override
    public void run()
    {
        boolean success = this.success;
        ActivityAccountSettings settings = this.settings;
        switch (action) {
            case 0: {
                if (success) {
                    settings.showShortSnackbar(settings.getColor(R.color.green),
                            settings.getResources().getString(R.string.operation_successful));
                    // The cast assumes the current fragment implements ActivityAccountListener; a
                    // fragment that does not would throw ClassCastException here and at each
                    // similar call below.
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("REFRESH_ACCOUNT");
                } else {
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.unknown_error));
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                }
                break;
            }

            case 1: {
                if (success) {
                    // The pending value is written with a synchronous commit before it is cleared
                    // below; clearing it first would store an empty string instead.
                    MyUtils.getInstance().getPreferences().edit().putString("UserAccountPassword", settings.pendingValue).commit();
                    settings.showShortSnackbar(settings.getColor(R.color.green),
                            settings.getResources().getString(R.string.signed_in));
                    settings.pendingValue = "";
                } else {
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.unknown_error));
                }
                // Runs whether or not the save worked, so both outcomes return to the initial
                // fragment, and on failure pendingValue keeps its value.
                settings.showInitialFragment();
                break;
            }

            case 2: {
                // The null and isShowing checks let this branch run even when the dialog was never
                // created or is already closed.
                if (settings.signErrorsDialog != null && settings.signErrorsDialog.isShowing()) {
                    settings.signErrorsDialog.dismiss();
                }
                if (success) {
                    // Sign errors are reloaded only on success; on failure the fragment gets
                    // ENABLE_BUTTONS instead, so its controls become usable again.
                    settings.loadSignErrors();
                    settings.showShortSnackbar(settings.getColor(R.color.green),
                            settings.getResources().getString(R.string.operation_successful));
                } else {
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.unknown_error));
                }
                break;
            }

            case 3: {
                if (success) {
                    settings.showShortSnackbar(settings.getColor(R.color.green),
                            settings.getResources().getString(R.string.operation_successful));
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("REFRESH_PHONES");
                } else {
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.unknown_error));
                }
                // Sent after either outcome, so on success the fragment receives REFRESH_PHONES
                // followed by ENABLE_BUTTONS.
                if (settings.currentFragment != null)
                    ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                break;
            }

            default: {
                if (success) {
                    // On success the snackbar is cleared, the fragment is reset with
                    // INITIAL_VALUES and page 1 is shown; on failure the fragment is reset but the
                    // current page stays.
                    settings.dismissSnackbar();
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("INITIAL_VALUES");
                    settings.showFragment(1);
                } else {
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getResources().getString(R.string.incorrect_otp));
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("INITIAL_VALUES");
                }
                break;
            }
        }
    }
}
