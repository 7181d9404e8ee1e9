package com.welvero.mobile.models.app;

public class AppSettingsModel {
    private String email;
    private String phone_id;
    private boolean vibration;
    private boolean show_media_gallery;
    private boolean use_call_notification_alert;

    public AppSettingsModel(String email, String phone_id) {
        this.email = email;
        this.phone_id = phone_id;
    }

    public boolean isVibration() {
        return vibration;
    }

    public boolean isShow_media_gallery() {
        return show_media_gallery;
    }

    public boolean isUse_call_notification_alert() {
        return use_call_notification_alert;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public void setShow_media_gallery(boolean show_media_gallery) {
        this.show_media_gallery = show_media_gallery;
    }

    public void setUse_call_notification_alert(boolean use_call_notification_alert) {
        this.use_call_notification_alert = use_call_notification_alert;
    }
}
