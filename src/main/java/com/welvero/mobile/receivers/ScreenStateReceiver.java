/*
 * Silences the app's call ringtone and vibration when the screen turns off, but only while MyUtils
 * holds a settings activity. Each received action is logged first.
 */
package com.welvero.mobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvero.mobile.utils.MyUtils;

public class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents without an action are ignored entirely.
        if (intent != null && intent.getAction() != null) {
            MyUtils.getInstance().logMessage("onReceive Action: " + intent.getAction(), 2);
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) && MyUtils.getInstance().settingsActivity != null){
                MyUtils.getInstance().stopCallRingtone();
                MyUtils.getInstance().stopVibration();
            }
        }
    }
}
