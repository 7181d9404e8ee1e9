package com.welvero.mobile.retrofit.monitor;

public class InfoAlarmModel {
    private String text;
    private int type;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
