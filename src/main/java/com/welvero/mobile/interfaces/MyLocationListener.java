package com.welvero.mobile.interfaces;

public interface MyLocationListener {
    void onSetAlarmResult(String sip, boolean status);
}
