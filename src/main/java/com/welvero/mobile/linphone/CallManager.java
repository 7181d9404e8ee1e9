package com.welvero.mobile.linphone;

import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;

// Answers and ends the SIP calls of the call screens.
public final class CallManager {
    private static CallManager instance;

    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    // Answers the door's call, its audio and video recorded to recordFile when asked.
    public final void setRecordFile(Call call, String recordFile) {
        Core core = LinphoneManager.getCore();
        if (core == null || call == null || call.getState() != Call.State.IncomingReceived) {
            return;
        }
        CallParams params = core.createCallParams(call);
        params.setVideoEnabled(true);
        if (recordFile != null) {
            params.setRecordFile(recordFile);
        }
        call.acceptWithParams(params);
    }

    public final void startCallRecording(Call call, String recordFile) {
        setRecordFile(call, recordFile);
    }

    public final void setRecordingPath(Call call, String recordFile) {
        setRecordFile(call, recordFile);
    }

    public final void configureCall(Call call) {
        setRecordFile(call, null);
    }

    public final void terminateAllCalls() {
        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.terminateAllCalls();
        }
    }

    public final void endAllCalls() {
        terminateAllCalls();
    }
}
