/*
 * Handles taps on the two buttons of the settings screen's theme dialog, with the mode chosen at
 * construction. Mode 0 cancels: it dismisses the dialog, resets the pending darkTheme choice to
 * the applied value and resyncs the switch. Any other mode confirms: it saves the choice under
 * "DarkTheme" and restarts the app. Both paths lock the two buttons first; DialogDismissListener
 * unlocks them when the dialog closes.
 */
package com.welvero.mobile.controllers.menu;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.welvero.mobile.utils.MyUtils;

public final class ButtonClickHandler implements View.OnClickListener {

    public final int mode;
    public final ActivityAppSettings settings;
    public final Button firstButton;
    public final Button secondButton;

    public ButtonClickHandler(ActivityAppSettings settings, Button okButton, Button cancelButton, int mode) {
        this.mode = mode;
        this.settings = settings;
        this.firstButton = okButton;
        this.secondButton = cancelButton;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Locking both buttons before dismissing keeps a second quick tap from running
                // either branch again.
                firstButton.setClickable(false);
                secondButton.setClickable(false);
                v.startAnimation(MyUtils.getInstance().clickAnimation);
                settings.dialog.dismiss();
                // Revert the pending choice to the currently applied theme
                boolean darkTheme = settings.darkTheme = MyUtils.getInstance().isDarkTheme;
                settings.binding.themeSwitch.setChecked(darkTheme);
                break;
            }
            default: {
                firstButton.setClickable(false);
                secondButton.setClickable(false);
                v.startAnimation(MyUtils.getInstance().clickAnimation);
                settings.dialog.dismiss();
                // commit() writes synchronously, so the value is stored before the process exits
                // below.
                settings.preferences.edit().putBoolean("DarkTheme", settings.darkTheme).commit();
                // Restart the app so the new theme is applied
                Intent launchIntent = settings.getPackageManager()
                        .getLaunchIntentForPackage("com.welvero.mobile");
                // With no launch intent the choice is still saved, but the app does not restart.
                if (launchIntent != null) {
                    MyUtils.getInstance().setAppActive(false);
                    settings.startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
                    // Ending the process makes the restarted task start in a new process.
                    Runtime.getRuntime().exit(0);
                }
                break;
            }
        }
    }
}
