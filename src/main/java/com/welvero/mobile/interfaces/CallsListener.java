package com.welvero.mobile.interfaces;

public interface CallsListener {
    void onCallImageSaved(String callId);
}
