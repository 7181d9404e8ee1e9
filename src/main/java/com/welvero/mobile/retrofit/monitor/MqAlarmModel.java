package com.welvero.mobile.retrofit.monitor;

import java.util.ArrayList;

public class MqAlarmModel {
    private final String mac;
    private final ArrayList<AlarmOccurredSuspendedModel> alarms;

    public MqAlarmModel(String mac, ArrayList<AlarmOccurredSuspendedModel> alarms) {
        this.mac = mac;
        this.alarms = alarms;
    }

    public String getMac() {
        return mac;
    }

    public ArrayList<AlarmOccurredSuspendedModel> getAlarms() {
        return alarms;
    }
}
