package com.welvero.mobile.models;

public class SetTokenModel {
    private String email;
    private String phone_id;
    private String language;
    private String push_kit_token;

    public SetTokenModel(String email, String phone_id, String language, String push_kit_token) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.push_kit_token = push_kit_token;
    }
}
