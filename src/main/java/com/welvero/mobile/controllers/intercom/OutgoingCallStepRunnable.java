/*
 * Carries out steps of an outgoing call on its activity, chosen by kind: 0 shows the rejected
 * status, 1 starts the call, and any other value shows the no-answer status. Starting the call
 * registers the activity's core listener on its core, then dials the SIP address through the
 * LinphoneManager singleton. The call variant is chosen by device type and receives the activity's
 * video path and call id, plus the catalog or door number for some types.
 */
package com.welvero.mobile.controllers.intercom;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;

import java.util.Objects;

public final class OutgoingCallStepRunnable implements Runnable {
    public final int kind;
    public final OutgoingCallActivity activity;

    public OutgoingCallStepRunnable(OutgoingCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                OutgoingCallActivity activity = this.activity;
                activity.binding.statusText.setVisibility(View.VISIBLE);
                activity.binding.statusText.setText(activity.getResources().getString(R.string.rejected_status_msg));
                break;
            }
            case 1: {
                OutgoingCallActivity activity = this.activity;
                // The listener is added before dialing, so it is already registered when the new
                // call changes state.
                activity.core.addListener(activity.coreListener);
                // Guard and gateway door types also send the catalog. Indoor, box door and every
                // other type send only the SIP address, video path and call id.
                if (Objects.equals(activity.deviceType, AppEnums.DEVICE_TYPE_SITE_GUARD.name()))
                    LinphoneManager.getInstance().placeCallWithInfo(activity.sipAddress, activity.videoPath, activity.callIdValue, activity.catalog);
                else if (Objects.equals(activity.deviceType, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) || Objects.equals(activity.deviceType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name()))
                    LinphoneManager.getInstance().placeCallWithExtras(activity.sipAddress, activity.videoPath, activity.callIdValue, activity.catalog, activity.doorNo == null || activity.doorNo.isEmpty() ? "1" : activity.doorNo);
                else if (Objects.equals(activity.deviceType, AppEnums.DEVICE_TYPE_INDOOR.name()))
                    LinphoneManager.getInstance().placeCallWithNote(activity.sipAddress, activity.videoPath, activity.callIdValue);
                else if (Objects.equals(activity.deviceType, AppEnums.DEVICE_TYPE_BOX_DOOR.name()))
                    LinphoneManager.getInstance().placeCall(activity.sipAddress, activity.videoPath, activity.callIdValue);
                else
                    LinphoneManager.getInstance().placeCallToContact(activity.sipAddress, activity.videoPath, activity.callIdValue);
                break;
            }
            default: {
                OutgoingCallActivity activity = this.activity;
                activity.binding.statusText.setVisibility(View.VISIBLE);
                // Matches the no-answer branch of the outgoing status runnable: guard wording for
                // the site-guard type, and white text.
                if (Objects.equals(activity.deviceType, AppEnums.DEVICE_TYPE_SITE_GUARD.name()))
                    activity.binding.statusText.setText(activity.getResources().getString(R.string.no_answer_guard_status_msg));
                else
                    activity.binding.statusText.setText(activity.getResources().getString(R.string.no_answer_status_msg));
                activity.binding.statusText.setTextColor(activity.getColor(R.color.white));
                break;
            }
        }
    }
}
