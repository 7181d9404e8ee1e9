package com.welvero.mobile.models;

public class UserEmptyModel {
    private String email;
    private String phone_id;
    private String language;

    public UserEmptyModel(String email, String phone_id, String language) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
    }
}
