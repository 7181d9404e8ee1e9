package com.welvero.mobile.models.notification;

public class NotificationAppModel {
    private String type;
    private String detail;

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }
}
