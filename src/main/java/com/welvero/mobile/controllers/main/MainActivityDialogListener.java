/*
 * Button handler for a MainActivity dialog: mode 0 opens this app's system settings page, and any
 * other mode reports the denial to the activity.
 */
package com.welvero.mobile.controllers.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class MainActivityDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainActivityDialogListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0 -> {
                // Records that settings were opened before the activity leaves the foreground.
                activity.openedSettings = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                // NEW_TASK starts the settings screen in its own task rather than on top of this
                // activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            default -> {
                activity.onPermissionDenied();
            }
        }
    }
}
