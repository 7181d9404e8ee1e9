/*
 * Callbacks for a call's lifecycle: a start event carrying caller, device, identifier and DND
 * details as plain values, plus text messages, CallModel updates and an end event.
 */
package com.welvero.mobile.interfaces;

import com.welvero.mobile.models.call.CallModel;

public interface CallStateListener {
    void onCallStarted(String callTime, String time, boolean builtin, String deviceName, int deviceType, String mac, String callerIp, String callUUID, boolean isInDND, String callURIid);

    void onCallMessage(String message);

    void onCallUpdated(CallModel call);

    void onCallEnded(CallModel call);
}
