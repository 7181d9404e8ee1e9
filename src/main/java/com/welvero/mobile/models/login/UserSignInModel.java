package com.welvero.mobile.models.login;

public class UserSignInModel {
    private String email;
    private String phone_id;
    private String language;
    private String password;
    private String phone_info;

    public UserSignInModel(String email, String phone_id, String language, String password, String phone_info) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.password = password;
        this.phone_info = phone_info;
    }
}
