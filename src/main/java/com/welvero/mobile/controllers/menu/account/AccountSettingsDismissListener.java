/*
 * Reacts to a dialog closing, by action code. Code 0 re-enables the confirm and cancel buttons
 * that the click listener locks, code 1 ends the session, and any other code re-enables the
 * sign-errors button that the click listener's case 2 locks.
 */
package com.welvero.mobile.controllers.menu.account;

import android.content.DialogInterface;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.retrofit.RetrofitRequests;

public final class AccountSettingsDismissListener implements DialogInterface.OnDismissListener
{
    public final int action;
    public final ActivityAccountSettings settings;

    public AccountSettingsDismissListener(ActivityAccountSettings settings, int action)
    {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        switch(action)
        {
            case 0:
                settings.confirmButton.setClickable(true);
                settings.cancelButton.setClickable(true);
                break;
            case 1:
                // Pending messages with code 200 on the activity handler are dropped before the
                // session closes, so they are never delivered.
                settings.handler.removeMessages(200);
                settings.showIndefiniteSnackbar(settings.getColor(R.color.slate),
                        settings.getResources().getString(R.string.closing_session));
                RetrofitRequests.fetchUserEmpty();
                MainActivity mainActivity = MainActivity.instance;
                // MainActivity.instance may be null, so it is notified only when present.
                if (mainActivity != null) mainActivity.onSessionClosed();
                break;
            default: settings.signErrorsFab.setClickable(true);  break;
        }
    }
}
