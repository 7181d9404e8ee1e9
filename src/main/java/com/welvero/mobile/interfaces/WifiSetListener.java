package com.welvero.mobile.interfaces;

public interface WifiSetListener {
    void scheduleStatusUpdate(boolean isNetworkConnected);
}
