package com.welvero.mobile.models.notification;

public class NotificationAppModel {
    private String type;
    private String detail;

    public NotificationAppModel(String type, String detail) {
        this.type = type;
        this.detail = detail;
    }

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }
}
