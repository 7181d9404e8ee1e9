// Stand-in for linphone's CallParams: a call's media settings and the custom SDP attributes the other side sends.
package org.linphone.core;

import java.util.HashMap;
import java.util.Map;

public final class CallParams {
    private final Map<String, String> sdp = new HashMap<>();
    private boolean videoEnabled;
    private boolean recording;
    private String recordFile;

    public CallParams() {
    }

    CallParams(CallParams other) {
        sdp.putAll(other.sdp);
        videoEnabled = other.videoEnabled;
        recording = other.recording;
        recordFile = other.recordFile;
    }

    public String getCustomSdpAttribute(String name) {
        return sdp.get(name);
    }

    public void addCustomSdpAttribute(String name, String value) {
        sdp.put(name, value);
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public boolean isRecording() {
        return recording;
    }

    void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setRecordFile(String path) {
        recordFile = path;
    }

    public String getRecordFile() {
        return recordFile;
    }
}
