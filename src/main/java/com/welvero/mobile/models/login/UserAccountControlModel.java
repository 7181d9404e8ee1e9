package com.welvero.mobile.models.login;

public class UserAccountControlModel {
    private String email;
    private String phone_id;
    private String language;
    private String phone_info;
    private String password;

    public UserAccountControlModel(String email, String phone_id, String language, String phone_info, String password) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.phone_info = phone_info;
        this.password = password;
    }
}
