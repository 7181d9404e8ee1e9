package com.welvero.mobile.models.login;

public class LoginSetPhoneIdModel {
    private String email;
    private String phone_id;
    private String phone_info;
    private String language;
    private boolean notification;
    private String device;
    private String push_kit_token;

    public LoginSetPhoneIdModel(String email, String phone_id, String phone_info, String language, boolean notification) {
        this.email = email;
        this.phone_id = phone_id;
        this.phone_info = phone_info;
        this.language = language;
        this.notification = notification;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setPush_kit_token(String push_kit_token) {
        this.push_kit_token = push_kit_token;
    }
}
