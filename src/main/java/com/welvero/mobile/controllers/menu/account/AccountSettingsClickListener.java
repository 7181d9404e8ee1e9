/*
 * Handles taps on the account settings screen, choosing what to do from the action code fixed at
 * construction. Codes 0 and 2 lock their controls, close the open dialog and show an indefinite
 * processing snackbar before starting a network request. Code 1 steps back, 3 only closes the
 * sign-errors dialog, and any other code closes the info dialog without a request.
 */
package com.welvero.mobile.controllers.menu.account;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

public final class AccountSettingsClickListener implements View.OnClickListener
{
    /**
     * Action code read by onClick; values outside 0 to 3 all fall through to the default branch.
     */
    public final int action;
    public final ActivityAccountSettings settings;

    public AccountSettingsClickListener(ActivityAccountSettings settings, int action)
    {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void onClick(View view)
    {
        switch(action)
        {
            case 0:
                // Disabling both buttons first keeps a second tap from sending the request again
                // while it runs.
                settings.confirmButton.setClickable(false);
                settings.cancelButton.setClickable(false);
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                settings.infoDialog.dismiss();
                settings.showIndefiniteSnackbar(settings.getColor(R.color.slate),
                        settings.getResources().getString(R.string.processing_request));
                RetrofitRequests.fetchUserEmptyInfo();
                break;
            case 1:
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                if(settings.currentIndex==0)settings.finish();
                else settings.showInitialFragment();
                break;
            case 2:
                settings.signErrorsFab.setClickable(false);
                settings.signErrorsDialog.dismiss();
                settings.showIndefiniteSnackbar(settings.getColor(R.color.slate),
                        settings.getResources().getString(R.string.processing_request));
                RetrofitRequests.fetchContextData(settings);
                break;
            case 3: settings.signErrorsDialog.dismiss(); break;
            default:
                // These are the same lock-and-dismiss steps as case 0, but with no snackbar and no
                // request.
                settings.confirmButton.setClickable(false);
                settings.cancelButton.setClickable(false);
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                settings.infoDialog.dismiss();
                break;
        }
    }
}
