/*
 * Reacts to phone state broadcasts by shutting down the app's own call handling when the device's
 * telephony reports ringing or off-hook. It closes whichever lock-screen, incoming or outgoing
 * call screen has a live static instance, and it ends every call through CallManager. It then
 * shows a danger toast if any intercom answered or connected screen is open. A missing state
 * extra, or a failure while reading it, does not stop this teardown.
 */
package com.welvero.mobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.intercom.ActivityDIAFONBOXAnswered;
import com.welvero.mobile.controllers.intercom.ActivityDIAFONBOXConnected;
import com.welvero.mobile.controllers.intercom.ActivityDoorExternalCameraAnswered;
import com.welvero.mobile.controllers.intercom.ActivityDoorExternalCameraConnected;
import com.welvero.mobile.controllers.intercom.ActivityDoorInternalCameraAnswered;
import com.welvero.mobile.controllers.intercom.ActivityDoorInternalCameraConnected;
import com.welvero.mobile.controllers.intercom.ActivityGuardExternalCameraAnswered;
import com.welvero.mobile.controllers.intercom.ActivityGuardExternalCameraConnected;
import com.welvero.mobile.controllers.intercom.ActivityGuardInternalCameraAnswered;
import com.welvero.mobile.controllers.intercom.ActivityGuardInternalCameraConnected;
import com.welvero.mobile.controllers.intercom.ActivityIBOXAnswered;
import com.welvero.mobile.controllers.intercom.ActivityIBOXConnected;
import com.welvero.mobile.controllers.intercom.IncomingCallActivity;
import com.welvero.mobile.controllers.intercom.LockScreenCallActivity;
import com.welvero.mobile.controllers.intercom.OutgoingCallActivity;
import com.welvero.mobile.linphone.CallManager;
import com.welvero.mobile.utils.MyUtils;

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            MyUtils.getInstance().logMessage(" onReceive " + intent.getAction() + " -- " + state);
            // Only a non-null state other than ringing or off-hook returns early, so idle ends
            // here. A null state falls through and still ends calls.
            if (state != null) {
                if (!state.equals(TelephonyManager.EXTRA_STATE_RINGING) && !state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    return;
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, and execution then continues into the
            // teardown below instead of returning.
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // 1. LockScreenCallActivity
        if (LockScreenCallActivity.instance != null) {
            // Each screen is reached through its static instance field, and a null field means
            // there is no screen of that kind to close.
            LockScreenCallActivity.instance.scheduleClose();
        }

        // 2. IncomingCallActivity
        if (IncomingCallActivity.instance != null) {
            IncomingCallActivity.instance.requestClose();
        }

        // 3. OutgoingCallActivity
        if (OutgoingCallActivity.instance != null) {
            OutgoingCallActivity.instance.endCallIfPending();
        }

        // Abort all Linphone calls
        CallManager.getInstance().endAllCalls();
        MyUtils.getInstance();

        // Show a warning when an intercom call screen is open
        if ((ActivityDIAFONBOXAnswered.instance != null
                || ActivityDIAFONBOXConnected.instance != null
                || ActivityDoorExternalCameraAnswered.instance != null
                || ActivityDoorExternalCameraConnected.activeInstance != null
                || ActivityDoorInternalCameraAnswered.current != null
                || ActivityDoorInternalCameraConnected.activeInstance != null
                || ActivityGuardExternalCameraAnswered.currentInstance != null
                || ActivityGuardExternalCameraConnected.activeInstance != null
                || ActivityGuardInternalCameraAnswered.instance != null
                || ActivityGuardInternalCameraConnected.instance != null
                || ActivityIBOXAnswered.current != null
                || ActivityIBOXConnected.instance != null)
        ) {
            // One toast is shown however many intercom screens are open. The check runs after
            // endAllCalls, so it reflects the screens' instance fields at that moment.
            MyUtils.getInstance().showDangerToast(context.getResources().getString(R.string.abort_for_incoming_call));
        }

    }
}
